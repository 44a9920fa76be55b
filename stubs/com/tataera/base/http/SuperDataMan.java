/* Stand-in for the maker's base library: the preferences and the HTTP GET that every data man shares. */
package com.tataera.base.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tataera.base.ETApplication;
import com.tataera.base.UserConfig;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;

public class SuperDataMan {
    public static final String SETTING_PLAY_BACKGROUND = "setting_play_background";

    private static SharedPreferences getPrefs() {
        return ETApplication.getInstance().getSharedPreferences("tata", Context.MODE_PRIVATE);
    }

    public static boolean getPref(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static String getPref(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void savePref(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /**
     * Gets the server's JSON at path off the main thread, reads it as type, and hands it (or the
     * error) to the listener on the main thread.
     */
    public static void handle(final String path, final Type type, final HttpModuleHandleListener listener) {
        new Thread() {
            @Override
            public void run() {
                Object output = null;
                String error = null;
                try (Reader in = new InputStreamReader(new URL(UserConfig.SERVER_URL + path).openStream(), "UTF-8")) {
                    output = new Gson().fromJson(in, type);
                } catch (Exception e) {
                    error = e.toString();
                }
                final Object result = output;
                final String errorInfo = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorInfo == null) {
                            listener.onComplete(path, result);
                        } else {
                            listener.onFail(path, errorInfo);
                        }
                    }
                });
            }
        }.start();
    }
}
