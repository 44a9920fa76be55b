/* Stand-in for the ad service, which is not rebuilt: no ad is ever filled. */
package com.tataera.sdk.nativeads;

import android.view.View;

public interface NativeResponse {
    long getCreativeId();

    String getMainImageUrl();

    String getTitle();

    String getSubtitle();

    void recordImpression(View view);

    void handleClick(View view);
}
