/*
 * Activity that only inflates the current_maininfo layout, with no behaviour of its own.
 */
package com.sh.aqi;

import android.app.Activity;
import android.os.Bundle;

public class CurrentMainInfo extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_maininfo);
    }
}
