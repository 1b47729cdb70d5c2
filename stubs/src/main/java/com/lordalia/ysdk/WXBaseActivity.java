/* Stand-in for the ysdk WeChat answer screen: WeChat is not rebuilt, so it finishes at once. */
package com.lordalia.ysdk;

import android.app.Activity;
import android.os.Bundle;

public class WXBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
