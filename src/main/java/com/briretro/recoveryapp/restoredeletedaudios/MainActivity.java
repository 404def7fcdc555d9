/*
 * Main screen: it loads a banner and an interstitial ad, queries device audio from MediaStore once
 * into a static cursor, and wires four buttons to ActionClickListener. Scan and restore taps may
 * show the interstitial first; pendingAction carries the chosen step to onAdHidden, which runs it
 * and reloads the ad. ScanAudioTask walks the cursor on a background thread, fills the static
 * audioUris, titles and filePaths arrays, copies each file into PathConstants.AUDIO_PATH, then
 * opens ScannedActivity. Failed interstitial loads retry after growing delays, and a successful
 * load resets the count.
 */
package com.briretro.recoveryapp.restoredeletedaudios;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.data.app.util.PathConstants;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public final class MainActivity extends Activity implements MaxAdListener {
    /**
     * Filled by ScanAudioTask with one entry per cursor row, using the same index in audioUris,
     * titles and filePaths; null until the first scan.
     */
    public static Uri[] audioUris;
    /**
     * Column order matters: ScanAudioTask reads index 0 as the title, 4 as the file path and 5 as
     * the row id.
     */
    public String[] projection = {MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID
    };
    /**
     * Static, so it outlives this activity instance; onCreate closes the previous cursor before
     * replacing it.
     */
    public static Cursor cursor;
    public static String[] titles;
    /**
     * Applied only on SDK levels above P; older levels query with the default order.
     */
    public String sortOrder = MediaStore.Audio.AudioColumns.DATE_TAKEN;
    public CursorLoader cursorLoader;
    public static String[] filePaths;
    public MaxAdView bannerAd;
    public MaxInterstitialAd interstitialAd;
    // Action to run once the interstitial is closed: 1 starts the scan, 2 opens the restored files
    public int pendingAction=10;
    /**
     * Count of consecutive interstitial load failures; it sets the retry delay and is reset to 0
     * in onAdLoaded.
     */
    public int failedAdLoads;

    @Override
    public void onBackPressed() {
        // Back press asks for confirmation instead of leaving straight away.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit?");
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // finishAffinity finishes this activity and those below it in the same task,
                // closing the app's screens.
                finishAffinity();
            }
        };
        builder.setPositiveButton("Yes", yesListener);
        DismissClickListener dismissClickListener = DismissClickListener.INSTANCE;
        builder.setNegativeButton("No", dismissClickListener);
        builder.show();

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // No ad is shown, so nothing will be hidden: run the pending action and reload now.
        onAdHidden(ad);

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    /**
     * The Integer argument and the String progress values play no part in the work; each execution
     * rescans the shared static cursor.
     */
    public static final class ScanAudioTask extends AsyncTask<Integer, String, String> {
        public final WeakReference<MainActivity> activityRef;
        public ProgressDialog progressDialog;

        public ScanAudioTask(MainActivity context) {
            // A weak reference keeps the task from holding a destroyed activity; each UI callback
            // checks that the activity is still present and not finishing.
            activityRef = new WeakReference<>(context);
        }


        @Override
        public final String doInBackground(Integer... params) {
            publishProgress(new String[]{"Sleeping Started"});

            int i = 0;
            try {
                // With a null cursor nothing is copied, and onPostExecute still opens
                // ScannedActivity.
                if (MainActivity.cursor != null) {
                    MainActivity.cursor.moveToFirst();


                    // The arrays are sized to the row count, so 3 rows give indexes 0 to 2, and
                    // every scan replaces the earlier arrays.
                    MainActivity.audioUris = new Uri[MainActivity.cursor.getCount()];
                    MainActivity.titles = new String[MainActivity.cursor.getCount()];
                    MainActivity.filePaths = new String[MainActivity.cursor.getCount()];
                    Log.e("Tag", "Count::" + MainActivity.cursor.getCount());
                    for (int j = MainActivity.cursor.getCount(); i < j; i++) {
                        MainActivity.cursor.moveToPosition(i);

                        // Column 5 is _ID, and appending it to EXTERNAL_CONTENT_URI gives the
                        // content URI of that audio row.
                        MainActivity.audioUris[i] = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MainActivity.cursor.getLong(5));
                        MainActivity.titles[i] = MainActivity.cursor.getString(0);
                        MainActivity.filePaths[i] = MainActivity.cursor.getString(4);
                        System.out.println("Name is" + MainActivity.filePaths[i]);

                        // The destination is AUDIO_PATH and the bare file name joined with no
                        // separator added. Files with the same name in different folders map to
                        // one destination, and the later copy overwrites it.
                        File file = new File(MainActivity.filePaths[i]);
                        String fileName = file.getName();
                        InputStream ins = null;
                        OutputStream out = null;
                        try {
                            File folder = new File(PathConstants.AUDIO_PATH);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            ins = new FileInputStream(file);
                            StringBuilder sb = new StringBuilder();
                            sb.append(PathConstants.AUDIO_PATH);
                            sb.append(fileName);
                            out = new FileOutputStream(sb.toString());

                            // Copies in 1024-byte chunks until read returns -1; a 2500-byte file
                            // is written as 1024, 1024 and 452 bytes.
                            byte[] buf = new byte[1024];

                            while (true) {
                                int len = ins.read(buf);
                                if (len == -1) {
                                    break;
                                }
                                out.write(buf, 0, len);
                            }
                            ins.close();
                            out.flush();
                            out.close();


                        } catch (FileNotFoundException exception) {
                            // A source that cannot be opened only logs, and the loop moves on to
                            // the next row.
                            String message = exception.getMessage();
                            Log.e("tag", message);
                        } catch (IOException exception) {
                            exception.printStackTrace();

                        } finally {
                            // Closing again after a normal copy has no effect; this covers
                            // exception paths that left a stream open.
                            try {
                                if (ins != null) ins.close();
                                if (out != null) out.close();
                            } catch (IOException exception) {
                            }
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }


        @Override
        public final void onPreExecute() {
            // The progress dialog is shown only while the activity is still alive.
            Activity activity = this.activityRef.get();
            if (activity != null) {
                if (!activity.isFinishing()) {
                    try {
                        this.progressDialog = ProgressDialog.show(activity, null, "Scanning files. Please wait...");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    super.onPreExecute();
                }
            }
        }

        @Override
        public final void onProgressUpdate(String[] text) {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                if (activity.isFinishing()) {
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                if (!activity.isFinishing()) {


                    // Closes the scanning dialog before opening the results screen.
                    this.progressDialog.cancel();
                    activity.startActivity(new Intent(activity, ScannedActivity.class));
                }
            }

        }


    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Values 1 and 2 come from ActionClickListener; the initial 10 only reloads. The value is
        // not cleared here, so it stays until the next tap sets it.
        int i = this.pendingAction;
        if (i == 1) {
            new ScanAudioTask(this).execute(new Integer[]{10});
        } else if (i == 2) {
            startActivity(new Intent(this, RestoredActivity.class));
        }
        // Reloads so the next tap has a fresh ad to show.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        failedAdLoads++;

        // Retry with exponential backoff, capped at 64 seconds
        long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0D, Math.min(6, this.failedAdLoads)));
        // Example: the 1st failure waits 2 s, the 3rd waits 8 s, and the 6th and later wait 64 s.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                MaxInterstitialAd ad = MainActivity.this.interstitialAd;
                ad.loadAd();
            }
        };
        handler.postDelayed(runnable, retryDelay);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A successful load resets the count, so the next failure waits 2 s again.
        failedAdLoads = 0;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bannerAd = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", this);
        ((ViewGroup) findViewById(R.id.banner)).addView(bannerAd);
        bannerAd.loadAd();
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();


        try {
            // Builds the MediaStore audio query; only SDK levels above P sort it by sortOrder.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                cursorLoader = new CursorLoader(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
            } else {
                cursorLoader = new CursorLoader(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            }
        } catch (Exception e) {
            Log.e("TAG", "Exception" + e);
        }
        // If building the loader threw, the cursor stays null and every scan copies nothing. The
        // cursor is taken once here, so later scans reuse it; the one it replaces is closed.
        if (cursor != null) cursor.close();
        // Calling loadInBackground directly runs the query synchronously on the calling thread.
        cursor = cursorLoader != null ? cursorLoader.loadInBackground() : null;
        FrameLayout adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
        try {
            // Both output folders are created up front and any failure is ignored; the scan calls
            // mkdirs for AUDIO_PATH again anyway.
            File folder = new File(PathConstants.AUDIO_PATH);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception exception) {
        }
        try {
            File folder2 = new File(PathConstants.VIDEO_PATH);
            if (!folder2.exists()) {
                folder2.mkdirs();
            }
        } catch (Exception e2) {
        }

        // The action codes match the switch in ActionClickListener: 0 scan, 1 restore, 2 share, 3
        // rate.
        findViewById(R.id.scan).setOnClickListener(new ActionClickListener(0, this));

        findViewById(R.id.restore).setOnClickListener(new ActionClickListener(1, this));

        findViewById(R.id.share).setOnClickListener(new ActionClickListener(2, this));

        findViewById(R.id.rate).setOnClickListener(new ActionClickListener(3, this));


    }
}
