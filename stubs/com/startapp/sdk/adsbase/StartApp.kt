// Stand-in for the StartApp SDK, an ad service; its ads take no unit id (see README.md).
package com.startapp.sdk.adsbase

import android.content.Context
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.adlisteners.VideoListener

object StartAppSDK {
    fun init(context: Context, appId: String, returnAds: Boolean) {}

    fun setUserConsent(context: Context, consentType: String, timestamp: Long, enabled: Boolean) {}
}

open class Ad

class StartAppAd(context: Context) : Ad() {
    enum class AdMode { REWARDED_VIDEO }

    fun setVideoListener(listener: VideoListener) {}

    /**
     * Received at once, never failing, unlike StartApp.
     */
    fun loadAd(listener: AdEventListener) = listener.onReceiveAd(this)

    fun loadAd(mode: AdMode, listener: AdEventListener) = listener.onReceiveAd(this)
}
