/*
 * Starts the main network's SDK and builds its banner, both driven by AdConfig.mainNetwork. init
 * and loadBanner match names separately, so a name can be handled by one and not the other:
 * APPLOVIN-M gets a banner but no init here, and the -NB names get init but no banner. tag is the
 * log tag that the ad listeners and loggers write under.
 */
package utils

import ads.AppLovinInitListener
import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import alien.AlienSdk
import com.applovin.adview.AppLovinAdView
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.StartAppSDK
import config.AdConfig
import mediation.AlienAds

/** Starts the main network's SDK and shows its banner. */
object AdsManager {
    const val tag = "Ads"

    /** ALIEN-V and APPLOVIN-M are started by MainActivity itself. */
    fun init(activity: Activity) {
        // A name with no case, such as "UNLISTED" in AdsTest, starts nothing and raises no error.
        when (AdConfig.mainNetwork) {
            "GOOGLE-ADS", "ADMOB", "ALIEN-M" -> MobileAds.initialize(activity)
            "IRON" -> IronSource.init(activity, AdConfig.initId)
            "APPLOVIN-D", "APPLOVIN-D-NB", "APPLOVIN-M-NB" -> AppLovinSdk.initializeSdk(activity, AppLovinInitListener())
            "FACEBOOK" -> AudienceNetworkAds.initialize(activity)
            "STARTAPP" -> StartAppSDK.init(activity, AdConfig.initId, false)
        }
    }

    /** Adds the main network's banner to layout; the -NB networks and unlisted ones show none. */
    fun loadBanner(activity: Activity, layout: RelativeLayout) {
        val banner: View = when (AdConfig.mainNetwork) {
            "GOOGLE-ADS", "ADMOB", "ALIEN-M" -> AdView(activity).apply {
                // For ALIEN-M, bannerId is a key into AlienAds.adUnitIds, and a missing key gives
                // an empty unit id. For example, adUnitIds["banner-id"] = "x" makes the unit id
                // "x".
                adUnitId = if (AdConfig.mainNetwork == "ALIEN-M") AlienAds.adUnitIds[AdConfig.bannerId] ?: "" else AdConfig.bannerId
                // The unit id and size are both set before loadAd, which AdView needs in order to
                // load.
                setAdSize(AdSize.BANNER)
                loadAd(AdRequest.Builder().build())
            }
            "ALIEN-V" -> AlienSdk.createBanner(activity, AdConfig.bannerId)
            "IRON" -> IronSource.createBanner(activity, ISBannerSize.BANNER).also { IronSource.loadBanner(it, AdConfig.bannerId) }
            "APPLOVIN-D" -> AppLovinAdView(AppLovinAdSize.BANNER, AdConfig.bannerId, activity).apply { loadNextAd() }
            "APPLOVIN-M" -> MaxAdView(AdConfig.bannerId, activity).apply { loadAd() }
            "FACEBOOK" -> com.facebook.ads.AdView(activity, AdConfig.bannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50).apply { loadAd() }
            "STARTAPP" -> Banner(activity)
            else -> return
        }
        // Reached only when a view was built. The else branch returns first and leaves layout
        // empty, which AdsTest counts as 0 children.
        layout.addView(banner)
    }
}
