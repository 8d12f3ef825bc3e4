/*
 * Home screen that starts the image flow and shows a grid of promoted apps. Start opens the system
 * picker; the picked bitmap goes to AppConfig.capturedBitmap, CropActivity runs, and a successful
 * crop leads on to AdActivity. The app list is a JSON array cached in PrefsHelper with its fetch
 * time. refreshSplash uses the cache age to choose the cache or a background fetch, and
 * loadCachedApps parses the array into three static parallel lists behind the grid and its clicks.
 * Back either leaves for Back_Activity or shows a rating dialog, depending on the "rateus" flag in
 * the "rate" preferences.
 */
package rennonor.loveanimator.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rennonor.loveanimator.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.HttpRequest;
import unnamed.NativeAdLoadListener;
import unnamed.PrefsHelper;
import unnamed.SplashAppAdapter;

public class MainActivity extends AppCompatActivity
  implements View.OnClickListener
{
  public ImageView start_Button, albumButton;
  /**
   * Static reference set in onCreate; the high-rating handler reads the package name through it,
   * so it must be set before the rating dialog can open.
   */
  public static AppCompatActivity activity;
  /**
   * Preferences file "rate"; only the "rateus" boolean is read and written, through the single
   * editor created in onCreate.
   */
  public SharedPreferences rateprefs;
  public SharedPreferences.Editor rateeditor;
  public NativeAdLayout nativeAdLayout;

  public NativeAd nativeAd;
  public LinearLayout bannerContainer;
  public GridView splashGridView;
  /**
   * The three static lists are parallel: loadCachedApps fills them in one loop, so index i in each
   * holds the name, link and image of the same app.
   */
  public static ArrayList<String> app_names=new ArrayList<>();
  public static ArrayList<String> splash_url=new ArrayList<>();
  public static ArrayList<String> app_images=new ArrayList<>();
  public PrefsHelper prefsHelper;
  /**
   * Age of the cached app list in milliseconds and in whole hours, written by refreshSplash each
   * time it runs.
   */
  public long diff=0;
  public int h=0;
  @Override
  public void onClick(View view) {
    switch (view.getId())
    {
      case R.id.start_btn:
        // Request code 2 routes the picked image to the crop step in onActivityResult.
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        break;
      case R.id.myalbum_btn:
        startActivity(new Intent(this, MyCreationActivity.class));
        // Finishes, so the home screen is not kept under the creations screen.
        finish();
        return;

    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick or crop does nothing.
    if (resultCode == RESULT_OK)
    {
      // Code 11 is the result of CropActivity; a successful crop moves on to AdActivity.
      if (requestCode == 11) {
        startActivity(new Intent(this, AdActivity.class));
      }
      else if (requestCode == 2) {
        try {
          // CropActivity reads the image from AppConfig.capturedBitmap. On IOException the crop
          // screen does not open.
          AppConfig.capturedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
        }
        catch (IOException e)
        {
          e.printStackTrace();
          return;
        }
        startActivityForResult(new Intent(this, CropActivity.class), 11);
      }
    }
  }


  @Override
  public void onBackPressed() {
    // Once the flag is true, back leaves at once. Until a rating button sets it, the dialog
    // appears on every back press.
    if (rateprefs.getBoolean("rateus", false)) {
      Intent intent = new Intent(this, Back_Activity.class);
      startActivity(intent);
      finish();
    } else {
      final Dialog ratingdialog = new Dialog(this);
      ratingdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      ratingdialog.setContentView(R.layout.rating_cusyom_dialog);
      // Not cancelable, so the dialog closes only through one of its buttons.
      ratingdialog.setCancelable(false);
      ratingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      Button one_three_rate_button = ratingdialog.findViewById(R.id.star123);
      Button four_five_rate_button = ratingdialog.findViewById(R.id.star45);
      Button dont_know = ratingdialog.findViewById(R.id.maybe);
      Button rate_now = ratingdialog.findViewById(R.id.ratenow);


      // Low rating sets the flag so the dialog is not shown again, then opens a feedback dialog
      // while this activity stays on screen.
      one_three_rate_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          rateeditor.putBoolean("rateus", true);
          rateeditor.commit();
          rateeditor.apply();
          ratingdialog.dismiss();
          final MainActivity activity = MainActivity.this;
          final Dialog myDialog = new Dialog(activity);
          myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          myDialog.setContentView(R.layout.comment_diaog);
          myDialog.setCancelable(false);
          myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          Button no_comment=  myDialog.findViewById(R.id.btn_no);
          no_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              myDialog.dismiss();
            }
          });
          Button yes_comment = myDialog.findViewById(R.id.btn_yes);
          yes_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Toast.makeText(activity,"Thnank For Submit Feedback",Toast.LENGTH_LONG).show();
              myDialog.dismiss();
            }
          });
          myDialog.show();
          Toast.makeText(MainActivity.this,"Thanks For Give FeedBack",Toast.LENGTH_LONG).show();
        }
      });
      // High rating sets the flag and opens the store page for this package through a market URI.
      // If no app handles the URI, a toast is shown and the activity stays.
      four_five_rate_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          rateeditor.putBoolean("rateus", true);
          rateeditor.commit();
          rateeditor.apply();
          ratingdialog.dismiss();
          try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity.activity.getPackageName())));
          } catch (ActivityNotFoundException e) {
            Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
          }
        }
      });
      // Stores false, so a later back press shows the dialog again, then leaves for Back_Activity.
      dont_know.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          rateeditor.putBoolean("rateus", false);
          rateeditor.commit();
          rateeditor.apply();
          ratingdialog.dismiss();
          Intent intent = new Intent(MainActivity.this, Back_Activity.class);
          startActivity(intent);
          finish();
        }
      });
      rate_now.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      });
      ratingdialog.show();
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Registers the device id from resources as a test device with the ads SDK before any ad is
    // requested here.
    AdSettings.addTestDevice(getResources().getString(R.string.test_devise));
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Runtime permissions exist from API 23. All four are requested, with
    // code 10, if any one is missing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      if ((ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.SET_WALLPAPER") != PackageManager.PERMISSION_GRANTED))
      {
        ActivityCompat.requestPermissions(this, new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.INTERNET", "android.permission.SET_WALLPAPER" }, 10);
      }

    }

    rateprefs=this.getSharedPreferences("rate",Context.MODE_PRIVATE);
    rateeditor=rateprefs.edit();


    activity=this;
    prefsHelper=PrefsHelper.getInstance(this);
    AppConfig.logEvent(AppConfig.appName );
    //set onClick listener
    this.start_Button = ((ImageView)findViewById(R.id.start_btn));
    this.start_Button.setOnClickListener(this);
    this.albumButton = ((ImageView)findViewById(R.id.myalbum_btn));
    this.albumButton.setOnClickListener(this);
    this.splashGridView=findViewById(R.id.splash_app);
    // Called only after prefsHelper and splashGridView are set, because it reads the cache and may
    // set the grid's adapter.
    refreshSplash();

    nativeAd = new NativeAd(MainActivity.this, getString(R.string.native_fb));
    NativeAdLoadListener nativeAdListener  = new NativeAdLoadListener(this);
    nativeAd.loadAd(nativeAd
                      .buildLoadAdConfig()
                      .withAdListener(nativeAdListener)
                      .build());


  }
  public boolean splashloaded=false;
  /**
   * Sends app_id and category as the request body from a new thread, so the network call stays off
   * the main thread. onFailure is empty, so a failed fetch leaves the grid as it was.
   */
  public final void fetchSplashFromServer(){
    new Thread(new Runnable() {
      @Override
      public void run() {
        String postParams = "app_id="+AppConfig.splashAppId+"&category=splash";
        HttpRequest.send("" , postParams, false, new HttpRequest.ResponseCallback() {
          @Override
          public void onSuccess(int statusCode, String response) {
            // Set before caching so that an empty body or array in the response does not make
            // loadCachedApps fetch again in a loop.
            splashloaded=true;
            System.out.println("Response-"+response);
            System.out.println("Code-"+statusCode);
            prefsHelper.putString("splash1_json",response);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

            String formattedTime = dateFormat.format(calendar.getTime());
            // Storing the time just before refreshSplash makes that call find an age of 0 hours,
            // so it shows the new cache instead of fetching again.
            prefsHelper.putString("time_of_get_app_splash", formattedTime);
            refreshSplash();
          }

          @Override
          public void onFailure(int statusCode, String response) {

          }
        });
      }
    }).start();

  }

  /**
   * Chooses between the cache and the network by the age of the last fetch in whole hours.
   * Example: saved 10:00:00 and now 15:30:00 give diff 19,800,000 ms and h 5, so the cache is
   * used. At 16:00:00 h is 6 and a fetch starts if a network is up. A negative age, when the clock
   * is behind the saved time, also takes the fetch branch.
   */
  public final void refreshSplash(){
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    // Formatting and then parsing the current time drops its milliseconds, so both dates have
    // whole-second precision.
    String currentDateTimeString = dateFormat.format(calendar.getTime());
    String SaveTime = prefsHelper.getString("time_of_get_app_splash");

    try{
      Date date1 = dateFormat.parse(currentDateTimeString);
      Date date2 = dateFormat.parse(SaveTime);


      //milliseconds
       diff = date1.getTime() - date2.getTime();
        h=(int)(diff/ (60 * 60* 1000));

    }catch (Exception e){
      // A missing or unreadable saved time ends here with h set to 0. The cache path is then
      // taken, and loadCachedApps fetches if the cache is empty.
      e.printStackTrace();
      h=0;

    }


    if (h>=0 && h<6) {

      loadCachedApps();
    }else {
      ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
      if(isConnected){
        fetchSplashFromServer();
      }else{
        // Offline, the cached list is shown even when it is older than six hours.
        loadCachedApps();
      }
    }
  }

  /**
   * A missing or empty JSON string or an empty array triggers a fetch only if none has succeeded
   * in this instance. Otherwise the three static lists are rebuilt in the same
   * order, so index i refers to one app in each. A missing key throws JSONException after the
   * lists are partly filled, and the adapter is then not replaced.
   */
  public final void loadCachedApps(){
    String json=prefsHelper.getString("splash1_json");
    if(!TextUtils.isEmpty(json)){
      try {
        JSONArray apps=new JSONArray(json);
        if(apps.length()==0){
          if(!splashloaded) {
            fetchSplashFromServer();
          }
        }else{

          app_images.clear();
          app_names.clear();
          splash_url.clear();
          for (int i=0; i<apps.length(); i++){
            JSONObject app=apps.getJSONObject(i);
            String app_name=app.getString("app_name");
            String url=app.getString("url");
            String app_img=app.getString("app_img");
            System.out.println("app_name -"+app_name);
            System.out.println("url -"+url);
            System.out.println("app_img -"+app_img);
            app_images.add(app_img);
            app_names.add(app_name);
            splash_url.add(url);
          }
          SplashAppAdapter splashAppAdapter=new SplashAppAdapter(MainActivity.this,splash_url,app_images,app_names);
          // The adapter is posted to the UI thread because loadCachedApps is also reached from the
          // fetch callback, which may run off the main thread.
          MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              splashGridView.setAdapter(splashAppAdapter);
            }
          });
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if(!splashloaded){
      fetchSplashFromServer();
    }
    // The click handler is set on every call, even when parsing fails. Position indexes
    // splash_url, so the grid must show the lists in their stored order.
    splashGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                                          {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
                                            {
                                              String str = MainActivity.splash_url.get(position);
                                              Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                                              try
                                              {
                                                MainActivity.this.startActivity(intent);
                                                return;
                                              }
                                              catch (ActivityNotFoundException e)
                                              {
                                                Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                              }
                                            }
                                          }
    );
  }

}
