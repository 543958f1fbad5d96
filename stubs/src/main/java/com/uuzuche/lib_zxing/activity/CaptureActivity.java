// Stand-in for the ZXing scanner library's camera screen. There is no camera scan here: the screen answers at once with
// the scan result ("result_type", "result_string") put in the Intent that started it, or cancels when there is none.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("result_type")) {
            setResult(RESULT_OK, new Intent().putExtras(extras));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
