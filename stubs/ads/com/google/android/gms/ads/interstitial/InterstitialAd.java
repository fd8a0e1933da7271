/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which the registry does not serve: only the members this app calls. */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answerOnMainThread(() -> callback.onAdLoaded(new InterstitialAd()));
    }
}
