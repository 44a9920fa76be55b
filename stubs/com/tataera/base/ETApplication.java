/* Stand-in for the maker's base library: the application that hands the app's context to the libraries. */
package com.tataera.base;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ETApplication extends Application {
    private static ETApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static ETApplication getInstance() {
        return instance;
    }
}
