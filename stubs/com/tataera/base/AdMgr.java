/* Stand-in for the ad service's configuration: it gives no ad positions. */
package com.tataera.base;

import java.util.ArrayList;
import java.util.List;

public class AdMgr {
    private static AdMgr adMgr = new AdMgr();

    public static AdMgr getAdMgr() {
        return adMgr;
    }

    public List<Integer> getTataIndexPos() {
        return new ArrayList<Integer>();
    }

    public List<Integer> getRadioListPos() {
        return new ArrayList<Integer>();
    }
}
