/*
 * Shows a grid of saved creations read from the app's folder on external storage, with a banner
 * ad, and shows an interstitial on leaving. onCreate clears and refills the static path list that
 * GallaryAdapter shows. Back, from the system or from the back image, opens a loading dialog and
 * requests the interstitial with a MyCreationAdListener built on this activity. dismissLoadingFor
 * lets other code close that dialog, and onDestroy releases the ads and the dialog.
 */
package rennonor.loveanimator.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import rennonor.loveanimator.R;
import rennonor.loveanimator.adapter.GallaryAdapter;

import unnamed.AppConfig;
import unnamed.MyCreationAdListener;

public class MyCreationActivity extends AppCompatActivity{

  public GallaryAdapter adapter;
  public AdView adView;
  public GridView gridView;
  public ImageView back_button;
  public static ArrayList<String> my_creaions_paths = new ArrayList<>();
  public static int isDelete;
  public InterstitialAd interstitialAd;
  public ProgressDialog loadingDialog;

  @Override
  public void onBackPressed() {
    // Dismisses any dialog still showing and destroys any earlier interstitial before the fields
    // are replaced, so repeated back presses leave none orphaned.
    dismissLoadingDialog();
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }

        loadingDialog=new ProgressDialog(MyCreationActivity.this);
        loadingDialog.setTitle("Please wait...");
        loadingDialog.setMessage("Ad is loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitia1));
        MyCreationAdListener adListener = new MyCreationAdListener(this);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());

  }

  /**
   * Does nothing when no dialog exists or it is already closed, so onBackPressed, onDestroy and
   * dismissLoadingFor can call it in any order.
   */
  public final void dismissLoadingDialog() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  public static void dismissLoadingFor(MyCreationActivity activity) {
    activity.dismissLoadingDialog();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_creation);
    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
    adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
    adContainer.addView(adView);
    adView.loadAd();
    gridView = (GridView) findViewById(R.id.lv_my_creation);
    // The adapter gets the list before the list is filled; the grid receives the adapter only
    // after the scan below.
    adapter = new GallaryAdapter(MyCreationActivity.this, my_creaions_paths);
    my_creaions_paths.clear();

    File home = new File(Environment.getExternalStorageDirectory().getPath() + "/"+ AppConfig.appName+"/");
    File[] files = home.listFiles();
    if (files != null) {
      // Files are added from the end of the array that listFiles returns, which reverses its
      // order. Only files over 1024 bytes whose path contains .gif, .png or .jpeg are kept, so a
      // file named a.jpg is skipped, and so is a file of exactly 1024 bytes.
      for (int i = files.length-1; i >= 0; i--) {
        String str = files[i].toString();
        File f = new File(str);
        long fileSizeInBytes = f.length();
        if(fileSizeInBytes > 1024 && (f.toString().contains(".gif") || f.toString().contains(".png") || f.toString().contains(".jpeg"))){
          my_creaions_paths.add(str);
        }
        System.out.println(str);
      }
    } else {
      System.out.println("Empty Folder");
    }

    ConnectivityManager cm =
      (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    boolean isConnected = activeNetwork != null &&
      activeNetwork.isConnectedOrConnecting();

    gridView.setAdapter(adapter);

    back_button = (ImageView) findViewById(R.id.Iv_back_creation);
    back_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });


  }

  @Override
  public void onDestroy() {
    // The banner, the interstitial and the loading dialog are released before super.onDestroy.
    if (adView != null) {
      adView.destroy();
    }
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }
    dismissLoadingDialog();
    super.onDestroy();
  }



}
