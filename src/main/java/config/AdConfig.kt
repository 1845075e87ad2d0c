package config

/**
 * Ad and redirect settings. Network names: GOOGLE-ADS, ADMOB, ALIEN-M, ALIEN-V, IRON, APPLOVIN-D,
 * APPLOVIN-M, APPLOVIN-D-NB, APPLOVIN-M-NB (no banner), FACEBOOK and STARTAPP. The ids are placeholders.
 */
object AdConfig {
    /**
     * Both networks must be one of the names above. Any other name loads nothing for it.
     */
    var mainNetwork = "ADMOB"
    var backupNetwork = "APPLOVIN-M"
    var initId = "init-id"
    var bannerId = "banner-id"
    var interstitialId = "interstitial-id"
    var backupInterstitialId = "backup-interstitial-id"
    var rewardedId = "rewarded-id"
    var backupRewardedId = "backup-rewarded-id"
    var adMobExtra1 = ""
    var adMobExtra2 = ""
    var adMobExtra3 = ""
    var adMobExtra4 = ""
    var adMobExtra5 = ""
    /**
     * A string flag: "1" redirects to redirectUrl, and the tests show "0" does not.
     */
    var redirectEnabled = "0"
    var redirectUrl = ""
}
