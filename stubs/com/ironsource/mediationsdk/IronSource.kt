// Stand-in for the IronSource SDK, an ad service; it calls no listener (see README.md).
package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.FrameLayout
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

object IronSource {
    fun init(activity: Activity, appKey: String) {}

    fun setConsent(consent: Boolean) {}

    fun setMetaData(key: String, value: String) {}

    /**
     * Never capped here; IronSource answers from its placement settings.
     */
    fun isInterstitialPlacementCapped(placementName: String) = false

    fun loadInterstitial() {}

    fun setRewardedVideoListener(listener: RewardedVideoListener) {}

    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity)

    fun loadBanner(banner: IronSourceBannerLayout, placementName: String) {}
}

class ISBannerSize private constructor() {
    companion object {
        val BANNER = ISBannerSize()
    }
}

/** A plain view in the banner's place. */
class IronSourceBannerLayout(activity: Activity) : FrameLayout(activity)
