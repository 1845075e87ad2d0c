// Stand-in for the Google Mobile Ads SDK, an ad service (see README.md).
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle
import android.view.View

open class AdRequest {
    class Builder {
        fun addKeyword(keyword: String) = this

        fun addCustomEventExtrasBundle(adapterClass: Class<*>, extras: Bundle) = this

        fun build() = AdRequest()
    }
}

class LoadAdError(val message: String)

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

/**
 * Answers inside the load call; the real SDK loads over the network and calls back later.
 */
internal fun <AdT> AdLoadCallback<AdT>.answer(adUnitId: String, ad: (String) -> AdT) =
    if (adUnitId.isBlank()) onAdFailedToLoad(LoadAdError("blank ad unit id")) else onAdLoaded(ad(adUnitId))

object MobileAds {
    fun initialize(context: Context) {}
}

class AdSize private constructor() {
    companion object {
        val BANNER = AdSize()
    }
}

/** A plain view in the banner's place. */
class AdView(context: Context) : View(context) {
    var adUnitId = ""

    fun setAdSize(size: AdSize) {}

    fun loadAd(request: AdRequest) {}
}
