/*
 * Shows the static titles array of MainActivity as a plain list. It is read once at creation, so a
 * scan that finishes while this screen is open does not change it, and a null array shows no rows.
 */
package com.briretro.recoveryapp.restoredeletedaudios;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the titles that the last scan found; empty before any scan.
 */
public final class ScannedActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] titles = MainActivity.titles != null ? MainActivity.titles : new String[0];
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        setContentView(list);
    }
}
