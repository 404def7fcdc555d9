package com.briretro.recoveryapp.restoredeletedaudios;

import android.content.Intent;
import android.os.Bundle;

import b.b.c.j;

/**
 * Shown after the consent screen; leads straight on to MainActivity.
 */
public final class SplashActivity extends j {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
