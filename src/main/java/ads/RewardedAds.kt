/*
 * Starts rewarded-ad loads on a main network and a backup network at once, and holds the SDK
 * objects involved. Every loader except loadGoogleAds sends its main load through the private
 * load. loadGoogleAds calls RewardedAd.load directly with an Ad Manager request. Google results
 * arrive in googleRewarded through AdMobRewardedListener. The other networks' ads stay inside the
 * lateinit objects that load creates, and only their outcome is logged. Reading a lateinit field
 * before its network has loaded throws UninitializedPropertyAccessException.
 */
package ads

import android.app.Activity
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.RewardedVideoAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.ironsource.mediationsdk.IronSource
import com.onesignal.IronSourceRewardListener
import com.onesignal.RewardListener
import com.startapp.sdk.adsbase.StartAppAd
import mediation.AlienAds

/**
 * Each loader loads the main network's rewarded ad, then the backup network's right away, not after
 * a failure.
 * Loaded ads are kept here.
 */
object RewardedAds {
    /**
     * Recreated on every APPLOVIN-D load. The preloaded ad stays inside this object.
     */
    lateinit var appLovinRewarded: AppLovinIncentivizedInterstitial
    lateinit var startAppRewarded: StartAppAd
    /**
     * Set by each APPLOVIN-M load, together with a new listener.
     */
    lateinit var maxRewarded: MaxRewardedAd
    lateinit var facebookRewarded: RewardedVideoAd

    /** AdMob's or Ad Manager's loaded rewarded ad. */
    var googleRewarded: RewardedAd? = null

    fun loadGoogleAds(activity: Activity, backupNetwork: String, rewardedId: String, backupRewardedId: String) {
        // GOOGLE-ADS has no case in load, so this main load is made here. A GOOGLE-ADS backup
        // passed to any loader loads nothing.
        RewardedAd.load(activity, rewardedId, AdManagerAdRequest.Builder().build(), AdMobRewardedListener())
        load(activity, backupNetwork, backupRewardedId)
    }

    fun loadAlienM(activity: Activity, backupNetwork: String, rewardedId: String, backupRewardedId: String) {
        // The ALIEN-M id is a key that AlienAds maps to an AdMob unit id. An unmapped key loads
        // with an empty id.
        load(activity, "ALIEN-M", rewardedId)
        load(activity, backupNetwork, backupRewardedId)
    }

    /** IronSource loads rewarded videos by itself; this only listens. */
    fun loadIronSource(activity: Activity, backupNetwork: String, backupRewardedId: String) {
        // The empty id is never read; the IRON branch only installs IronSourceRewardListener.
        load(activity, "IRON", "")
        load(activity, backupNetwork, backupRewardedId)
    }

    fun loadAdMob(activity: Activity, backupNetwork: String, rewardedId: String, backupRewardedId: String) {
        // Unlike InterstitialAds.loadAdMob, this request gets no keywords.
        load(activity, "ADMOB", rewardedId)
        load(activity, backupNetwork, backupRewardedId)
    }

    fun loadAppLovin(activity: Activity, backupNetwork: String, rewardedId: String, backupRewardedId: String) {
        load(activity, "APPLOVIN-D", rewardedId)
        load(activity, backupNetwork, backupRewardedId)
    }

    fun loadAppLovinMax(activity: Activity, backupNetwork: String, rewardedId: String, backupRewardedId: String) {
        load(activity, "APPLOVIN-M", rewardedId)
        load(activity, backupNetwork, backupRewardedId)
    }

    /** StartApp takes no unit id. */
    fun loadStartApp(activity: Activity, backupNetwork: String, backupRewardedId: String) {
        load(activity, "STARTAPP", "")
        load(activity, backupNetwork, backupRewardedId)
    }

    /** Loads one network's rewarded ad, main or backup; an unlisted network loads nothing. */
    private fun load(activity: Activity, network: String, id: String) {
        // The cases differ from InterstitialAds.load: GOOGLE-ADS and ALIEN-V have no case here,
        // and ALIEN-M has one. The same backup name can therefore load an interstitial but no
        // rewarded ad, or the reverse.
        when (network) {
            "APPLOVIN-D" -> {
                appLovinRewarded = AppLovinIncentivizedInterstitial.create(id, AppLovinSdk.getInstance(activity))
                // The listener only logs; the ad it reports is held by appLovinRewarded.
                appLovinRewarded.preload(AppLovinRewardedListener())
            }
            "IRON" -> IronSource.setRewardedVideoListener(IronSourceRewardListener())
            "STARTAPP" -> {
                startAppRewarded = StartAppAd(activity)
                // The video listener is set before loading, so a completed video is logged as a
                // reward.
                startAppRewarded.setVideoListener(RewardListener())
                // REWARDED_VIDEO mode selects a rewarded video for this StartAppAd load.
                startAppRewarded.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, StartAppRewardedListener())
            }
            "ADMOB" -> RewardedAd.load(activity, id, AdRequest.Builder().build(), AdMobRewardedListener())
            "ALIEN-M" -> AlienAds.loadRewarded(activity, id, AlienRewardedListener())
            "APPLOVIN-M" -> {
                maxRewarded = MaxRewardedAd.getInstance(id, activity)
                // The listener is set before loadAd, so the load result has somewhere to go.
                maxRewarded.setListener(MaxRewardedListener())
                maxRewarded.loadAd()
            }
            "FACEBOOK" -> {
                facebookRewarded = RewardedVideoAd(activity, id)
                // The listener is attached through a load config built from the same instance. Its
                // success line carries the placement id.
                facebookRewarded.loadAd(facebookRewarded.buildLoadAdConfig().withAdListener(FacebookRewardedListener()).build())
            }
        }
    }
}
