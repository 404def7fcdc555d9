/*
 * Shows a privacy gate before the splash screen until the user accepts it. If the stored "policy"
 * preference already equals "policy", it goes straight to SplashActivity and finishes. Otherwise
 * it shows accept and deny buttons, handled by PrivacyClickListener with codes 0 and 1.
 */
package com.briretro.recoveryapp.restoredeletedaudios;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import common.data.app.util.PrefManager;

public final class PrivacyActivity extends Activity {
    public PrefManager prefs;
    public Button acceptButton;
    public Button denyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefManager(this);
        // A missing key defaults to an empty string, which never equals "policy", so a first
        // launch always shows the policy screen.
        String string = prefs.preferences.getString("policy", "");
        if (!string.equals("policy") ) {
            this.setContentView(R.layout.activity_privacy);
            this.acceptButton = (Button)this.findViewById(R.id.accept);
            this.denyButton = (Button)this.findViewById(R.id.deny);
            Button button = this.acceptButton;

            button.setOnClickListener(new PrivacyClickListener(0, this));
            button = this.denyButton;

            button.setOnClickListener(new PrivacyClickListener(1, this));
        } else {
            this.startActivity(new Intent(this, SplashActivity.class));
            this.finish();
        }

    }
}
