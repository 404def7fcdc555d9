/*
 * Handles taps on the privacy screen for its PrivacyActivity target: action 0 records acceptance
 * and moves to SplashActivity, and action 1 closes the app's task.
 */
package com.briretro.recoveryapp.restoredeletedaudios;

import android.content.Intent;
import android.view.View;

import common.data.app.util.PrefManager;

public final class PrivacyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                PrefManager prefs = ((PrivacyActivity)this.target).prefs;
                // Writes the same key and value that PrivacyActivity checks, so later launches
                // skip the screen; apply saves without blocking the tap.
                prefs.editor.putString("policy", "policy");
                prefs.editor.apply();

                ((PrivacyActivity)this.target).startActivity(new Intent((PrivacyActivity)this.target, SplashActivity.class));
                ((PrivacyActivity)this.target).finish();
                break;
            case 1:
                ((PrivacyActivity)this.target).finishAffinity();
        }

    }

    public PrivacyClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    public final int action;
    public final Object target;
}
