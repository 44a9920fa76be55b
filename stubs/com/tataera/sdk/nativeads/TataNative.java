/* Stand-in for the ad service, which is not rebuilt: no ad is ever filled. */
package com.tataera.sdk.nativeads;

import android.content.Context;
import android.view.View;

public class TataNative {
    public interface TataNativeEventListener {
        void onNativeImpression(View view, NativeResponse ad);

        void onNativeClick(View view, NativeResponse ad);
    }

    public interface TataNativeListener extends TataNativeEventListener {
        void onNativeLoad(NativeResponse nativeResponse);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final TataNativeListener listener;

    public TataNative(Context context, String adUnitId, TataNativeListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onNativeFail at once, on the caller's thread, before makeRequest returns.
     */
    public void makeRequest() {
        listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
    }
}
