// Stand-in for AppLovin MAX, an ad service (see README.md).
package com.applovin.mediation

class MaxAd(val adUnitId: String)

class MaxError(val message: String)

interface MaxRewardedAdListener {
    fun onAdLoaded(ad: MaxAd)

    fun onAdLoadFailed(adUnitId: String, error: MaxError)
}
