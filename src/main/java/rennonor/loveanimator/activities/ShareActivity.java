/*
 * Shows the finished image from ImageEditingActivity.lastGifPath, with its path, a banner ad and
 * buttons that send the file to fixed target apps or open the creations screen. Every click goes
 * through onClick. It builds a send intent that carries a FileProvider content URI and a text line
 * from AppConfig, then picks a branch by view id. Back shows a loading dialog and requests an
 * interstitial with a ShareAdListener built on this activity. dismissLoadingFor closes that dialog
 * from outside, and onDestroy frees the ads and the dialog.
 */
package rennonor.loveanimator.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.io.File;

import rennonor.loveanimator.R;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AppConfig;
import unnamed.ShareAdListener;

/**
 * This Activity is used for displaying the finally saved and created image and provides the possibility to share it
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener
{
    public ImageView back_button;
    public TextView pathText;
    public ImageView whatsAppButton;
    public ImageView facebookButton;
    public ImageView hikeButton;
    public ImageView instagramButton;
    public ImageView createdCreationButton;
    public GifImageView finalImage;
    public AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * The single loading dialog of this screen; each back press replaces it, and it is closed
     * through dismissLoadingDialog.
     */
    public ProgressDialog laodingDialog;

    @Override
    public void onBackPressed() {
        // Dismisses any dialog still showing and destroys any earlier interstitial before new ones
        // replace the fields on a repeated back press.
        dismissLoadingDialog();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        laodingDialog=new ProgressDialog(ShareActivity.this);
        laodingDialog.setTitle("Please wait...");
        laodingDialog.setMessage("Ad is loading...");
        laodingDialog.setCancelable(false);
        laodingDialog.show();
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitia1));
        ShareAdListener adListener = new ShareAdListener(this);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    @Override
    public void onClick(View v)
    {
        // The share intent is built on every click, including back and the creations button.
        // lastGifPath must be set and lie under a path the "rennonor.loveanimator.fileprovider"
        // authority covers, or getUriForFile throws IllegalArgumentException.
        File file = new File(ImageEditingActivity.lastGifPath);
        Uri uri = FileProvider.getUriForFile(ShareActivity.this,"rennonor.loveanimator.fileprovider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String shareBody = AppConfig.shareAppName + " Created By : " + AppConfig.appWebsite;
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // A tap on the final image also arrives here but matches no case, so it only builds the
        // intent.
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.llForMyCreation:
                // Opens the creations screen and finishes this one, which removes it from the back
                // stack.
                Intent myCretion = new Intent(this, MyCreationActivity.class);
                startActivity(myCretion);
                finish();
                break;
            // Each share case pins the intent to one package. Any exception from startActivity,
            // such as no app for that package, becomes a toast and the screen stays.
            case R.id.ivFacebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivWhatsApp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivInstagram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivHike:
                try {
                    shareIntent.setPackage("com.hike");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Banner from the same placement string as the creations screen, at the 90-high size.
        this.adView = new AdView(ShareActivity.this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_90);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.createdCreationButton = ((ImageView)findViewById(R.id.llForMyCreation));

        // The zoominout1 animation starts once here on the creations button.
        Animation staticimageAnimation=AnimationUtils.loadAnimation(this,R.anim.zoominout1);
        createdCreationButton.startAnimation(staticimageAnimation);
        this.createdCreationButton.setOnClickListener(this);
        this.back_button = ((ImageView)findViewById(R.id.back));
        this.back_button.setOnClickListener(this);
        pathText = (TextView) findViewById(R.id.tvFinalImagePath);
        pathText.setText(ImageEditingActivity.lastGifPath);
        finalImage = ((GifImageView)findViewById(R.id.ivFinalImage));

        // Glide shows the create drawable until the file at lastGifPath loads into the
        // GifImageView.
        Glide.with(this).load(ImageEditingActivity.lastGifPath).placeholder(R.drawable.create).into(finalImage);
        finalImage.setOnClickListener(this);
        this.whatsAppButton = ((ImageView)findViewById(R.id.ivWhatsApp));
        this.whatsAppButton.setOnClickListener(this);
        this.facebookButton = ((ImageView)findViewById(R.id.ivFacebook));
        this.facebookButton.setOnClickListener(this);
        this.instagramButton = ((ImageView)findViewById(R.id.ivInstagram));
        this.instagramButton.setOnClickListener(this);
        this.hikeButton = ((ImageView)findViewById(R.id.ivHike));
        this.hikeButton.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        // Releases the banner and any interstitial and closes the dialog before super.onDestroy,
        // so none of them outlives the activity.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The isShowing check keeps a dialog that is already closed from being dismissed again.
     */
    public final void dismissLoadingDialog() {
        if (laodingDialog != null && laodingDialog.isShowing()) {
            laodingDialog.dismiss();
        }
    }

    /**
     * Static entry that closes the loading dialog of the given activity by delegating to
     * dismissLoadingDialog; a null activity throws NullPointerException.
     */
    public static void dismissLoadingFor(ShareActivity activity) {
        activity.dismissLoadingDialog();
    }

}
