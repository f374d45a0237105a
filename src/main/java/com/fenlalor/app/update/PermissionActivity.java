/*
 * Asks for write storage permission as soon as it is created and closes on the answer. A caller
 * started for result learns of a grant from the result code it chose.
 */
package com.fenlalor.app.update;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/** Asks for storage permission; when granted, the result code is the caller's "type" (e.g. "1112"). */
public class PermissionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request code 1 is not checked in the result callback.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The "type" extra is parsed into the result code. On denial no result is set, so the
            // caller gets the default RESULT_CANCELED.
            setResult(Integer.parseInt(getIntent().getStringExtra("type")));
        }
        // The activity closes whether the permission was granted or not.
        finish();
    }
}
