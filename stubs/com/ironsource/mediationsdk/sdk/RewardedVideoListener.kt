// Stand-in for the IronSource SDK's rewarded video listener (see ../IronSource.kt).
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.model.Placement

interface RewardedVideoListener {
    fun onRewardedVideoAdRewarded(placement: Placement)
}
