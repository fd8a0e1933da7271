/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which the registry does not serve: only the members this app calls. */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public class AppOpenAd extends StandInFullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        answerOnMainThread(() -> callback.onAdLoaded(new AppOpenAd()));
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
