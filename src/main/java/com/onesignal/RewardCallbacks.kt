package com.onesignal

import alien.AlienSdk
import android.util.Log
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.startapp.sdk.adsbase.adlisteners.VideoListener
import utils.AdsManager

/** AlienSdk's rewarded callback and StartApp's video listener: logs the reward. */
class RewardListener : AlienSdk.RewardedCallback, VideoListener {
    /**
     * Rewards are logged only; nothing is granted here. Tests check that ALIEN-V sets this as
     * AlienSdk.rewardedCallback.
     */
    override fun onRewarded(unitId: String) {
        Log.d(AdsManager.tag, "reward earned: $unitId")
    }

    override fun onVideoCompleted() {
        Log.d(AdsManager.tag, "reward earned: StartApp video")
    }
}

/** IronSource's rewarded video listener: logs the reward. */
class IronSourceRewardListener : RewardedVideoListener {
    override fun onRewardedVideoAdRewarded(placement: Placement) {
        // Logs amount then name, e.g. "reward earned: 10 coins".
        Log.d(AdsManager.tag, "reward earned: " + placement.rewardAmount + " " + placement.rewardName)
    }
}
