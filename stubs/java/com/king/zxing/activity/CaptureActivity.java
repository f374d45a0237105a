// Stand-in for the king ZXing scanner (not served): the camera scan screen. With no camera to read from it
// answers at once as a failed decode (result_type 2); result_type 1 with result_string is what a decoded code gives.
package com.king.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("result_type", 2).putExtra("result_string", ""));
        finish();
    }
}
