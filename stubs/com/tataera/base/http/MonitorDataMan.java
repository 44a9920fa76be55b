/* Stand-in for the ad service's monitoring: it only logs. */
package com.tataera.base.http;

import android.util.Log;

public class MonitorDataMan {
    private static MonitorDataMan dataMan = new MonitorDataMan();

    public static MonitorDataMan getDataMan() {
        return dataMan;
    }

    public void transfer(String id, String event) {
        Log.d("MonitorDataMan", event + " " + id);
    }
}
