// Stand-in for the IronSource SDK's reward placement (see ../IronSource.kt).
package com.ironsource.mediationsdk.model

class Placement(val rewardName: String, val rewardAmount: Int)
