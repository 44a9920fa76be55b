/* Stand-in for the maker's base library: a confirm dialog. */
package com.tataera.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtils {
    /** An AlertDialog whose positive button runs listener; the negative one only closes it. */
    public static void showConfirmNormalDia(String title, String message, String ok, String cancel, Activity activity, final View.OnClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(null);
                    }
                })
                .setNegativeButton(cancel, null).show();
    }
}
