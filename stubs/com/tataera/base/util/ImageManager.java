/* Stand-in for the maker's base library: binds images through Universal Image Loader. */
package com.tataera.base.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageManager {
    public static void bindImage(ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view);
    }

    public static void bindCircleImage(ImageView view, String url, int radius) {
        ImageLoader.getInstance().displayImage(url, view,
                new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(radius)).build());
    }
}
