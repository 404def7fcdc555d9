package com.briretro.recoveryapp.restoredeletedaudios;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import b.b.c.j;

/**
 * Lists the titles that the last scan found; empty before any scan.
 */
public final class ScannedActivity extends j {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] titles = MainActivity.titles != null ? MainActivity.titles : new String[0];
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        setContentView(list);
    }
}
