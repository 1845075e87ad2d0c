// Stand-in for the Google Mobile Ads SDK's interstitial (see ../Ads.kt).
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.answer

open class InterstitialAd(val adUnitId: String) {
    companion object {
        /**
         * Calls back at once; the real SDK answers later.
         */
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            callback.answer(adUnitId) { InterstitialAd(it) }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
