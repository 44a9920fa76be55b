/* Stand-in for the analytics service: it only logs. */
package com.tataera.stat.graph;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatGraph {
    public static void doPageStat(Context context, String page, String code, Map<String, String> params) {
        Log.d("StatGraph", page + " " + code);
    }
}
