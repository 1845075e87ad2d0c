package callbacks

import ads.failed
import ads.loaded
import alien.AlienSdk

/** AlienSdk's interstitial callback; AlienSdk keeps the ad itself. */
class AlienCallbacks : AlienSdk.InterstitialCallback {
    /**
     * The tests match "interstitial loaded: i" from this line.
     */
    override fun onInterstitialLoaded(unitId: String) = loaded("interstitial", unitId)

    override fun onInterstitialFailed(error: String) = failed("interstitial", error)
}
