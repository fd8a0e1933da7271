/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which the registry does not serve: only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
