/*
 * Checks, under Robolectric, what MainActivity's start-up loads for each main network. reset puts
 * AdConfig and the shared ad holders into a known state. start launches MainActivity with a chosen
 * network and returns the banner layout's child count. The tests then read the stored ads and the
 * log lines under the Ads tag. The backup is set to NONE, which matches no network, so only main
 * loads run unless a test sets a backup.
 */
package com.ralbenix.skins_ladybug

import ads.ConsentHolder
import ads.InterstitialAds
import ads.RewardedAds
import alien.AlienSdk
import android.os.Looper
import android.widget.RelativeLayout
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.onesignal.RewardListener
import config.AdConfig
import mediation.AlienAds
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import utils.AdsManager

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * The holders are shared singletons that survive between tests, so every field a test reads is
     * reset here, and again between table rows.
     */
    @Before
    fun reset() {
        AdConfig.redirectEnabled = "0"
        AdConfig.backupNetwork = "NONE"
        AdConfig.interstitialId = "i"
        AdConfig.rewardedId = "r"
        AdConfig.backupInterstitialId = "backup-i"
        AdConfig.backupRewardedId = "backup-r"
        InterstitialAds.googleInterstitial = null
        InterstitialAds.appLovinAd = null
        RewardedAds.googleRewarded = null
        ConsentHolder.requestParameters = null
        ConsentHolder.consentInformation = null
        AlienSdk.rewardedCallback = null
        // An empty map makes every ALIEN-M key resolve to an empty unit id unless a test adds a
        // mapping.
        AlienAds.adUnitIds.clear()
    }

    /** Starts MainActivity with mainNetwork and returns its banner count. */
    private fun start(mainNetwork: String): Int {
        AdConfig.mainNetwork = mainNetwork
        // The log is cleared before each launch so adsLog sees only this start's messages.
        ShadowLog.reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper lets queued callbacks run before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle()
        // The count is 1 when loadBanner added a view and 0 when it returned early.
        return activity.findViewById<RelativeLayout>(R.id.layAds).childCount
    }

    private fun adsLog() = ShadowLog.getLogsForTag(AdsManager.tag).map { it.msg }

    @Test
    fun eachMainNetworkKeepsItsAdsAndBanner() {
        // Each row names a main network, its expected banner count and the checks to run after
        // start.
        class Row(val network: String, val banner: Int, val check: () -> Unit)
        fun googleAds() {
            assertEquals("i", InterstitialAds.googleInterstitial!!.adUnitId)
            assertEquals("r", RewardedAds.googleRewarded!!.adUnitId)
        }
        fun appLovinD() {
            assertEquals("i", InterstitialAds.appLovinAd!!.zoneId)
            assertTrue("rewarded loaded: r" in adsLog())
        }
        val rows = listOf(
            Row("GOOGLE-ADS", 1) { googleAds(); assertTrue(InterstitialAds.googleInterstitial is AdManagerInterstitialAd) },
            Row("ADMOB", 1) { googleAds() },
            Row("ALIEN-V", 1) {
                // ALIEN-V's interstitial stays inside AlienSdk, so its success shows only in the
                // log.
                assertTrue("interstitial loaded: i" in adsLog())
                assertTrue(AlienSdk.rewardedCallback is RewardListener)
            },
            Row("IRON", 1) {},
            Row("APPLOVIN-D", 1) { appLovinD() },
            Row("APPLOVIN-D-NB", 0) { appLovinD() },
            Row("APPLOVIN-M", 1) { assertTrue("rewarded loaded: r" in adsLog()) },
            Row("APPLOVIN-M-NB", 0) { assertTrue("rewarded loaded: r" in adsLog()) },
            Row("FACEBOOK", 1) { assertEquals("i", InterstitialAds.facebookInterstitial.placementId); assertTrue("rewarded loaded: r" in adsLog()) },
            Row("STARTAPP", 1) { assertEquals(listOf("interstitial loaded: StartApp", "rewarded loaded: StartApp"), adsLog()) },
            Row("UNLISTED", 0) { assertEquals(listOf<String>(), adsLog()) },
        )
        // Each row resets and relaunches so that one network's stored ads cannot satisfy the next
        // row's checks.
        for (row in rows) {
            reset()
            // The network name is the assertion message, so a failure shows which row broke.
            assertEquals(row.network, row.banner, start(row.network))
            row.check()
        }
    }

    @Test
    fun alienMLooksItsIdsUpInAlienAds() {
        // The configured ids "i" and "r" act as keys, and the mapped ids are the ones expected to
        // load.
        AlienAds.adUnitIds["i"] = "admob-i"
        AlienAds.adUnitIds["r"] = "admob-r"
        assertEquals(1, start("ALIEN-M"))
        assertEquals("admob-i", InterstitialAds.googleInterstitial!!.adUnitId)
        assertEquals("admob-r", RewardedAds.googleRewarded!!.adUnitId)
        assertTrue("interstitial loaded: admob-i" in adsLog())
    }

    @Test
    fun blankOrUnknownIdsTakeTheFailurePath() {
        // An empty ADMOB id must fail and leave googleInterstitial null.
        AdConfig.interstitialId = ""
        start("ADMOB")
        assertNull(InterstitialAds.googleInterstitial)
        assertTrue("interstitial failed: blank ad unit id" in adsLog())

        reset()
        // A key missing from adUnitIds becomes an empty id, so ALIEN-M fails for both the
        // interstitial and the rewarded ad.
        AdConfig.interstitialId = "missing-key"
        start("ALIEN-M")
        assertNull(InterstitialAds.googleInterstitial)
        assertNull(RewardedAds.googleRewarded)
        assertTrue("interstitial failed: blank ad unit id" in adsLog())
    }

    @Test
    fun backupNetworkLoadsBesideTheMainOne() {
        // With a FACEBOOK backup, the ADMOB main ads and the backup ids all end up loaded
        // together.
        AdConfig.backupNetwork = "FACEBOOK"
        start("ADMOB")
        assertEquals("i", InterstitialAds.googleInterstitial!!.adUnitId)
        assertEquals("backup-i", InterstitialAds.facebookInterstitial.placementId)
        assertEquals("r", RewardedAds.googleRewarded!!.adUnitId)
        assertTrue("rewarded loaded: backup-r" in adsLog())
    }

    @Test
    fun adMobConsentKeepsItsParametersAndInformation() {
        start("ADMOB")
        // Only non-null is checked, not what the consent values contain.
        assertNotNull(ConsentHolder.requestParameters)
        assertNotNull(ConsentHolder.consentInformation)
    }
}
