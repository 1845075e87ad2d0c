// Stand-in for the StartApp SDK's listeners (see ../StartApp.kt).
package com.startapp.sdk.adsbase.adlisteners

import com.startapp.sdk.adsbase.Ad

interface AdEventListener {
    fun onReceiveAd(ad: Ad)

    fun onFailedToReceiveAd(ad: Ad?)
}

interface VideoListener {
    fun onVideoCompleted()
}
