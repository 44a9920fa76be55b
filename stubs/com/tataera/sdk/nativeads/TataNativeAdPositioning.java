/* Stand-in for the ad service, which is not rebuilt: no ad is ever filled. */
package com.tataera.sdk.nativeads;

public class TataNativeAdPositioning {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder addFixedPosition(int position) {
            return this;
        }

        public TataClientPositioning build() {
            return new TataClientPositioning();
        }
    }

    public static class TataClientPositioning {
    }
}
