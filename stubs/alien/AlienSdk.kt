// Stand-in for AlienSdk (ALIEN-V), an ad service (see README.md).
package alien

import android.app.Activity
import android.view.View

object AlienSdk {
    var interstitialCallback: InterstitialCallback? = null
    var rewardedCallback: RewardedCallback? = null

    interface InterstitialCallback {
        fun onInterstitialLoaded(unitId: String)

        fun onInterstitialFailed(error: String)
    }

    interface RewardedCallback {
        fun onRewarded(unitId: String)
    }

    var initId: String? = null

    fun initialize(activity: Activity, initId: String) {
        this.initId = initId
    }

    fun loadInterstitial(activity: Activity, unitId: String) {
        val callback = interstitialCallback ?: return
        if (unitId.isBlank()) callback.onInterstitialFailed("blank unit id") else callback.onInterstitialLoaded(unitId)
    }

    fun loadRewarded(activity: Activity, unitId: String) {}

    /** A plain view in the banner's place. */
    fun createBanner(activity: Activity, unitId: String) = View(activity)
}
