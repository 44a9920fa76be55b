package com.calmetra.cetbest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tataera.base.http.HttpModuleHandleListener;
import com.tataera.base.http.SuperDataMan;
import com.tataera.ebase.data.TataActicle;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The daily banner's articles from the content server. The last list received is kept as the
 * cache that the home screen shows at once.
 */
public class CetBestDataMan extends SuperDataMan {
    static final Type ACTICLES = new TypeToken<List<TataActicle>>() {}.getType();
    private static final String CACHE = "cetbest_index";
    private static CetBestDataMan dataMan = new CetBestDataMan();

    public static CetBestDataMan getDataMan() {
        return dataMan;
    }

    public void listCetBestIndex(final HttpModuleHandleListener listener) {
        handle("/articles", ACTICLES, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object input, Object output) {
                savePref(CACHE, new Gson().toJson(output));
                listener.onComplete(input, output);
            }

            @Override
            public void onFail(Object input, String errorInfo) {
                listener.onFail(input, errorInfo);
            }
        });
    }

    /**
     * The list last received; empty before the first.
     */
    public List<TataActicle> loadCetBestCacheActicles() {
        return new Gson().fromJson(getPref(CACHE, "[]"), ACTICLES);
    }
}
