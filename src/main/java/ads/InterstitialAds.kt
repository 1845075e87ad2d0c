/*
 * Starts interstitial loads on several ad networks and keeps the results. Each public loader
 * passes a fixed network name and its unit id to the private load, then passes the caller's backup
 * name and id, so both loads run together. load picks the SDK call by the exact network name. Ads
 * that an SDK returns through a callback reach googleInterstitial or appLovinAd through the
 * listeners in Listeners.kt, while the lateinit fields hold SDK objects that load creates itself.
 * Reading a lateinit field before load has assigned it throws
 * UninitializedPropertyAccessException.
 */
package ads

import alien.AlienSdk
import android.app.Activity
import callbacks.AlienCallbacks
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ironsource.mediationsdk.IronSource
import com.startapp.sdk.adsbase.StartAppAd

/**
 * Each loader loads the main network's interstitial, then the backup network's right away, not after
 * a failure.
 * Loaded ads are kept here.
 */
object InterstitialAds {
    /**
     * Rebuilt on every APPLOVIN-D load, main or backup. It is created with no ad; the received ad
     * arrives separately in appLovinAd.
     */
    lateinit var appLovinInterstitial: AppLovinInterstitialAdDialog
    /**
     * Set only by an APPLOVIN-M load. When main and backup are both APPLOVIN-M, the backup's
     * instance replaces the main one.
     */
    lateinit var maxInterstitial: MaxInterstitialAd
    /**
     * Holds the instance from the latest FACEBOOK load, whose placementId is the id that load was
     * given.
     */
    lateinit var facebookInterstitial: com.facebook.ads.InterstitialAd
    /**
     * Set by a STARTAPP load, which uses no unit id.
     */
    lateinit var startAppInterstitial: StartAppAd

    /** AdMob's or Ad Manager's loaded interstitial. */
    var googleInterstitial: InterstitialAd? = null
    /**
     * Filled by AppLovinInterstitialListener when a zone load succeeds. It stays null after a
     * failure and until the callback arrives.
     */
    var appLovinAd: AppLovinAd? = null

    /**
     * The main GOOGLE-ADS load goes through Ad Manager. An ADMOB backup goes through load's
     * default request instead.
     */
    fun loadGoogleAds(activity: Activity, backupNetwork: String, interstitialId: String, backupInterstitialId: String) {
        load(activity, "GOOGLE-ADS", interstitialId)
        load(activity, backupNetwork, backupInterstitialId)
    }

    /**
     * The main ALIEN-V load installs a fresh AlienCallbacks in AlienSdk before it loads.
     */
    fun loadAlienV(activity: Activity, backupNetwork: String, interstitialId: String, backupInterstitialId: String) {
        load(activity, "ALIEN-V", interstitialId)
        load(activity, backupNetwork, backupInterstitialId)
    }

    /**
     * The IRON branch never reads interstitialId, so only the backup uses an id here.
     */
    fun loadIronSource(activity: Activity, backupNetwork: String, interstitialId: String, backupInterstitialId: String) {
        load(activity, "IRON", interstitialId)
        load(activity, backupNetwork, backupInterstitialId)
    }

    /** The five extras go into the AdMob request as keywords. */
    fun loadAdMob(
        activity: Activity,
        backupNetwork: String,
        interstitialId: String,
        backupInterstitialId: String,
        extra1: String,
        extra2: String,
        extra3: String,
        extra4: String,
        extra5: String
    ) {
        // Each extra is passed to addKeyword as it is, empty ones included.
        val builder = AdRequest.Builder()
        for (keyword in arrayOf(extra1, extra2, extra3, extra4, extra5)) builder.addKeyword(keyword)
        // Only the main ADMOB load gets the keyword request. An ADMOB backup uses load's default
        // request with no keywords.
        load(activity, "ADMOB", interstitialId, builder.build())
        load(activity, backupNetwork, backupInterstitialId)
    }

    fun loadAppLovin(activity: Activity, backupNetwork: String, interstitialId: String, backupInterstitialId: String) {
        load(activity, "APPLOVIN-D", interstitialId)
        load(activity, backupNetwork, backupInterstitialId)
    }

    fun loadAppLovinMax(activity: Activity, backupNetwork: String, interstitialId: String, backupInterstitialId: String) {
        load(activity, "APPLOVIN-M", interstitialId)
        load(activity, backupNetwork, backupInterstitialId)
    }

    /**
     * If the backup is also FACEBOOK, both loads share facebookInterstitial, so the backup's
     * instance is what remains.
     */
    fun loadFacebook(activity: Activity, backupNetwork: String, interstitialId: String, backupInterstitialId: String) {
        load(activity, "FACEBOOK", interstitialId)
        load(activity, backupNetwork, backupInterstitialId)
    }

    /** StartApp takes no unit id. */
    fun loadStartApp(activity: Activity, backupNetwork: String, backupInterstitialId: String) {
        // The empty id only fills the parameter; the STARTAPP branch never reads it.
        load(activity, "STARTAPP", "")
        load(activity, backupNetwork, backupInterstitialId)
    }

    /** Loads one network's interstitial, main or backup; an unlisted network loads nothing. */
    private fun load(activity: Activity, network: String, id: String, adMobRequest: AdRequest = AdRequest.Builder().build()) {
        // Matching is exact and case-sensitive. For example, "admob" or the test value "NONE"
        // matches no branch, and with no else branch no error is raised either.
        when (network) {
            "APPLOVIN-D" -> {
                // The zone load and the dialog creation are independent. The listener later stores
                // the received ad in appLovinAd, while the dialog is rebuilt on each call.
                AppLovinSdk.getInstance(activity).adService.loadNextAdForZoneId(id, AppLovinInterstitialListener())
                appLovinInterstitial = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity)
            }
            "IRON" -> IronSource.loadInterstitial()
            "APPLOVIN-M" -> {
                // A new instance is built on each call, so an earlier one in maxInterstitial is
                // replaced, not reloaded.
                maxInterstitial = MaxInterstitialAd(id, activity)
                maxInterstitial.loadAd()
            }
            "ADMOB" -> InterstitialAd.load(activity, id, adMobRequest, AdMobInterstitialListener())
            "FACEBOOK" -> {
                facebookInterstitial = com.facebook.ads.InterstitialAd(activity, id)
                facebookInterstitial.loadAd()
            }
            "GOOGLE-ADS" -> AdManagerInterstitialAd.load(activity, id, AdManagerAdRequest.Builder().build(), AdManagerInterstitialListener())
            "STARTAPP" -> {
                startAppInterstitial = StartAppAd(activity)
                startAppInterstitial.loadAd(StartAppInterstitialListener())
            }
            "ALIEN-V" -> {
                // The callback is set before loadInterstitial so that AlienCallbacks logs the
                // outcome of this load. A later ALIEN-V load replaces it.
                AlienSdk.interstitialCallback = AlienCallbacks()
                AlienSdk.loadInterstitial(activity, id)
            }
        }
    }
}
