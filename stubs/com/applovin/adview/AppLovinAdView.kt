// Stand-in for the AppLovin SDK's ad views (see ../sdk/AppLovinSdk.kt).
package com.applovin.adview

import android.content.Context
import android.view.View
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

class AppLovinInterstitialAdDialog

object AppLovinInterstitialAd {
    fun create(sdk: AppLovinSdk, context: Context) = AppLovinInterstitialAdDialog()
}

class AppLovinIncentivizedInterstitial private constructor(val zoneId: String, val sdk: AppLovinSdk) {
    /**
     * Answers inside this call; the real SDK loads over the network and answers later.
     */
    fun preload(listener: AppLovinAdLoadListener) = sdk.adService.loadNextAdForZoneId(zoneId, listener)

    companion object {
        fun create(zoneId: String, sdk: AppLovinSdk) = AppLovinIncentivizedInterstitial(zoneId, sdk)
    }
}

/** A plain view in the banner's place. */
class AppLovinAdView(size: AppLovinAdSize, zoneId: String, context: Context) : View(context) {
    fun loadNextAd() {}
}
