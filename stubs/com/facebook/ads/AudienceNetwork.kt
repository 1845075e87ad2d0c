// Stand-in for Meta's Audience Network SDK, an ad service (see README.md).
package com.facebook.ads

import android.content.Context
import android.view.View

object AudienceNetworkAds {
    /**
     * Does nothing; the real call starts the SDK.
     */
    fun initialize(context: Context) {}
}

interface Ad {
    val placementId: String
}

class AdError(val errorMessage: String)

interface RewardedVideoAdListener {
    fun onAdLoaded(ad: Ad)

    fun onError(ad: Ad, error: AdError)
}

/** No listener is given to it, so a load tells nobody. */
class InterstitialAd(context: Context, override val placementId: String) : Ad {
    fun loadAd() {}
}

class RewardedVideoAd(context: Context, override val placementId: String) : Ad {
    fun buildLoadAdConfig() = RewardedVideoAdLoadConfigBuilder()

    /**
     * Answers inside this call; the real SDK loads over the network and answers later.
     */
    fun loadAd(config: RewardedVideoLoadAdConfig) {
        val listener = config.listener ?: return
        if (placementId.isBlank()) listener.onError(this, AdError("blank placement id")) else listener.onAdLoaded(this)
    }

    class RewardedVideoAdLoadConfigBuilder {
        private var listener: RewardedVideoAdListener? = null

        fun withAdListener(listener: RewardedVideoAdListener): RewardedVideoAdLoadConfigBuilder {
            this.listener = listener
            return this
        }

        fun build() = RewardedVideoLoadAdConfig(listener)
    }

    class RewardedVideoLoadAdConfig(val listener: RewardedVideoAdListener?)
}

class AdSize private constructor() {
    companion object {
        val BANNER_HEIGHT_50 = AdSize()
    }
}

/** A plain view in the banner's place. */
class AdView(context: Context, placementId: String, size: AdSize) : View(context) {
    fun loadAd() {}
}
