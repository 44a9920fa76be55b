/* Stand-in for the ad service, which is not rebuilt: no ad is ever filled. */
package com.tataera.sdk.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
