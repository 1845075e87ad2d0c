// Stand-in for the AppLovin SDK, an ad service (see README.md).
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    val adService = AppLovinAdService()

    fun interface SdkInitializationListener {
        fun onSdkInitialized(config: AppLovinSdkConfiguration)
    }

    companion object {
        private val instance = AppLovinSdk()

        fun getInstance(context: Context) = instance

        /**
         * Calls the listener at once, unlike the real SDK, which answers after initializing.
         */
        fun initializeSdk(context: Context, listener: SdkInitializationListener) =
            listener.onSdkInitialized(AppLovinSdkConfiguration())
    }
}

class AppLovinSdkConfiguration

object AppLovinPrivacySettings {
    /**
     * Stores nothing here; the real SDK keeps this consent.
     */
    fun setHasUserConsent(hasUserConsent: Boolean, context: Context) {}

    fun setIsAgeRestrictedUser(isAgeRestrictedUser: Boolean, context: Context) {}
}

class AppLovinAdSize private constructor(val label: String) {
    companion object {
        val BANNER = AppLovinAdSize("BANNER")
        val INTERSTITIAL = AppLovinAdSize("INTER")
    }
}

class AppLovinAd(val zoneId: String)

interface AppLovinAdLoadListener {
    fun adReceived(ad: AppLovinAd)

    fun failedToReceiveAd(errorCode: Int)
}

class AppLovinAdService {
    /** Without a zone, the size's label stands for it. */
    fun loadNextAd(size: AppLovinAdSize, listener: AppLovinAdLoadListener) = loadNextAdForZoneId(size.label, listener)

    fun loadNextAdForZoneId(zoneId: String, listener: AppLovinAdLoadListener) =
        if (zoneId.isBlank()) listener.failedToReceiveAd(NO_FILL) else listener.adReceived(AppLovinAd(zoneId))

    private companion object {
        const val NO_FILL = 204
    }
}
