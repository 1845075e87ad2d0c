/*
 * Receives load results from the ad SDKs and either stores the ad in InterstitialAds or
 * RewardedAds, or only logs the outcome. loaded and failed write every line under AdsManager.tag
 * in the forms "<what> loaded: <id>" and "<what> failed: <reason>", which the tests read back. The
 * AdMob, Ad Manager and AppLovin interstitial listeners store the ad without logging success. Most
 * rewarded and StartApp listeners only log, because the SDK object created by the loader holds the
 * ad. Consent handling is chained: a successful consent update triggers the form, and a failure at
 * either step is logged.
 */
package ads

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import utils.AdsManager

/**
 * For example, loaded("interstitial", "i") logs "interstitial loaded: i" at debug level.
 */
internal fun loaded(what: String, id: String) {
    Log.d(AdsManager.tag, "$what loaded: $id")
}

/**
 * Logs at error level. A null reason appears as the text "null" through the string template.
 */
internal fun failed(what: String, reason: String?) {
    Log.e(AdsManager.tag, "$what failed: $reason")
}

/** What the ADMOB consent step sent. */
object ConsentHolder {
    /**
     * Both stay null until the ADMOB consent step assigns them. AdsTest resets them before each
     * case.
     */
    var requestParameters: ConsentRequestParameters? = null
    var consentInformation: ConsentInformation? = null
}

/** Loads and shows the consent form when one is required. */
class ConsentFormListener(val activity: Activity) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Runs only after consent information has updated. The form is loaded and shown only when the
     * SDK says one is required.
     */
    override fun onConsentInfoUpdateSuccess() {
        // A null error ends silently; only a non-null FormError is logged.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
            if (error != null) failed("consent form", error.message)
        }
    }
}

class ConsentErrorListener : ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Logs "consent update failed: ..." and loads no form on this path.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) = failed("consent update", error.message)
}

/** Told by mediation.AlienInterstitialListener how the ALIEN-M interstitial load ended. */
class AlienInterstitialCallback {
    /**
     * Logs the unit id the ad reports, so an ALIEN-M load shows the resolved id, for example
     * "interstitial loaded: admob-i".
     */
    fun onLoaded(ad: InterstitialAd) = loaded("interstitial", ad.adUnitId)

    fun onFailed(error: LoadAdError) = failed("interstitial", error.message)
}

class AdMobInterstitialListener : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        // Overwrites any earlier ad. With two Google loads in flight, the callback that arrives
        // last decides what is kept.
        InterstitialAds.googleInterstitial = ad
    }

    /**
     * A failure leaves googleInterstitial as it was, which may still hold an ad from another load.
     */
    override fun onAdFailedToLoad(error: LoadAdError) = failed("interstitial", error.message)
}

class AdManagerInterstitialListener : AdManagerInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        // AdManagerInterstitialAd is a subtype of InterstitialAd, so it fits the same field as
        // AdMob's ad.
        InterstitialAds.googleInterstitial = ad
    }

    override fun onAdFailedToLoad(error: LoadAdError) = failed("interstitial", error.message)
}

class AdMobRewardedListener : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        // ADMOB, GOOGLE-ADS and ALIEN-M rewarded loads all land here, and the last success is the
        // one kept.
        RewardedAds.googleRewarded = ad
    }

    override fun onAdFailedToLoad(error: LoadAdError) = failed("rewarded", error.message)
}

/** AlienAds loads an AdMob rewarded ad, so its answer is kept as AdMob's is. */
typealias AlienRewardedListener = AdMobRewardedListener

class AppLovinInterstitialListener : AppLovinAdLoadListener {
    override fun adReceived(ad: AppLovinAd) {
        // Stores without logging, so a successful APPLOVIN-D interstitial is seen only through
        // appLovinAd.
        InterstitialAds.appLovinAd = ad
    }

    /**
     * For example, an errorCode of 5 logs "interstitial failed: AppLovin error 5".
     */
    override fun failedToReceiveAd(errorCode: Int) = failed("interstitial", "AppLovin error $errorCode")
}

/** The incentivized interstitial holds its preloaded ad itself. */
class AppLovinRewardedListener : AppLovinAdLoadListener {
    /**
     * Logs the zone id of the received ad, such as "rewarded loaded: r".
     */
    override fun adReceived(ad: AppLovinAd) = loaded("rewarded", ad.zoneId)

    override fun failedToReceiveAd(errorCode: Int) = failed("rewarded", "AppLovin error $errorCode")
}

class AppLovinInitListener : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(config: AppLovinSdkConfiguration) {
        // Only logs; the configuration passed in is not read.
        Log.d(AdsManager.tag, "AppLovin initialised")
    }
}

class MaxRewardedListener : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd) = loaded("rewarded", ad.adUnitId)

    /**
     * The failure line carries the MaxError message, not the adUnitId received alongside it.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) = failed("rewarded", error.message)
}

class FacebookRewardedListener : RewardedVideoAdListener {
    override fun onAdLoaded(ad: Ad) = loaded("rewarded", ad.placementId)

    /**
     * Logs AdError.errorMessage; the failed Ad is not read.
     */
    override fun onError(ad: Ad, error: AdError) = failed("rewarded", error.errorMessage)
}

class StartAppInterstitialListener : AdEventListener {
    override fun onReceiveAd(ad: com.startapp.sdk.adsbase.Ad) = loaded("interstitial", "StartApp")

    /**
     * The logged reason is the fixed text "StartApp", and the nullable ad is not read.
     */
    override fun onFailedToReceiveAd(ad: com.startapp.sdk.adsbase.Ad?) = failed("interstitial", "StartApp")
}

class StartAppRewardedListener : AdEventListener {
    /**
     * Uses the same fixed-text logging as the interstitial listener, under "rewarded".
     */
    override fun onReceiveAd(ad: com.startapp.sdk.adsbase.Ad) = loaded("rewarded", "StartApp")

    override fun onFailedToReceiveAd(ad: com.startapp.sdk.adsbase.Ad?) = failed("rewarded", "StartApp")
}
