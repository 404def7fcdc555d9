/*
 * Runs MainActivity under Robolectric against a fake media store and a paused AsyncTask executor.
 * It checks the banner, the output folders, the audio cursor, scan and restore behind the
 * interstitial, the share and rate intents, the exit dialog and the ad-reload backoff. setUp
 * stores three media rows, two backed by real temporary files and one by a file that never exists.
 * It then registers the provider and routes AsyncTask work to the paused executor. Background work
 * runs only when idle() drains that executor and the main looper, so a test can assert state in
 * between.
 */
package com.briretro.recoveryapp.restoredeletedaudios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import common.data.app.util.PathConstants;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The device's media store: answers the rows in ROWS, in the columns asked for. */
    public static class MediaProvider extends ContentProvider {
        /**
         * This list is static so setUp can fill it before Robolectric creates the provider. setUp
         * clears it first, so rows from an earlier test do not pile up.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                            String sortOrder) {
            // The cursor's columns come from the caller's projection, and MatrixCursor.addRow
            // throws if a row's length differs. So the query must ask for exactly the six columns
            // addRow writes, in that order. The uri, selection and sort order are ignored: every
            // query returns all rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Holds the AsyncTask work the activity queues until runAll is called, instead of running it
     * on a background thread.
     */
    private final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void setUp() throws Exception {
        MediaProvider.ROWS.clear();
        addRow("Song A", "artist A", write("a.mp3", "first song"));
        addRow("Song B", "artist B", write("b.mp3", "second song"));
        // This row points at a file that is never created, so the scan must skip copying it while
        // still listing its title.
        addRow("Gone", "artist C", new File(folder.getRoot(), "gone.mp3"));
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    private File write(String name, String content) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    private void addRow(String title, String artist, File file) {
        // The last value is the list size before the add, so ids run 0, 1, 2; Song B gets id 1.
        // Album and duration are fixed because no test checks them.
        MediaProvider.ROWS.add(new Object[]{title, artist, "album", 1000, file.getPath(), MediaProvider.ROWS.size()});
    }

    private MainActivity launch() {
        // setup() runs the lifecycle through resume, so all of onCreate's work is done when this
        // returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void idle() {
        // Drain the executor first so the background work runs, then the main looper so the
        // results posted back and any later posts are delivered.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView listOf(Class<? extends android.app.Activity> type, Intent intent) {
        android.app.Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        // A view passed to setContentView becomes the only child of android.R.id.content, which is
        // how the list screens are read back.
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        // getCount and getItemAtPosition read the adapter directly, so the list needs no layout
        // pass.
        for (int i = 0; i < list.getCount(); i++) {
            items.add(list.getItemAtPosition(i));
        }
        return items;
    }

    @Test
    public void mainScreenAddsTheBannerMakesTheFoldersAndTakesTheAudioRows() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertTrue(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0) instanceof MaxAdView);
        assertTrue(new File(PathConstants.AUDIO_PATH).isDirectory());
        assertTrue(new File(PathConstants.VIDEO_PATH).isDirectory());
        // All three rows come back, including the one with the missing file, so the cursor is not
        // filtered on whether the file exists.
        assertEquals(3, MainActivity.cursor.getCount());

        Cursor first = MainActivity.cursor;
        // recreate destroys the old instance: its cursor must be closed and a fresh one stored in
        // the static field.
        controller.recreate();
        assertTrue(first.isClosed());
        assertEquals(3, MainActivity.cursor.getCount());
    }

    @Test
    public void scanShowsTheReadyAdFirstThenCopiesEachFileAndListsTheTitles() throws Exception {
        MainActivity activity = launch();

        activity.findViewById(R.id.scan).performClick();
        // The click records 1 and copies nothing yet, because the executor is paused until idle().
        assertEquals(1, activity.pendingAction);
        idle();

        assertEquals("first song", new String(Files.readAllBytes(new File(PathConstants.AUDIO_PATH + "a.mp3").toPath())));
        assertEquals("second song", new String(Files.readAllBytes(new File(PathConstants.AUDIO_PATH + "b.mp3").toPath())));
        // The copy is skipped when its source file is absent.
        assertFalse(new File(PathConstants.AUDIO_PATH + "gone.mp3").exists());
        // The stub's showAd clears ready, so ready being true again means the ad was reloaded
        // after it was hidden.
        assertTrue(activity.interstitialAd.isReady());
        // The row at index 1, Song B, has id 1, so its URI is the external audio content URI plus
        // /1.
        assertEquals(Uri.parse("content://media/external/audio/media/1"), MainActivity.audioUris[1]);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannedActivity.class.getName(), next.getComponent().getClassName());
        // Titles follow cursor order and include Gone, whose file was never copied.
        assertEquals(Arrays.asList("Song A", "Song B", "Gone"), items(listOf(ScannedActivity.class, next)));
    }

    @Test
    public void scanWithoutAReadyAdRunsAtOnce() {
        MainActivity activity = launch();
        // A fresh stub ad that was never loaded reports not ready, so the click cannot show it.
        activity.interstitialAd = new MaxInterstitialAd("unit", activity);

        activity.findViewById(R.id.scan).performClick();
        idle();

        // The value differs from the 1 held while the scan waits behind a ready ad, and the next
        // screen is still ScannedActivity.
        assertEquals(10, activity.pendingAction);
        assertEquals(ScannedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restoreWaitsBehindTheAdAndListsTheCopiedFiles() {
        MainActivity activity = launch();
        // Runs a scan directly, with no ad, to fill the output folder. The ScannedActivity it
        // starts is then cleared, so the next started activity is the one from restore.
        new MainActivity.ScanAudioTask(activity).execute(10);
        idle();
        shadowOf(activity).clearNextStartedActivities();

        // No idle is needed: the ad loaded at launch is still ready, and the stub's showAd calls
        // onAdHidden synchronously, so RestoredActivity starts inside the click.
        activity.findViewById(R.id.restore).performClick();

        assertEquals(2, activity.pendingAction);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestoredActivity.class.getName(), next.getComponent().getClassName());
        List<Object> names = items(listOf(RestoredActivity.class, next));
        // File.list order is unspecified, so the names are sorted before comparing. gone.mp3 is
        // absent because it was never copied.
        names.sort(null);
        assertEquals(Arrays.asList("a.mp3", "b.mp3"), names);
    }

    @Test
    public void shareOffersTheTrimmedRecommendation() {
        MainActivity activity = launch();

        activity.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("My application name", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The exact text is pinned: twenty spaces, then the lines with their newlines, including
        // the final one.
        assertEquals("                    \nLet me recommend you this application\n\n"
                        + "https://play.google.com/store/apps/details?id=com.briretro.recoveryapp.restoredeletedaudios\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketOrSaysThereIsNone() {
        MainActivity activity = launch();

        activity.findViewById(R.id.rate).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.briretro.recoveryapp.restoredeletedaudios", view.getDataString());

        // With checkActivities(true), startActivity throws when no installed activity handles the
        // intent. So this second click takes the no-market path and shows the toast, leading space
        // included.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = launch();

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        // Idling the looper lets the dialog's dismissal run before the checks. The negative button
        // closes only the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Installs a fresh unloaded ad and reports a load failure. The ad must still be unready one
     * millisecond before the given delay and ready exactly at it.
     */
    private void assertRetryAfter(MainActivity activity, long seconds) {
        MaxInterstitialAd ad = new MaxInterstitialAd("unit", activity);
        activity.interstitialAd = ad;
        activity.onAdLoadFailed("unit", null);
        shadowOf(Looper.getMainLooper()).idleFor(seconds * 1000 - 1, TimeUnit.MILLISECONDS);
        assertFalse(ad.isReady());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertTrue(ad.isReady());
    }

    @Test
    public void interstitialRetriesWithDoublingDelayCappedAt64Seconds() {
        MainActivity activity = launch();
        assertTrue(activity.interstitialAd.isReady());

        // Each consecutive failure doubles the delay, 2 to 64 seconds. The seventh stays at 64
        // instead of reaching 128.
        for (long seconds : new long[]{2, 4, 8, 16, 32, 64, 64}) {
            assertRetryAfter(activity, seconds);
        }
        // The test calls onAdLoaded itself to reset the sequence, so the next failure waits 2
        // seconds again.
        activity.onAdLoaded(null);
        assertRetryAfter(activity, 2);

        // With restore pending (2), a display failure must reload the ad and still go on to
        // RestoredActivity, so a failed ad does not block the action.
        activity.interstitialAd = new MaxInterstitialAd("unit", activity);
        activity.pendingAction = 2;
        activity.onAdDisplayFailed(null, null);
        assertTrue(activity.interstitialAd.isReady());
        assertEquals(RestoredActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
