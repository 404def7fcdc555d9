/*
 * Routes the four main-screen button taps, chosen by an integer action code, onto the MainActivity
 * passed in as target. Codes 0 and 1 show the interstitial ad when it is ready and store in
 * pendingAction what to run after it closes. If no ad is ready, they run that step at once: the
 * audio scan or the restored-files screen. Code 2 opens a share chooser with a store link, and
 * code 3 opens the store page for the app's own package. The target is held as Object and cast on
 * every use, so it must be a MainActivity.
 */
package com.briretro.recoveryapp.restoredeletedaudios;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.applovin.mediation.ads.MaxInterstitialAd;

import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {
    @Override
    public  final void onClick(View view) {
        switch(this.action) {
            case 0: {
                // When the ad is ready, the scan is deferred: onAdHidden sees pendingAction 1 and
                // starts ScanAudioTask after the ad closes.
                MaxInterstitialAd ad = ((MainActivity)this.target).interstitialAd;

                if (ad.isReady()) {
                    ((MainActivity)this.target).pendingAction = 1;

                    ad.showAd();
                } else {
                    (new MainActivity.ScanAudioTask((MainActivity)this.target)).execute(new Integer[]{10});
                }
                break;
            }
            case 1: {
                // pendingAction 2 makes onAdHidden open RestoredActivity once the ad is dismissed.
                MaxInterstitialAd ad = ((MainActivity)this.target).interstitialAd;

                if (ad.isReady()) {
                    ((MainActivity)this.target).pendingAction = 2;

                    ad.showAd();
                } else {
                    ((MainActivity)this.target).startActivity(new Intent((MainActivity)this.target, RestoredActivity.class));
                }
                break;
            }
            case 2: {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "My application name");
                    // trimIndent drops the whitespace-only first and last lines and strips the
                    // common indentation before the text is shared.
                    String text = "\n                    " + "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=com.briretro.recoveryapp.restoredeletedaudios\n\n                    ";
                    intent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent(text));
                    ((MainActivity)this.target).startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                    // Any failure building or launching the chooser is swallowed, so the tap
                    // simply does nothing.
                    e.toString();
                }
                break;
            }
            case 3: {

                Uri uri = Uri.parse("market://details?id=" + ((MainActivity)this.target).getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);

                try {
                    ((MainActivity)this.target).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText((MainActivity)this.target, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        }

    }
    /**
     * action picks the switch case in onClick; values outside 0 to 3 make taps do nothing.
     */
    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    public final int action;
    public final Object target;
}
