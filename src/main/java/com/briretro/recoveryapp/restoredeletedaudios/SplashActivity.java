/*
 * Starts MainActivity and then finishes itself, so pressing Back on the main screen never returns
 * here.
 */
package com.briretro.recoveryapp.restoredeletedaudios;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shown after the consent screen; leads straight on to MainActivity.
 */
public final class SplashActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
