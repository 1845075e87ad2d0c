// Stand-in for the AlienAds mediation adapter; only its class is named, as a request's extras key.
package com.aliendroid.alienads.config

class AppLovinCustomEventInterstitial
