package mediation

import ads.AlienInterstitialCallback
import ads.InterstitialAds
import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** ALIEN-M serves AdMob ads: AdConfig's ALIEN-M ids are keys into adUnitIds. */
object AlienAds {
    /**
     * Empty until filled elsewhere. Keys are AdConfig's ALIEN-M ids, and values are AdMob unit
     * ids.
     */
    val adUnitIds = HashMap<String, String>()

    /** A key missing from adUnitIds loads with an empty id. */
    fun loadRewarded(activity: Activity, key: String, listener: RewardedAdLoadCallback) {
        // An empty id makes AdMob fail the load; tests expect "blank ad unit id".
        RewardedAd.load(activity, adUnitIds[key] ?: "", AdRequest.Builder().build(), listener)
    }
}

/** Keeps the ALIEN-M interstitial and tells the callback how the load ended. */
class AlienInterstitialListener(val callback: AlienInterstitialCallback) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        // The ad is stored before the callback runs, so the callback can already find it in
        // InterstitialAds.
        InterstitialAds.googleInterstitial = ad
        callback.onLoaded(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) = callback.onFailed(error)
}
