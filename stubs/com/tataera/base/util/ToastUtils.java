/* Stand-in for the maker's base library: short toasts. */
package com.tataera.base.util;

import android.content.Context;
import android.widget.Toast;

import com.tataera.base.ETApplication;

public class ToastUtils {
    public static void show(String text) {
        show(ETApplication.getInstance(), text);
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
