// Stand-in for the Google Mobile Ads SDK's Ad Manager classes (see ../Ads.kt).
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.answer
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdManagerAdRequest : AdRequest() {
    class Builder {
        fun build() = AdManagerAdRequest()
    }
}

class AdManagerInterstitialAd(adUnitId: String) : InterstitialAd(adUnitId) {
    companion object {
        /**
         * Answers inside this call, unlike the real SDK, which calls back later.
         */
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: AdManagerInterstitialAdLoadCallback) =
            callback.answer(adUnitId) { AdManagerInterstitialAd(it) }
    }
}

abstract class AdManagerInterstitialAdLoadCallback : AdLoadCallback<AdManagerInterstitialAd>()
