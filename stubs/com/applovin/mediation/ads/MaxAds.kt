// Stand-in for AppLovin MAX's ads (see README.md).
package com.applovin.mediation.ads

import android.app.Activity
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener

/** No listener is set on it, so a load tells nobody. */
class MaxInterstitialAd(val adUnitId: String, activity: Activity) {
    fun loadAd() {}
}

class MaxRewardedAd private constructor(val adUnitId: String) {
    private var listener: MaxRewardedAdListener? = null

    fun setListener(listener: MaxRewardedAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        val listener = listener ?: return
        if (adUnitId.isBlank()) listener.onAdLoadFailed(adUnitId, MaxError("blank ad unit id")) else listener.onAdLoaded(MaxAd(adUnitId))
    }

    companion object {
        /**
         * New per call here; MAX keeps one per unit id.
         */
        fun getInstance(adUnitId: String, activity: Activity) = MaxRewardedAd(adUnitId)
    }
}

/** A plain view in the banner's place. */
class MaxAdView(adUnitId: String, activity: Activity) : View(activity) {
    fun loadAd() {}
}
