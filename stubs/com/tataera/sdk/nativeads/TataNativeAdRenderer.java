/* Stand-in for the ad service, which is not rebuilt: no ad is ever filled. */
package com.tataera.sdk.nativeads;

public class TataNativeAdRenderer {
    public TataNativeAdRenderer(ViewBinder viewBinder) {
    }
}
