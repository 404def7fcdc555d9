/*
 * Shows the plain names of the entries in the restored-audio folder, one per row. The folder is
 * read once, when the screen is created, so files copied later appear only on a new launch.
 */
package com.briretro.recoveryapp.restoredeletedaudios;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import common.data.app.util.PathConstants;

import java.io.File;

/**
 * Lists the names of the files that the scans copied into PathConstants.AUDIO_PATH.
 */
public final class RestoredActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // File.list gives null when the folder is missing or cannot be read, hence the empty-array
        // fallback below. Entries come in no guaranteed order.
        String[] names = new File(PathConstants.AUDIO_PATH).list();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                names != null ? names : new String[0]));
        setContentView(list);
    }
}
