/*
 * Lets the user pick one of ten animated effects for a bitmap taken from AppConfig.selectedBitmap,
 * and saves that effect as a GIF file. onCreate keeps the bitmap in baseBitmap, fills the effect
 * strip from a fixed list of ten drawable ids and loads a banner ad. The save button's onClick
 * uses selectedIndex to choose one of ten AsyncTask classes. Each task captures mainFrame on a
 * worker thread and then calls its save method. The save method gets the GIF bytes from a build
 * method, which combines baseBitmap with a fixed run of drawable frames through GifEncoder. It
 * writes those bytes to a timestamped file in the app folder on external storage and records the
 * path in the static fields lastGifPath and saveFile; on success the task opens ShareActivity and
 * closes this activity.
 */
package rennonor.loveanimator.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rennonor.loveanimator.R;
import rennonor.loveanimator.Subfile.HorizontalListView;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AppConfig;
import unnamed.AppUtil;
import unnamed.EffectAdapter;
import unnamed.EffectItemClickListener;
import unnamed.GifEncoder;

/**
 * The activity is its own View.OnClickListener, so the back button, the save button and mainFrame
 * all report clicks to the one onClick below, which tells them apart by view id.
 */
public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the value outlives this activity after finish(). Each save method sets it and
     * saveFile to the same path string before any byte is written, so after a failed write it
     * still names the new file.
     */
    public static String lastGifPath;
    public ImageView backButton;
    /**
     * Set once in onCreate from AppConfig.selectedBitmap and shown in originalImage. Every build
     * method passes it to AppUtil with each effect frame, and nothing in this class assigns it
     * again, so the bitmap present at onCreate is the one every saved GIF uses.
     */
    public Bitmap baseBitmap;
    /**
     * Starts false in the constructor. On a fresh activity onCreate therefore takes the branch
     * that sets it true and creates the banner.
     */
    public boolean bannerShown;
    public RelativeLayout detailLayout;
    public EffectAdapter frameAdapter;
    /**
     * frameIds and frameIdsCopy are filled with the same ten drawable ids in the same order, but
     * only frameIdsCopy is handed to the adapter, so that list's order decides what each strip
     * position means.
     */
    public ArrayList<Integer> frameIds;
    public ArrayList<Integer> frameIdsCopy;
    public HorizontalListView frameList;
    public FrameLayout mainFrame;
    public ImageView originalImage;
    /**
     * One field is shared by all ten task classes. Each onPreExecute stores a new dialog here, and
     * the matching onPostExecute dismisses whatever the field holds at that moment.
     */
    public ProgressDialog progressDialog;
    public ImageView saveButton;
    /**
     * A value from 0 to 9 selects the save task in onClick, in the same order as frameIdsCopy.
     * This class never assigns it, so it keeps Java's default of 0: the heart effect, which is
     * also the one onCreate previews in gifView1.
     */
    public int selectedIndex;
    /**
     * The ten GifImageView fields are bound in onCreate. Only gifView1 is given an image and made
     * visible there.
     */
    public GifImageView gifView1;
    public GifImageView gifView2;
    public GifImageView gifView3;
    public GifImageView gifView4;
    public GifImageView gifView5;
    public GifImageView gifView6;
    public GifImageView gifView7;
    public GifImageView gifView8;
    public GifImageView gifView9;
    public GifImageView gifView10;
    /**
     * Created in onCreate's banner branch and released in onDestroy.
     */
    public AdView adView;

    /**
     * Sets the same false that the field would hold by default, so onCreate starts with the banner
     * branch.
     */
    public ImageEditingActivity() {
        bannerShown = false;
    }

    // Each Save*GifTask shows a blocking dialog, builds and writes one effect's GIF off the UI
    // thread, then opens the share screen and closes this activity; when the save fails, it says so
    // and stays. The ten classes differ only in which save method doInBackground calls.
    public class SaveButterflyGifTask extends AsyncTask<String, String, String> {
        private SaveButterflyGifTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is already showing when
            // the capture and encoding start. It cannot be cancelled and has no progress value, so
            // it stays up until onPostExecute dismisses it.
            ImageEditingActivity.this.progressDialog = new ProgressDialog(ImageEditingActivity.this);
            ImageEditingActivity.this.progressDialog.setTitle("Processing...");
            ImageEditingActivity.this.progressDialog.setMessage("Creating GIF...");
            ImageEditingActivity.this.progressDialog.setCancelable(false);
            ImageEditingActivity.this.progressDialog.setIndeterminate(true);
            ImageEditingActivity.this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            // Exceptions are caught, printed and returned, so onPostExecute always runs. The dialog
            // is dismissed, and the share screen opens only when the file was written.
            try {
                // Index 2 in onClick. The capture runs first on the worker thread, and its bitmap
                // is handed to saveButterflyGif, which gets its bytes from buildButterflyGif
                // (baseBitmap with the bu frames).
                ImageEditingActivity.this.saveButterflyGif(ImageEditingActivity.this.captureMainFrame());
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            ImageEditingActivity.this.progressDialog.dismiss();
            // The string is the exception text returned by doInBackground. Here it only serves as
            // a failure flag: the toast shows a fixed message and the text is not displayed.
            if (str != null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            // ShareActivity is started while this activity still exists, and finish() then removes
            // this activity, so it does not reappear when ShareActivity closes.
            ImageEditingActivity.this.openShareScreen();
            ImageEditingActivity.this.finish();
        }
    }

    public class SaveFlowerGifTask extends AsyncTask<String, String, String> {
        private SaveFlowerGifTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Same dialog set-up as in every task; the new dialog replaces the reference held in
            // progressDialog.
            ImageEditingActivity.this.progressDialog = new ProgressDialog(ImageEditingActivity.this);
            ImageEditingActivity.this.progressDialog.setTitle("Processing...");
            ImageEditingActivity.this.progressDialog.setMessage("Creating GIF...");
            ImageEditingActivity.this.progressDialog.setCancelable(false);
            ImageEditingActivity.this.progressDialog.setIndeterminate(true);
            ImageEditingActivity.this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                // Index 1 in onClick. saveFlowerGif writes the 23-frame GIF from buildFlowerGif,
                // the only build method that uses both AppUtil decoders.
                ImageEditingActivity.this.saveFlowerGif(ImageEditingActivity.this.captureMainFrame());
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            ImageEditingActivity.this.progressDialog.dismiss();
            if (str != null) {
                // On failure the activity stays open with the same selection, so pressing save
                // again starts a fresh task.
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            ImageEditingActivity.this.openShareScreen();
            ImageEditingActivity.this.finish();
        }
    }

    public class SaveHeartGifTask extends AsyncTask<String, String, String> {
        private SaveHeartGifTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before doInBackground runs, so it also covers the capture step that happens
            // before saveHeartGif.
            ImageEditingActivity.this.progressDialog = new ProgressDialog(ImageEditingActivity.this);
            ImageEditingActivity.this.progressDialog.setTitle("Processing...");
            ImageEditingActivity.this.progressDialog.setMessage("Creating GIF...");
            ImageEditingActivity.this.progressDialog.setCancelable(false);
            ImageEditingActivity.this.progressDialog.setIndeterminate(true);
            ImageEditingActivity.this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                // The captured bitmap is not passed on here, because saveHeartGif takes no bitmap.
                // The capture still runs first, so if it throws, saveHeartGif is skipped and the
                // save fails.
                ImageEditingActivity.this.captureMainFrame();
                ImageEditingActivity.this.saveHeartGif();
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // The dismissal comes before the result check, so the dialog closes on both the
            // success path and the failure path.
            ImageEditingActivity.this.progressDialog.dismiss();
            if (str != null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            ImageEditingActivity.this.openShareScreen();
            ImageEditingActivity.this.finish();
        }
    }

    public class SaveHlwGifTask extends AsyncTask<String, String, String> {
        private SaveHlwGifTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new ProgressDialog is built for every run, because the dialog from an earlier run
            // was dismissed and is not reused.
            ImageEditingActivity.this.progressDialog = new ProgressDialog(ImageEditingActivity.this);
            ImageEditingActivity.this.progressDialog.setTitle("Processing...");
            ImageEditingActivity.this.progressDialog.setMessage("Creating GIF...");
            ImageEditingActivity.this.progressDialog.setCancelable(false);
            ImageEditingActivity.this.progressDialog.setIndeterminate(true);
            ImageEditingActivity.this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                // Index 3 in onClick, which is strip position 3 (R.drawable.heart). The effect
                // saved here is the hlw frame set from buildHlwGif, not the heart frames that
                // SaveHeartGifTask uses.
                ImageEditingActivity.this.saveHlwGif(ImageEditingActivity.this.captureMainFrame());
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            ImageEditingActivity.this.progressDialog.dismiss();
            if (str != null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            ImageEditingActivity.this.openShareScreen();
            ImageEditingActivity.this.finish();
        }
    }

    public class SaveLeafGifTask extends AsyncTask<String, String, String> {
        private SaveLeafGifTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is bound to this activity, so it belongs to the window that finish()
            // closes on success.
            ImageEditingActivity.this.progressDialog = new ProgressDialog(ImageEditingActivity.this);
            ImageEditingActivity.this.progressDialog.setTitle("Processing...");
            ImageEditingActivity.this.progressDialog.setMessage("Creating GIF...");
            ImageEditingActivity.this.progressDialog.setCancelable(false);
            ImageEditingActivity.this.progressDialog.setIndeterminate(true);
            ImageEditingActivity.this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                // Index 4 in onClick (R.drawable.lgif in the strip). saveLeafGif writes the 21
                // leaf frames from buildLeafGif.
                ImageEditingActivity.this.saveLeafGif(ImageEditingActivity.this.captureMainFrame());
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            ImageEditingActivity.this.progressDialog.dismiss();
            if (str != null) {
                // Any exception from the capture, the encoding or the file write ends up here as
                // the same toast, so the cause is only visible in the printed stack trace.
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            ImageEditingActivity.this.openShareScreen();
            ImageEditingActivity.this.finish();
        }
    }

    public class SaveRlGifTask extends AsyncTask<String, String, String> {
        private SaveRlGifTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Same set-up as the other tasks. The dialog is indeterminate because the build
            // methods report no progress while encoding.
            ImageEditingActivity.this.progressDialog = new ProgressDialog(ImageEditingActivity.this);
            ImageEditingActivity.this.progressDialog.setTitle("Processing...");
            ImageEditingActivity.this.progressDialog.setMessage("Creating GIF...");
            ImageEditingActivity.this.progressDialog.setCancelable(false);
            ImageEditingActivity.this.progressDialog.setIndeterminate(true);
            ImageEditingActivity.this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                // Index 9 in onClick, the last entry (R.drawable.rlgif). saveRlGif writes the 16
                // frames from buildRlGif.
                ImageEditingActivity.this.saveRlGif(ImageEditingActivity.this.captureMainFrame());
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            ImageEditingActivity.this.progressDialog.dismiss();
            if (str != null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            ImageEditingActivity.this.openShareScreen();
            ImageEditingActivity.this.finish();
        }
    }

    public class SaveRoseGifTask extends AsyncTask<String, String, String> {
        private SaveRoseGifTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog title and message are the same for every effect, so the user is not told
            // which effect is being saved.
            ImageEditingActivity.this.progressDialog = new ProgressDialog(ImageEditingActivity.this);
            ImageEditingActivity.this.progressDialog.setTitle("Processing...");
            ImageEditingActivity.this.progressDialog.setMessage("Creating GIF...");
            ImageEditingActivity.this.progressDialog.setCancelable(false);
            ImageEditingActivity.this.progressDialog.setIndeterminate(true);
            ImageEditingActivity.this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                // Index 5 in onClick (R.drawable.rgif). saveRoseGif writes the 15 rose frames from
                // buildRoseGif.
                ImageEditingActivity.this.saveRoseGif(ImageEditingActivity.this.captureMainFrame());
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            ImageEditingActivity.this.progressDialog.dismiss();
            if (str != null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            ImageEditingActivity.this.openShareScreen();
            // finish() comes after openShareScreen, so the share screen is already requested
            // before this activity goes away.
            ImageEditingActivity.this.finish();
        }
    }

    public class SaveCrackGifTask extends AsyncTask<String, String, String> {
        private SaveCrackGifTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ImageEditingActivity.this.progressDialog = new ProgressDialog(ImageEditingActivity.this);
            ImageEditingActivity.this.progressDialog.setTitle("Processing...");
            ImageEditingActivity.this.progressDialog.setMessage("Creating GIF...");
            ImageEditingActivity.this.progressDialog.setCancelable(false);
            ImageEditingActivity.this.progressDialog.setIndeterminate(true);
            ImageEditingActivity.this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                // Index 6 in onClick. saveCrackGif writes the 21 crack frames from buildCrackGif.
                ImageEditingActivity.this.saveCrackGif(ImageEditingActivity.this.captureMainFrame());
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            ImageEditingActivity.this.progressDialog.dismiss();
            if (str != null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                // Returning here skips openShareScreen and finish(), so a failed save never
                // reaches ShareActivity.
                return;
            }
            ImageEditingActivity.this.openShareScreen();
            ImageEditingActivity.this.finish();
        }
    }

    public class SaveSpaGifTask extends AsyncTask<String, String, String> {
        private SaveSpaGifTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ImageEditingActivity.this.progressDialog = new ProgressDialog(ImageEditingActivity.this);
            ImageEditingActivity.this.progressDialog.setTitle("Processing...");
            ImageEditingActivity.this.progressDialog.setMessage("Creating GIF...");
            ImageEditingActivity.this.progressDialog.setCancelable(false);
            ImageEditingActivity.this.progressDialog.setIndeterminate(true);
            ImageEditingActivity.this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                // Index 7 in onClick. saveSpaGif writes the 10 spa frames from buildSpaGif.
                ImageEditingActivity.this.saveSpaGif(ImageEditingActivity.this.captureMainFrame());
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            ImageEditingActivity.this.progressDialog.dismiss();
            if (str != null) {
                // A failure shows the same toast text as in every other task.
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            ImageEditingActivity.this.openShareScreen();
            ImageEditingActivity.this.finish();
        }
    }

    public class SaveRainGifTask extends AsyncTask<String, String, String> {
        private SaveRainGifTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ImageEditingActivity.this.progressDialog = new ProgressDialog(ImageEditingActivity.this);
            ImageEditingActivity.this.progressDialog.setTitle("Processing...");
            ImageEditingActivity.this.progressDialog.setMessage("Creating GIF...");
            ImageEditingActivity.this.progressDialog.setCancelable(false);
            ImageEditingActivity.this.progressDialog.setIndeterminate(true);
            ImageEditingActivity.this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                // Index 8 in onClick. saveRainGif writes buildRainGif's output, the shortest
                // effect at 3 frames.
                ImageEditingActivity.this.saveRainGif(ImageEditingActivity.this.captureMainFrame());
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            ImageEditingActivity.this.progressDialog.dismiss();
            if (str != null) {
                Toast.makeText(ImageEditingActivity.this, "GIF not saved", Toast.LENGTH_LONG).show();
                return;
            }
            ImageEditingActivity.this.openShareScreen();
            // On success this task ends like all the others: ShareActivity is started and this
            // activity is finished.
            ImageEditingActivity.this.finish();
        }
    }

    /**
     * Stretches any input to exactly 500 by 500 without keeping the aspect ratio. For example,
     * 1000 by 800 is scaled by 0.5 across and 0.625 down. With filtering off, each output pixel is
     * sampled from the source without smoothing.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, 500, 500, false);
    }

    /**
     * Renders mainFrame as it looks at call time into a new bitmap of the same size. The tasks
     * call it from doInBackground, so it runs on the worker thread.
     */
    public Bitmap captureMainFrame() {
        this.mainFrame.setDrawingCacheEnabled(true);
        // ARGB_8888 uses 4 bytes per pixel, so a 720 by 720 frame takes 720 × 720 × 4 = 2,073,600
        // bytes. If mainFrame has not been laid out yet and its width or height is 0,
        // Bitmap.createBitmap throws IllegalArgumentException, and the task reports that as a
        // failed save.
        Bitmap createBitmap = Bitmap.createBitmap(this.mainFrame.getWidth(), this.mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // draw() paints mainFrame and its children onto the canvas with the frame's top-left
        // corner at (0, 0) of the bitmap.
        this.mainFrame.draw(canvas);
        return createBitmap;
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before super.onDestroy(). The null check covers an activity
        // whose onCreate never reached the banner set-up.
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The result is always 500 by 500, using the first bitmap's config. Both bitmaps are drawn at
     * the origin with an identity matrix and no paint, so bitmap2 covers bitmap wherever it has
     * opaque pixels. Anything beyond 500 pixels in either direction is cut off, and areas neither
     * bitmap covers keep the new bitmap's initial pixels.
     */
    public final Bitmap overlayBitmaps(Bitmap bitmap, Bitmap bitmap2) {
        Bitmap createBitmap = Bitmap.createBitmap(500, 500, bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(bitmap2, new Matrix(), null);
        return createBitmap;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be set before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.activity_edit);
        // Each build method reads this field, so AppConfig.selectedBitmap has to be set before
        // this activity starts for a save to have a base image.
        this.baseBitmap = AppConfig.selectedBitmap;
        this.gifView1 = (GifImageView) findViewById(R.id.gif1);
        this.gifView2 = (GifImageView) findViewById(R.id.gif2);
        this.gifView3 = (GifImageView) findViewById(R.id.gif3);
        this.gifView4 = (GifImageView) findViewById(R.id.gif4);
        this.gifView5 = (GifImageView) findViewById(R.id.gif5);
        this.gifView6 = (GifImageView) findViewById(R.id.gif6);
        this.gifView7 = (GifImageView) findViewById(R.id.gif7);
        this.gifView8 = (GifImageView) findViewById(R.id.gif8);
        this.gifView9 = (GifImageView) findViewById(R.id.gif9);
        this.gifView10 = (GifImageView) findViewById(R.id.gif10);
        this.backButton = (ImageView) findViewById(R.id.iv_Back);
        this.backButton.setOnClickListener(this);
        this.saveButton = (ImageView) findViewById(R.id.iv_save);
        this.saveButton.setOnClickListener(this);
        this.detailLayout = (RelativeLayout) findViewById(R.id.ll_detail);
        this.mainFrame = (FrameLayout) findViewById(R.id.frm_Main);
        // mainFrame's clicks go to onClick, but its id is neither iv_Back nor iv_save, so they
        // return without doing anything.
        this.mainFrame.setOnClickListener(this);
        this.frameList = (HorizontalListView) findViewById(R.id.hl_Frm);
        this.originalImage = (ImageView) findViewById(R.id.org_Img);
        this.originalImage.setImageBitmap(this.baseBitmap);
        this.frameList.setOnItemClickListener(new EffectItemClickListener(this));
        this.frameIds = new ArrayList();
        this.frameIdsCopy = new ArrayList();
        // The order here defines the effect indices. Position 0 (heartgif) leads to
        // SaveHeartGifTask, 5 (rgif) to SaveRoseGifTask and 9 (rlgif) to SaveRlGifTask. Reordering
        // this list without changing onClick would make the strip and the saved effect disagree.
        this.frameIds.add(R.drawable.heartgif);
        this.frameIds.add(R.drawable.flower);
        this.frameIds.add(R.drawable.butgif);
        this.frameIds.add(R.drawable.heart);
        this.frameIds.add(R.drawable.lgif);
        this.frameIds.add(R.drawable.rgif);
        this.frameIds.add(R.drawable.crackgif);
        this.frameIds.add(R.drawable.spagif);
        this.frameIds.add(R.drawable.raingif);
        this.frameIds.add(R.drawable.rlgif);
        this.frameIdsCopy.add(R.drawable.heartgif);
        this.frameIdsCopy.add(R.drawable.flower);
        this.frameIdsCopy.add(R.drawable.butgif);
        this.frameIdsCopy.add(R.drawable.heart);
        this.frameIdsCopy.add(R.drawable.lgif);
        this.frameIdsCopy.add(R.drawable.rgif);
        this.frameIdsCopy.add(R.drawable.crackgif);
        this.frameIdsCopy.add(R.drawable.spagif);
        this.frameIdsCopy.add(R.drawable.raingif);
        this.frameIdsCopy.add(R.drawable.rlgif);
        // The adapter gets frameIdsCopy, so the strip shows the ten entries in the order that
        // onClick's branches assume.
        this.frameAdapter = new EffectAdapter(this, this.frameIdsCopy);
        this.frameList.setAdapter(this.frameAdapter);
        if (this.bannerShown) {
            // not reached on a fresh activity: bannerShown starts out false
            this.bannerShown = false;
            this.detailLayout.setVisibility(View.VISIBLE);
            throw null;
        } else {
            // This is the path a fresh activity always takes: it marks the banner as shown, makes
            // the effect strip visible and builds the ad view.
            this.bannerShown = true;
            this.frameList.setVisibility(View.VISIBLE);
            // The ad unit id comes from a string resource, and the size is the library's 50-high
            // banner constant.
            this.adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);

            // Loading starts only after the view has been added to banner_container.
            this.adView.loadAd();
        }
        // This folder name is the same string that every save method appends to the external
        // storage path. If it is renamed, all of them must change together, or the GIFs will go to
        // a different folder from the one prepared here.
        AppConfig.initFolder("Love Animated Effect Romantic gif effect maker");
        // Shows the heartgif preview, which matches the default selectedIndex of 0, so a save
        // before any other pick writes the heart effect.
        this.gifView1.setImageResource(R.drawable.heartgif);
        this.gifView1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The system back key opens MainActivity and then closes this one, while the on-screen
        // back button only calls finish().
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only two ids are acted on here; any other view's click, mainFrame included, falls
        // through to the early return.
        int id = view.getId();
        if (id != R.id.iv_Back) {
            if (id != R.id.iv_save) {
                return;
            }

            // Each press creates a new task object, because an AsyncTask instance can be executed
            // only once. A selectedIndex outside 0 to 9 matches no branch, so nothing runs and no
            // dialog appears.
            if (this.selectedIndex == 0) {
                // The tasks ignore their parameters, so an empty String array is passed.
                new SaveHeartGifTask().execute(new String[0]);
            } else if (this.selectedIndex == 1) {
                new SaveFlowerGifTask().execute(new String[0]);
            } else if (this.selectedIndex == 2) {
                new SaveButterflyGifTask().execute(new String[0]);
            } else if (this.selectedIndex == 3) {
                new SaveHlwGifTask().execute(new String[0]);
            } else if (this.selectedIndex == 4) {
                new SaveLeafGifTask().execute(new String[0]);
            } else if (this.selectedIndex == 5) {
                new SaveRoseGifTask().execute(new String[0]);
            } else if (this.selectedIndex == 6) {
                new SaveCrackGifTask().execute(new String[0]);
            } else if (this.selectedIndex == 7) {
                new SaveSpaGifTask().execute(new String[0]);
            } else if (this.selectedIndex == 8) {

                new SaveRainGifTask().execute(new String[0]);
            } else if (this.selectedIndex == 9) {
                new SaveRlGifTask().execute(new String[0]);
            }
        } else {
            // The back button only closes this activity and does not start MainActivity the way
            // onBackPressed does.
            finish();
        }
    }

    // Writes the Rl GIF under external storage in the app folder and records its path in
    // lastGifPath and saveFile. Failures to open or write the file are thrown to the caller.
    public void saveRlGif(Bitmap bitmap) throws IOException {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StringBuilder stringBuilder = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder, "/");
        // The folder path is whatever AppUtil.appendPath put into the builder, followed by the app
        // folder name that onCreate also passes to initFolder.
        String str = stringBuilder.append("Love Animated Effect Romantic gif effect maker").toString();
        File toSaveDir = new File(str);
        // The return value of mkdirs is ignored: it is false both when the folder already exists
        // and when it cannot be created. The second case surfaces below as a FileNotFoundException
        // from FileOutputStream, which is an IOException thrown to the task.
        toSaveDir.mkdirs();
        // The name has second resolution: 15 characters from the pattern plus ".gif" makes 19. Two
        // saves within the same second get the same name, and the later FileOutputStream replaces
        // the earlier file. The format uses the default locale and time zone.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        File filePath = new File(toSaveDir, fileName);
        filePath.renameTo(filePath);
        StringBuilder stringBuilder2 = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder2, "/");
        // The chained assignment sets lastGifPath first and then saveFile to the same string. Both
        // are set before the write, so they hold this path even if the write below throws.
        saveFile = lastGifPath = stringBuilder2.append("Love Animated Effect Romantic gif effect maker").append("/").append(fileName).toString();
        // try-with-resources closes the stream when the write succeeds and also when buildRlGif or
        // write throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            // The GIF is fully encoded in memory by buildRlGif before any byte is written. A
            // failure can leave an empty or partial file.
            fileOutputStream.write(buildRlGif());
        }
    }

    /**
     * Called by SaveFlowerGifTask with the captured bitmap. It follows the same folder, name and
     * path steps as saveRlGif, then writes buildFlowerGif's bytes.
     */
    public void saveFlowerGif(Bitmap bitmap) throws IOException {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StringBuilder stringBuilder = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder, "/");
        String str = stringBuilder.append("Love Animated Effect Romantic gif effect maker").toString();
        File toSaveDir = new File(str);
        toSaveDir.mkdirs();
        // A new SimpleDateFormat is made on every call, so the worker thread never shares an
        // instance; SimpleDateFormat is not thread-safe.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        File filePath = new File(toSaveDir, fileName);
        filePath.renameTo(filePath);
        StringBuilder stringBuilder2 = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder2, "/");
        // Overwrites the path from any earlier save, so only the most recent GIF's path is kept in
        // the statics.
        saveFile = lastGifPath = stringBuilder2.append("Love Animated Effect Romantic gif effect maker").append("/").append(fileName).toString();
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            fileOutputStream.write(buildFlowerGif());
        }
    }

    /**
     * Called by SaveButterflyGifTask. The only difference from the other save methods is the build
     * method it calls.
     */
    public void saveButterflyGif(Bitmap bitmap) throws IOException {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StringBuilder stringBuilder = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder, "/");
        String str = stringBuilder.append("Love Animated Effect Romantic gif effect maker").toString();
        File toSaveDir = new File(str);
        toSaveDir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        File filePath = new File(toSaveDir, fileName);
        filePath.renameTo(filePath);
        StringBuilder stringBuilder2 = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder2, "/");
        saveFile = lastGifPath = stringBuilder2.append("Love Animated Effect Romantic gif effect maker").append("/").append(fileName).toString();
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            // The encoded bytes exist only once buildButterflyGif returns, by which point the
            // stream has already opened and created the file.
            fileOutputStream.write(buildButterflyGif());
        }
    }

    // Takes no bitmap. The GIF comes from baseBitmap and the heart frames only.
    public void saveHeartGif() throws IOException {
        // The folder and file name are built the same way as in every other save method, so the
        // heart GIF lands in the same folder as the rest.
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StringBuilder stringBuilder = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder, "/");
        String str = stringBuilder.append("Love Animated Effect Romantic gif effect maker").toString();
        File toSaveDir = new File(str);
        toSaveDir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        File filePath = new File(toSaveDir, fileName);
        filePath.renameTo(filePath);
        StringBuilder stringBuilder2 = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder2, "/");
        saveFile = lastGifPath = stringBuilder2.append("Love Animated Effect Romantic gif effect maker").append("/").append(fileName).toString();
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            // buildHeartGif is the only build method here whose frames all come from
            // decodeScaledFrame.
            fileOutputStream.write(buildHeartGif());
        }
    }

    /**
     * Called by SaveHlwGifTask, which onClick runs for index 3.
     */
    public void saveHlwGif(Bitmap bitmap) throws IOException {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StringBuilder stringBuilder = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder, "/");
        String str = stringBuilder.append("Love Animated Effect Romantic gif effect maker").toString();
        File toSaveDir = new File(str);
        toSaveDir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        File filePath = new File(toSaveDir, fileName);
        filePath.renameTo(filePath);
        StringBuilder stringBuilder2 = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder2, "/");
        // After a successful run, lastGifPath and saveFile both point to this hlw file when the
        // share screen opens.
        saveFile = lastGifPath = stringBuilder2.append("Love Animated Effect Romantic gif effect maker").append("/").append(fileName).toString();
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            fileOutputStream.write(buildHlwGif());
        }
    }

    /**
     * Called by SaveLeafGifTask for index 4; the bytes come from buildLeafGif.
     */
    public void saveLeafGif(Bitmap bitmap) throws IOException {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StringBuilder stringBuilder = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder, "/");
        String str = stringBuilder.append("Love Animated Effect Romantic gif effect maker").toString();
        File toSaveDir = new File(str);
        toSaveDir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        File filePath = new File(toSaveDir, fileName);
        filePath.renameTo(filePath);
        StringBuilder stringBuilder2 = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder2, "/");
        // The file name does not mention the effect, so a leaf GIF and a rose GIF differ only by
        // their timestamps.
        saveFile = lastGifPath = stringBuilder2.append("Love Animated Effect Romantic gif effect maker").append("/").append(fileName).toString();
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            fileOutputStream.write(buildLeafGif());
        }
    }

    /**
     * Called by SaveRoseGifTask for index 5, which is strip entry R.drawable.rgif.
     */
    public void saveRoseGif(Bitmap bitmap) throws IOException {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StringBuilder stringBuilder = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder, "/");
        String str = stringBuilder.append("Love Animated Effect Romantic gif effect maker").toString();
        File toSaveDir = new File(str);
        toSaveDir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        File filePath = new File(toSaveDir, fileName);
        filePath.renameTo(filePath);
        StringBuilder stringBuilder2 = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder2, "/");
        saveFile = lastGifPath = stringBuilder2.append("Love Animated Effect Romantic gif effect maker").append("/").append(fileName).toString();
        // Any IOException from opening or writing leaves this method, and the task turns it into
        // the failure toast.
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            fileOutputStream.write(buildRoseGif());
        }
    }

    /**
     * Called by SaveCrackGifTask for index 6; the bytes come from buildCrackGif.
     */
    public void saveCrackGif(Bitmap bitmap) throws IOException {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StringBuilder stringBuilder = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder, "/");
        String str = stringBuilder.append("Love Animated Effect Romantic gif effect maker").toString();
        File toSaveDir = new File(str);
        // A folder left from an earlier save is reused, because mkdirs does not touch directories
        // that already exist.
        toSaveDir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        File filePath = new File(toSaveDir, fileName);
        filePath.renameTo(filePath);
        StringBuilder stringBuilder2 = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder2, "/");
        saveFile = lastGifPath = stringBuilder2.append("Love Animated Effect Romantic gif effect maker").append("/").append(fileName).toString();
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            fileOutputStream.write(buildCrackGif());
        }
    }

    /**
     * Called by SaveSpaGifTask for index 7; the bytes come from buildSpaGif.
     */
    public void saveSpaGif(Bitmap bitmap) throws IOException {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StringBuilder stringBuilder = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder, "/");
        String str = stringBuilder.append("Love Animated Effect Romantic gif effect maker").toString();
        File toSaveDir = new File(str);
        toSaveDir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        File filePath = new File(toSaveDir, fileName);
        filePath.renameTo(filePath);
        StringBuilder stringBuilder2 = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder2, "/");
        saveFile = lastGifPath = stringBuilder2.append("Love Animated Effect Romantic gif effect maker").append("/").append(fileName).toString();
        // The file is created by the FileOutputStream constructor before buildSpaGif starts
        // encoding.
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            fileOutputStream.write(buildSpaGif());
        }
    }

    /**
     * Called by SaveRainGifTask for index 8; the bytes come from buildRainGif.
     */
    public void saveRainGif(Bitmap bitmap) throws IOException {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StringBuilder stringBuilder = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder, "/");
        String str = stringBuilder.append("Love Animated Effect Romantic gif effect maker").toString();
        File toSaveDir = new File(str);
        toSaveDir.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        File filePath = new File(toSaveDir, fileName);
        filePath.renameTo(filePath);
        StringBuilder stringBuilder2 = new StringBuilder();
        AppUtil.appendPath(externalStorageDirectory, stringBuilder2, "/");
        saveFile = lastGifPath = stringBuilder2.append("Love Animated Effect Romantic gif effect maker").append("/").append(fileName).toString();
        // The stream is closed when this block exits, so the file is complete before the task's
        // onPostExecute opens the share screen.
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            fileOutputStream.write(buildRainGif());
        }
    }

    /**
     * Loads heart1 to heart8 through decodeScaledFrame, each with baseBitmap and the arguments
     * 500, 500 and false. All eight bitmaps are decoded before the encoder starts, so they are all
     * held in memory at once.
     */
    public byte[] buildHeartGif() throws IOException {
        Bitmap decodeScaledFrame = AppUtil.decodeScaledFrame(this, R.drawable.heart1, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame2 = AppUtil.decodeScaledFrame(this, R.drawable.heart2, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame3 = AppUtil.decodeScaledFrame(this, R.drawable.heart3, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame4 = AppUtil.decodeScaledFrame(this, R.drawable.heart4, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame5 = AppUtil.decodeScaledFrame(this, R.drawable.heart5, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame6 = AppUtil.decodeScaledFrame(this, R.drawable.heart6, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame7 = AppUtil.decodeScaledFrame(this, R.drawable.heart7, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame8 = AppUtil.decodeScaledFrame(this, R.drawable.heart8, 500, 500, false, this.baseBitmap);
        // The whole GIF is assembled in this in-memory stream, and toByteArray returns a copy of
        // what it holds after finish(). The result is therefore only usable once finish() has run.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.start(byteArrayOutputStream);
        gifEncoder.addFrame(decodeScaledFrame);
        gifEncoder.addFrame(decodeScaledFrame2);
        gifEncoder.addFrame(decodeScaledFrame3);
        gifEncoder.addFrame(decodeScaledFrame4);
        // The first four frames go straight to addFrame, and frames five to eight are passed in
        // order to AppUtil.addFrames together with the encoder.
        AppUtil.addFrames(gifEncoder, decodeScaledFrame5, decodeScaledFrame6, decodeScaledFrame7, decodeScaledFrame8);
        // The repeat value is set after the frames are added and before finish(), the same order
        // every build method uses.
        gifEncoder.repeat = 10;
        gifEncoder.finish();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Decodes 16 bitmaps through decodeFrame, each combined with baseBitmap. They are handed on in
     * order: four direct addFrame calls, then three AppUtil.addFrames calls with four bitmaps each
     * (4 + 12 = 16).
     */
    public byte[] buildRlGif() throws IOException {
        Bitmap decodeFrame = AppUtil.decodeFrame(this, R.drawable.rl1, this.baseBitmap);
        Bitmap decodeFrame2 = AppUtil.decodeFrame(this, R.drawable.rl2, this.baseBitmap);
        Bitmap decodeFrame3 = AppUtil.decodeFrame(this, R.drawable.rl3, this.baseBitmap);
        Bitmap decodeFrame4 = AppUtil.decodeFrame(this, R.drawable.rl4, this.baseBitmap);
        Bitmap decodeFrame5 = AppUtil.decodeFrame(this, R.drawable.rl5, this.baseBitmap);
        Bitmap decodeFrame6 = AppUtil.decodeFrame(this, R.drawable.rl6, this.baseBitmap);
        Bitmap decodeFrame7 = AppUtil.decodeFrame(this, R.drawable.rl7, this.baseBitmap);
        Bitmap decodeFrame8 = AppUtil.decodeFrame(this, R.drawable.rl8, this.baseBitmap);
        Bitmap decodeFrame9 = AppUtil.decodeFrame(this, R.drawable.rl9, this.baseBitmap);
        Bitmap decodeFrame10 = AppUtil.decodeFrame(this, R.drawable.rl10, this.baseBitmap);
        Bitmap decodeFrame11 = AppUtil.decodeFrame(this, R.drawable.rl11, this.baseBitmap);
        Bitmap decodeFrame12 = AppUtil.decodeFrame(this, R.drawable.rl12, this.baseBitmap);
        Bitmap decodeFrame13 = AppUtil.decodeFrame(this, R.drawable.rl13, this.baseBitmap);
        Bitmap decodeFrame14 = AppUtil.decodeFrame(this, R.drawable.rl14, this.baseBitmap);
        Bitmap decodeFrame15 = AppUtil.decodeFrame(this, R.drawable.rl10, this.baseBitmap);
        Bitmap decodeFrame16 = AppUtil.decodeFrame(this, R.drawable.rl10, this.baseBitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.start(byteArrayOutputStream);
        gifEncoder.addFrame(decodeFrame);
        gifEncoder.addFrame(decodeFrame2);
        gifEncoder.addFrame(decodeFrame3);
        gifEncoder.addFrame(decodeFrame4);
        AppUtil.addFrames(gifEncoder, decodeFrame5, decodeFrame6, decodeFrame7, decodeFrame8);
        AppUtil.addFrames(gifEncoder, decodeFrame9, decodeFrame10, decodeFrame11, decodeFrame12);
        AppUtil.addFrames(gifEncoder, decodeFrame13, decodeFrame14, decodeFrame15, decodeFrame16);
        gifEncoder.repeat = 10;
        gifEncoder.finish();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Mixes the two AppUtil decoders. flw1 and flw2 go through decodeFrame, and flw3 to flw23
     * through decodeScaledFrame with the same 500, 500, false arguments as the heart frames. That
     * makes 23 bitmaps, passed on as 4 direct, 16 through four addFrames calls, and 3 direct.
     */
    public byte[] buildFlowerGif() throws IOException {
        Bitmap decodeFrame = AppUtil.decodeFrame(this, R.drawable.flw1, this.baseBitmap);
        Bitmap decodeFrame2 = AppUtil.decodeFrame(this, R.drawable.flw2, this.baseBitmap);
        Bitmap decodeScaledFrame = AppUtil.decodeScaledFrame(this, R.drawable.flw3, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame2 = AppUtil.decodeScaledFrame(this, R.drawable.flw4, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame3 = AppUtil.decodeScaledFrame(this, R.drawable.flw5, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame4 = AppUtil.decodeScaledFrame(this, R.drawable.flw6, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame5 = AppUtil.decodeScaledFrame(this, R.drawable.flw7, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame6 = AppUtil.decodeScaledFrame(this, R.drawable.flw8, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame7 = AppUtil.decodeScaledFrame(this, R.drawable.flw9, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame8 = AppUtil.decodeScaledFrame(this, R.drawable.flw10, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame9 = AppUtil.decodeScaledFrame(this, R.drawable.flw11, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame10 = AppUtil.decodeScaledFrame(this, R.drawable.flw12, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame11 = AppUtil.decodeScaledFrame(this, R.drawable.flw13, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame12 = AppUtil.decodeScaledFrame(this, R.drawable.flw14, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame13 = AppUtil.decodeScaledFrame(this, R.drawable.flw15, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame14 = AppUtil.decodeScaledFrame(this, R.drawable.flw16, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame15 = AppUtil.decodeScaledFrame(this, R.drawable.flw17, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame16 = AppUtil.decodeScaledFrame(this, R.drawable.flw18, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame17 = AppUtil.decodeScaledFrame(this, R.drawable.flw19, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame18 = AppUtil.decodeScaledFrame(this, R.drawable.flw20, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame19 = AppUtil.decodeScaledFrame(this, R.drawable.flw21, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame20 = AppUtil.decodeScaledFrame(this, R.drawable.flw22, 500, 500, false, this.baseBitmap);
        Bitmap decodeScaledFrame21 = AppUtil.decodeScaledFrame(this, R.drawable.flw23, 500, 500, false, this.baseBitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.start(byteArrayOutputStream);
        gifEncoder.addFrame(decodeFrame);
        gifEncoder.addFrame(decodeFrame2);
        gifEncoder.addFrame(decodeScaledFrame);
        gifEncoder.addFrame(decodeScaledFrame2);

        AppUtil.addFrames(gifEncoder, decodeScaledFrame3, decodeScaledFrame4, decodeScaledFrame5, decodeScaledFrame6);
        AppUtil.addFrames(gifEncoder, decodeScaledFrame7, decodeScaledFrame8, decodeScaledFrame9, decodeScaledFrame10);
        AppUtil.addFrames(gifEncoder, decodeScaledFrame11, decodeScaledFrame12, decodeScaledFrame13, decodeScaledFrame14);
        AppUtil.addFrames(gifEncoder, decodeScaledFrame15, decodeScaledFrame16, decodeScaledFrame17, decodeScaledFrame18);

        // These three direct calls add the last frames, flw21 to flw23, after the sixteen passed
        // through addFrames.
        gifEncoder.addFrame(decodeScaledFrame19);
        gifEncoder.addFrame(decodeScaledFrame20);
        gifEncoder.addFrame(decodeScaledFrame21);
        gifEncoder.repeat = 10;
        gifEncoder.finish();
        return byteArrayOutputStream.toByteArray();

    }

    /**
     * Decodes 22 bitmaps from the bu resources in the listed order and passes them on as 4 direct,
     * 16 through four addFrames calls and 2 direct.
     */
    public byte[] buildButterflyGif() throws IOException {
        Bitmap decodeFrame = AppUtil.decodeFrame(this, R.drawable.bu1, this.baseBitmap);
        Bitmap decodeFrame2 = AppUtil.decodeFrame(this, R.drawable.bu2, this.baseBitmap);
        Bitmap decodeFrame3 = AppUtil.decodeFrame(this, R.drawable.bu3, this.baseBitmap);
        Bitmap decodeFrame4 = AppUtil.decodeFrame(this, R.drawable.bu4, this.baseBitmap);
        Bitmap decodeFrame5 = AppUtil.decodeFrame(this, R.drawable.bu5, this.baseBitmap);
        Bitmap decodeFrame6 = AppUtil.decodeFrame(this, R.drawable.bu6, this.baseBitmap);
        Bitmap decodeFrame7 = AppUtil.decodeFrame(this, R.drawable.bu7, this.baseBitmap);
        Bitmap decodeFrame8 = AppUtil.decodeFrame(this, R.drawable.bu8, this.baseBitmap);
        Bitmap decodeFrame9 = AppUtil.decodeFrame(this, R.drawable.bu9, this.baseBitmap);
        Bitmap decodeFrame10 = AppUtil.decodeFrame(this, R.drawable.bu12, this.baseBitmap);
        Bitmap decodeFrame11 = AppUtil.decodeFrame(this, R.drawable.bu13, this.baseBitmap);
        Bitmap decodeFrame12 = AppUtil.decodeFrame(this, R.drawable.bu14, this.baseBitmap);
        Bitmap decodeFrame13 = AppUtil.decodeFrame(this, R.drawable.bu15, this.baseBitmap);
        Bitmap decodeFrame14 = AppUtil.decodeFrame(this, R.drawable.bu16, this.baseBitmap);
        Bitmap decodeFrame15 = AppUtil.decodeFrame(this, R.drawable.bu17, this.baseBitmap);
        Bitmap decodeFrame16 = AppUtil.decodeFrame(this, R.drawable.bu18, this.baseBitmap);
        Bitmap decodeFrame17 = AppUtil.decodeFrame(this, R.drawable.bu19, this.baseBitmap);
        Bitmap decodeFrame18 = AppUtil.decodeFrame(this, R.drawable.bu20, this.baseBitmap);
        Bitmap decodeFrame19 = AppUtil.decodeFrame(this, R.drawable.bu21, this.baseBitmap);
        Bitmap decodeFrame20 = AppUtil.decodeFrame(this, R.drawable.bu22, this.baseBitmap);
        Bitmap decodeFrame21 = AppUtil.decodeFrame(this, R.drawable.bu23, this.baseBitmap);
        Bitmap decodeFrame22 = AppUtil.decodeFrame(this, R.drawable.bu24, this.baseBitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.start(byteArrayOutputStream);
        gifEncoder.addFrame(decodeFrame);
        gifEncoder.addFrame(decodeFrame2);
        gifEncoder.addFrame(decodeFrame3);
        gifEncoder.addFrame(decodeFrame4);
        AppUtil.addFrames(gifEncoder, decodeFrame5, decodeFrame6, decodeFrame7, decodeFrame8);
        AppUtil.addFrames(gifEncoder, decodeFrame9, decodeFrame10, decodeFrame11, decodeFrame12);
        AppUtil.addFrames(gifEncoder, decodeFrame13, decodeFrame14, decodeFrame15, decodeFrame16);
        AppUtil.addFrames(gifEncoder, decodeFrame17, decodeFrame18, decodeFrame19, decodeFrame20);
        gifEncoder.addFrame(decodeFrame21);
        gifEncoder.addFrame(decodeFrame22);
        // The butterfly GIF is the only one given repeat 0; every other build method sets 10. What
        // each value means is decided by GifEncoder.
        gifEncoder.repeat = 0;
        gifEncoder.finish();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Decodes hlw1 to hlw21 with baseBitmap and passes them on as 4 direct, 16 through addFrames
     * and 1 direct, the same layout as the leaf and crack builds.
     */
    public byte[] buildHlwGif() throws IOException {
        Bitmap decodeFrame = AppUtil.decodeFrame(this, R.drawable.hlw1, this.baseBitmap);
        Bitmap decodeFrame2 = AppUtil.decodeFrame(this, R.drawable.hlw2, this.baseBitmap);
        Bitmap decodeFrame3 = AppUtil.decodeFrame(this, R.drawable.hlw3, this.baseBitmap);
        Bitmap decodeFrame4 = AppUtil.decodeFrame(this, R.drawable.hlw4, this.baseBitmap);
        Bitmap decodeFrame5 = AppUtil.decodeFrame(this, R.drawable.hlw5, this.baseBitmap);
        Bitmap decodeFrame6 = AppUtil.decodeFrame(this, R.drawable.hlw6, this.baseBitmap);
        Bitmap decodeFrame7 = AppUtil.decodeFrame(this, R.drawable.hlw7, this.baseBitmap);
        Bitmap decodeFrame8 = AppUtil.decodeFrame(this, R.drawable.hlw8, this.baseBitmap);
        Bitmap decodeFrame9 = AppUtil.decodeFrame(this, R.drawable.hlw9, this.baseBitmap);
        Bitmap decodeFrame10 = AppUtil.decodeFrame(this, R.drawable.hlw10, this.baseBitmap);
        Bitmap decodeFrame11 = AppUtil.decodeFrame(this, R.drawable.hlw11, this.baseBitmap);
        Bitmap decodeFrame12 = AppUtil.decodeFrame(this, R.drawable.hlw12, this.baseBitmap);
        Bitmap decodeFrame13 = AppUtil.decodeFrame(this, R.drawable.hlw13, this.baseBitmap);
        Bitmap decodeFrame14 = AppUtil.decodeFrame(this, R.drawable.hlw14, this.baseBitmap);
        Bitmap decodeFrame15 = AppUtil.decodeFrame(this, R.drawable.hlw15, this.baseBitmap);
        Bitmap decodeFrame16 = AppUtil.decodeFrame(this, R.drawable.hlw16, this.baseBitmap);
        Bitmap decodeFrame17 = AppUtil.decodeFrame(this, R.drawable.hlw17, this.baseBitmap);
        Bitmap decodeFrame18 = AppUtil.decodeFrame(this, R.drawable.hlw18, this.baseBitmap);
        Bitmap decodeFrame19 = AppUtil.decodeFrame(this, R.drawable.hlw19, this.baseBitmap);
        Bitmap decodeFrame20 = AppUtil.decodeFrame(this, R.drawable.hlw20, this.baseBitmap);
        Bitmap decodeFrame21 = AppUtil.decodeFrame(this, R.drawable.hlw21, this.baseBitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.start(byteArrayOutputStream);
        gifEncoder.addFrame(decodeFrame);
        gifEncoder.addFrame(decodeFrame2);
        gifEncoder.addFrame(decodeFrame3);
        gifEncoder.addFrame(decodeFrame4);
        AppUtil.addFrames(gifEncoder, decodeFrame5, decodeFrame6, decodeFrame7, decodeFrame8);
        AppUtil.addFrames(gifEncoder, decodeFrame9, decodeFrame10, decodeFrame11, decodeFrame12);
        AppUtil.addFrames(gifEncoder, decodeFrame13, decodeFrame14, decodeFrame15, decodeFrame16);
        AppUtil.addFrames(gifEncoder, decodeFrame17, decodeFrame18, decodeFrame19, decodeFrame20);
        gifEncoder.addFrame(decodeFrame21);
        // Like most builds, this one sets repeat to 10 before finish().
        gifEncoder.repeat = 10;
        gifEncoder.finish();
        return byteArrayOutputStream.toByteArray();
    }

    // Builds a 21-frame GIF from leaf1..leaf21: 4 + 16 + 1 frames.
    public byte[] buildLeafGif() throws IOException {
        Bitmap decodeFrame = AppUtil.decodeFrame(this, R.drawable.leaf1, this.baseBitmap);
        Bitmap decodeFrame2 = AppUtil.decodeFrame(this, R.drawable.leaf2, this.baseBitmap);
        Bitmap decodeFrame3 = AppUtil.decodeFrame(this, R.drawable.leaf3, this.baseBitmap);
        Bitmap decodeFrame4 = AppUtil.decodeFrame(this, R.drawable.leaf4, this.baseBitmap);
        Bitmap decodeFrame5 = AppUtil.decodeFrame(this, R.drawable.leaf5, this.baseBitmap);
        Bitmap decodeFrame6 = AppUtil.decodeFrame(this, R.drawable.leaf6, this.baseBitmap);
        Bitmap decodeFrame7 = AppUtil.decodeFrame(this, R.drawable.leaf7, this.baseBitmap);
        Bitmap decodeFrame8 = AppUtil.decodeFrame(this, R.drawable.leaf8, this.baseBitmap);
        Bitmap decodeFrame9 = AppUtil.decodeFrame(this, R.drawable.leaf9, this.baseBitmap);
        Bitmap decodeFrame10 = AppUtil.decodeFrame(this, R.drawable.leaf10, this.baseBitmap);
        Bitmap decodeFrame11 = AppUtil.decodeFrame(this, R.drawable.leaf11, this.baseBitmap);
        Bitmap decodeFrame12 = AppUtil.decodeFrame(this, R.drawable.leaf12, this.baseBitmap);
        Bitmap decodeFrame13 = AppUtil.decodeFrame(this, R.drawable.leaf13, this.baseBitmap);
        Bitmap decodeFrame14 = AppUtil.decodeFrame(this, R.drawable.leaf14, this.baseBitmap);
        Bitmap decodeFrame15 = AppUtil.decodeFrame(this, R.drawable.leaf15, this.baseBitmap);
        Bitmap decodeFrame16 = AppUtil.decodeFrame(this, R.drawable.leaf16, this.baseBitmap);
        Bitmap decodeFrame17 = AppUtil.decodeFrame(this, R.drawable.leaf17, this.baseBitmap);
        Bitmap decodeFrame18 = AppUtil.decodeFrame(this, R.drawable.leaf18, this.baseBitmap);
        Bitmap decodeFrame19 = AppUtil.decodeFrame(this, R.drawable.leaf19, this.baseBitmap);
        Bitmap decodeFrame20 = AppUtil.decodeFrame(this, R.drawable.leaf20, this.baseBitmap);
        Bitmap decodeFrame21 = AppUtil.decodeFrame(this, R.drawable.leaf21, this.baseBitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.start(byteArrayOutputStream);
        gifEncoder.addFrame(decodeFrame);
        gifEncoder.addFrame(decodeFrame2);
        gifEncoder.addFrame(decodeFrame3);
        gifEncoder.addFrame(decodeFrame4);
        AppUtil.addFrames(gifEncoder, decodeFrame5, decodeFrame6, decodeFrame7, decodeFrame8);
        AppUtil.addFrames(gifEncoder, decodeFrame9, decodeFrame10, decodeFrame11, decodeFrame12);
        AppUtil.addFrames(gifEncoder, decodeFrame13, decodeFrame14, decodeFrame15, decodeFrame16);
        AppUtil.addFrames(gifEncoder, decodeFrame17, decodeFrame18, decodeFrame19, decodeFrame20);
        gifEncoder.addFrame(decodeFrame21);
        // The leaf, crack and hlw builds match step for step and differ only in their drawable
        // ids.
        gifEncoder.repeat = 10;
        gifEncoder.finish();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Decodes rose1 to rose15 and passes them on as 4 direct, 8 through two addFrames calls and 3
     * direct, for 15 frames.
     */
    public byte[] buildRoseGif() throws IOException {
        Bitmap decodeFrame = AppUtil.decodeFrame(this, R.drawable.rose1, this.baseBitmap);
        Bitmap decodeFrame2 = AppUtil.decodeFrame(this, R.drawable.rose2, this.baseBitmap);
        Bitmap decodeFrame3 = AppUtil.decodeFrame(this, R.drawable.rose3, this.baseBitmap);
        Bitmap decodeFrame4 = AppUtil.decodeFrame(this, R.drawable.rose4, this.baseBitmap);
        Bitmap decodeFrame5 = AppUtil.decodeFrame(this, R.drawable.rose5, this.baseBitmap);
        Bitmap decodeFrame6 = AppUtil.decodeFrame(this, R.drawable.rose6, this.baseBitmap);
        Bitmap decodeFrame7 = AppUtil.decodeFrame(this, R.drawable.rose7, this.baseBitmap);
        Bitmap decodeFrame8 = AppUtil.decodeFrame(this, R.drawable.rose8, this.baseBitmap);
        Bitmap decodeFrame9 = AppUtil.decodeFrame(this, R.drawable.rose9, this.baseBitmap);
        Bitmap decodeFrame10 = AppUtil.decodeFrame(this, R.drawable.rose10, this.baseBitmap);
        Bitmap decodeFrame11 = AppUtil.decodeFrame(this, R.drawable.rose11, this.baseBitmap);
        Bitmap decodeFrame12 = AppUtil.decodeFrame(this, R.drawable.rose12, this.baseBitmap);
        Bitmap decodeFrame13 = AppUtil.decodeFrame(this, R.drawable.rose13, this.baseBitmap);
        Bitmap decodeFrame14 = AppUtil.decodeFrame(this, R.drawable.rose14, this.baseBitmap);
        Bitmap decodeFrame15 = AppUtil.decodeFrame(this, R.drawable.rose15, this.baseBitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.start(byteArrayOutputStream);
        gifEncoder.addFrame(decodeFrame);
        gifEncoder.addFrame(decodeFrame2);
        gifEncoder.addFrame(decodeFrame3);
        gifEncoder.addFrame(decodeFrame4);
        AppUtil.addFrames(gifEncoder, decodeFrame5, decodeFrame6, decodeFrame7, decodeFrame8);
        AppUtil.addFrames(gifEncoder, decodeFrame9, decodeFrame10, decodeFrame11, decodeFrame12);
        gifEncoder.addFrame(decodeFrame13);
        gifEncoder.addFrame(decodeFrame14);
        gifEncoder.addFrame(decodeFrame15);
        gifEncoder.repeat = 10;
        gifEncoder.finish();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Decodes crack1 to crack21 with baseBitmap and passes them on in order as 4 + 16 + 1 frames.
     */
    public byte[] buildCrackGif() throws IOException {
        Bitmap decodeFrame = AppUtil.decodeFrame(this, R.drawable.crack1, this.baseBitmap);
        Bitmap decodeFrame2 = AppUtil.decodeFrame(this, R.drawable.crack2, this.baseBitmap);
        Bitmap decodeFrame3 = AppUtil.decodeFrame(this, R.drawable.crack3, this.baseBitmap);
        Bitmap decodeFrame4 = AppUtil.decodeFrame(this, R.drawable.crack4, this.baseBitmap);
        Bitmap decodeFrame5 = AppUtil.decodeFrame(this, R.drawable.crack5, this.baseBitmap);
        Bitmap decodeFrame6 = AppUtil.decodeFrame(this, R.drawable.crack6, this.baseBitmap);
        Bitmap decodeFrame7 = AppUtil.decodeFrame(this, R.drawable.crack7, this.baseBitmap);
        Bitmap decodeFrame8 = AppUtil.decodeFrame(this, R.drawable.crack8, this.baseBitmap);
        Bitmap decodeFrame9 = AppUtil.decodeFrame(this, R.drawable.crack9, this.baseBitmap);
        Bitmap decodeFrame10 = AppUtil.decodeFrame(this, R.drawable.crack10, this.baseBitmap);
        Bitmap decodeFrame11 = AppUtil.decodeFrame(this, R.drawable.crack11, this.baseBitmap);
        Bitmap decodeFrame12 = AppUtil.decodeFrame(this, R.drawable.crack12, this.baseBitmap);
        Bitmap decodeFrame13 = AppUtil.decodeFrame(this, R.drawable.crack13, this.baseBitmap);
        Bitmap decodeFrame14 = AppUtil.decodeFrame(this, R.drawable.crack14, this.baseBitmap);
        Bitmap decodeFrame15 = AppUtil.decodeFrame(this, R.drawable.crack15, this.baseBitmap);
        Bitmap decodeFrame16 = AppUtil.decodeFrame(this, R.drawable.crack16, this.baseBitmap);
        Bitmap decodeFrame17 = AppUtil.decodeFrame(this, R.drawable.crack17, this.baseBitmap);
        Bitmap decodeFrame18 = AppUtil.decodeFrame(this, R.drawable.crack18, this.baseBitmap);
        Bitmap decodeFrame19 = AppUtil.decodeFrame(this, R.drawable.crack19, this.baseBitmap);
        Bitmap decodeFrame20 = AppUtil.decodeFrame(this, R.drawable.crack20, this.baseBitmap);
        Bitmap decodeFrame21 = AppUtil.decodeFrame(this, R.drawable.crack21, this.baseBitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.start(byteArrayOutputStream);
        gifEncoder.addFrame(decodeFrame);
        gifEncoder.addFrame(decodeFrame2);
        gifEncoder.addFrame(decodeFrame3);
        gifEncoder.addFrame(decodeFrame4);
        AppUtil.addFrames(gifEncoder, decodeFrame5, decodeFrame6, decodeFrame7, decodeFrame8);
        AppUtil.addFrames(gifEncoder, decodeFrame9, decodeFrame10, decodeFrame11, decodeFrame12);
        AppUtil.addFrames(gifEncoder, decodeFrame13, decodeFrame14, decodeFrame15, decodeFrame16);
        AppUtil.addFrames(gifEncoder, decodeFrame17, decodeFrame18, decodeFrame19, decodeFrame20);
        gifEncoder.addFrame(decodeFrame21);
        gifEncoder.repeat = 10;
        gifEncoder.finish();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Decodes spa1 to spa10 and passes them on as 4 direct, 4 through one addFrames call and 2
     * direct, for 10 frames.
     */
    public byte[] buildSpaGif() throws IOException {
        Bitmap decodeFrame = AppUtil.decodeFrame(this, R.drawable.spa1, this.baseBitmap);
        Bitmap decodeFrame2 = AppUtil.decodeFrame(this, R.drawable.spa2, this.baseBitmap);
        Bitmap decodeFrame3 = AppUtil.decodeFrame(this, R.drawable.spa3, this.baseBitmap);
        Bitmap decodeFrame4 = AppUtil.decodeFrame(this, R.drawable.spa4, this.baseBitmap);
        Bitmap decodeFrame5 = AppUtil.decodeFrame(this, R.drawable.spa5, this.baseBitmap);
        Bitmap decodeFrame6 = AppUtil.decodeFrame(this, R.drawable.spa6, this.baseBitmap);
        Bitmap decodeFrame7 = AppUtil.decodeFrame(this, R.drawable.spa7, this.baseBitmap);
        Bitmap decodeFrame8 = AppUtil.decodeFrame(this, R.drawable.spa8, this.baseBitmap);
        Bitmap decodeFrame9 = AppUtil.decodeFrame(this, R.drawable.spa9, this.baseBitmap);
        Bitmap decodeFrame10 = AppUtil.decodeFrame(this, R.drawable.spa10, this.baseBitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.start(byteArrayOutputStream);
        gifEncoder.addFrame(decodeFrame);
        gifEncoder.addFrame(decodeFrame2);
        gifEncoder.addFrame(decodeFrame3);
        gifEncoder.addFrame(decodeFrame4);
        AppUtil.addFrames(gifEncoder, decodeFrame5, decodeFrame6, decodeFrame7, decodeFrame8);
        gifEncoder.addFrame(decodeFrame9);
        gifEncoder.addFrame(decodeFrame10);
        gifEncoder.repeat = 10;
        gifEncoder.finish();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * The shortest effect: rain1 to rain3 each go straight to addFrame, with no AppUtil.addFrames
     * call.
     */
    public byte[] buildRainGif() throws IOException {
        Bitmap decodeFrame = AppUtil.decodeFrame(this, R.drawable.rain1, this.baseBitmap);
        Bitmap decodeFrame2 = AppUtil.decodeFrame(this, R.drawable.rain2, this.baseBitmap);
        Bitmap decodeFrame3 = AppUtil.decodeFrame(this, R.drawable.rain3, this.baseBitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.start(byteArrayOutputStream);
        gifEncoder.addFrame(decodeFrame);
        gifEncoder.addFrame(decodeFrame2);
        gifEncoder.addFrame(decodeFrame3);
        gifEncoder.repeat = 10;
        gifEncoder.finish();
        return byteArrayOutputStream.toByteArray();
    }

    public void openShareScreen() {
        // ShareActivity is started with request code 3 and an Intent that carries no extras. The
        // path of the new GIF is left in the static fields lastGifPath and saveFile.
        startActivityForResult(new Intent(getApplicationContext(), ShareActivity.class), 3);

    }

    /**
     * Holds the same string as lastGifPath after each save, because both are set in one chained
     * assignment in every save method.
     */
    public static String saveFile;
}
