/* Stand-in for the maker's base library: an activity that colours its status bar before it is created. */
package com.tataera.base;

import android.app.Activity;
import android.os.Bundle;

public class ETActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusColor();
        super.onCreate(savedInstanceState);
    }

    public void setStatusColor() {
    }
}
