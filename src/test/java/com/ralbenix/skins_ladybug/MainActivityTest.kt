/*
 * Exercises MainActivity under Robolectric: layout and tabs, the exit dialog's buttons, the
 * storage permission and folder creation, the redirect, the signing-hash log, and the update and
 * review paths. Most tests call start, which builds the activity through setup and idles the main
 * looper so posted work finishes. The update tests keep the ActivityController instead, so they
 * can destroy the activity partway through the flow. defaults pins mainNetwork to ADMOB and turns
 * the redirect off, because AdConfig is a shared object that other tests change.
 */
package com.ralbenix.skins_ladybug

import alien.AlienSdk
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import config.AdConfig
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSigningInfo
import update.UpdateResultListener
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Permissions granted on this application apply to the next activity started.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun defaults() {
        AdConfig.mainNetwork = "ADMOB"
        // Without this line, a test that enabled the redirect would make later starts finish at
        // once.
        AdConfig.redirectEnabled = "0"
    }

    /**
     * setup drives the activity through create, start, resume and visible before the looper is
     * idled.
     */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * index counts the children of layExit's first child. The tests use 0 to close, 2 to rate and
     * 3 to share.
     */
    private fun dialogButton(activity: MainActivity, index: Int): View =
        (activity.findViewById<RelativeLayout>(R.id.layExit).getChildAt(0) as ViewGroup).getChildAt(index)

    /**
     * The folder the activity is expected to create: the app name under the shared Documents
     * directory.
     */
    private fun folder() = File(
        android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS),
        app.getString(R.string.app_name)
    )

    @Test
    fun startsWithToolbarTabsAndHiddenDialog() {
        val activity = start()
        assertNotNull(activity.findViewById<Toolbar>(R.id.toolbar).navigationIcon)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The titles are listed in pager order.
        assertEquals(listOf("Recent", "Favorite", "More", "Privacy Policy"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layExit).visibility)
    }

    @Test
    fun changingPageRecoloursTabIcons() {
        val activity = start()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Selecting tab 2 moves the pager, and its page listener recolours the icons.
        tabs.getTabAt(2)!!.select()
        idle()
        assertEquals(2, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        val folder = PorterDuffColorFilter(app.getColor(R.color.folder), PorterDuff.Mode.SRC_IN)
        val black = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        // Only index 2 gets the folder colour; every other icon gets Color.BLACK.
        assertEquals(listOf(black, black, folder, black), (0 until 4).map { tabs.getTabAt(it)!!.icon!!.colorFilter })
    }

    @Test
    fun exitDialogOpensClosesRatesAndShares() {
        val activity = start()
        val dialog = activity.findViewById<View>(R.id.layExit)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertEquals(View.VISIBLE, dialog.visibility)
        dialogButton(activity, 0).performClick()
        assertEquals(View.GONE, dialog.visibility)
        // Back reopens the dialog rather than leaving the activity.
        activity.onBackPressed()
        assertEquals(View.VISIBLE, dialog.visibility)

        // Rating starts an ACTION_VIEW intent for the store page and hides the dialog.
        dialogButton(activity, 2).performClick()
        val rate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.sampleapps.skins_ladybug", rate.dataString)
        assertEquals(View.GONE, dialog.visibility)

        // Sharing sends the shareit text, a space and the store address.
        dialogButton(activity, 3).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(
            app.getString(R.string.shareit) + " https://play.google.com/store/apps/details?id=com.sampleapps.skins_ladybug",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun grantedStorageMakesTheFolderWithoutAsking() {
        // The permission is granted before start, so no request is made and the folder is created
        // during start.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = start()
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertTrue(folder().isDirectory)
    }

    @Test
    fun deniedStorageAsksWith114AndAGrantMakesTheFolderAndStartsAlienV() {
        AdConfig.mainNetwork = "ALIEN-V"
        // Cleared so the final assertion can show that ALIEN-V was started after the grant.
        AlienSdk.initId = null
        val activity = start()
        // The grant below must come back with this same request code.
        assertEquals(114, shadowOf(activity).lastRequestedPermission.requestCode)
        // Removes any folder left by another test, so the check below passes only if the grant
        // created it.
        folder().delete()
        activity.onRequestPermissionsResult(
            114, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        assertTrue(folder().isDirectory)
        // Once storage is granted, the ALIEN-V SDK has received AdConfig.initId.
        assertEquals(AdConfig.initId, AlienSdk.initId)
    }

    @Test
    fun redirectOpensTheUrlAndFinishesOnlyWhenEnabled() {
        // With the redirect at "0", the activity stays open.
        assertFalse(start().isFinishing)
        AdConfig.redirectEnabled = "1"
        AdConfig.redirectUrl = "https://example.com/next"
        val activity = start()
        // The redirect URL is the next started activity, and the activity then finishes.
        assertEquals("https://example.com/next", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logsTheSigningCertificateHash() {
        val signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        // A fixed four-byte signature yields a fixed hash, so the log line can be compared
        // exactly.
        Shadow.extract<ShadowSigningInfo>(signingInfo).setSignatures(arrayOf(Signature(byteArrayOf(1, 2, 3, 4))))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signingInfo
        start()
        // Exactly one message is expected under the Signature tag.
        assertEquals(listOf("EtraH/9NR4et4zMxRyAsO0Q+N28="), ShadowLog.getLogsForTag("Signature").map { it.msg })
    }

    /** Sets a FakeAppUpdateManager with an update that the user accepts; destroy runs before the download. */
    private fun downloadUpdate(controller: ActivityController<MainActivity>, destroy: Boolean): FakeAppUpdateManager {
        val activity = controller.get()
        val fake = FakeAppUpdateManager(activity)
        // The fake replaces the real manager before anything registers with it.
        activity.updateManager = fake
        // The activity's own install listener is registered on the fake, which is the route to the
        // snackbar.
        fake.registerListener(activity.updateListener)
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        // UpdateResultListener is attached so the flexible flow starts the way it does in the app.
        fake.appUpdateInfo.addOnSuccessListener(UpdateResultListener(activity))
        idle()
        // The confirmation dialog appears only if both the availability check and the FLEXIBLE
        // check passed.
        assertTrue(fake.isConfirmationDialogVisible)
        fake.userAcceptsUpdate()
        // Destroying here means DOWNLOADED arrives after onDestroy.
        if (destroy) controller.destroy()
        fake.downloadStarts()
        // downloadCompletes reports DOWNLOADED to registered listeners, which is the state
        // InstallStateListener reacts to.
        fake.downloadCompletes()
        idle()
        return fake
    }

    @Test
    fun destroyedActivityNoLongerHearsTheUpdate() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        downloadUpdate(controller, true)
        // No snackbar text view exists, so the destroyed activity showed no snackbar.
        assertNull(controller.get().findViewById<View>(com.google.android.material.R.id.snackbar_text))
    }

    @Test
    fun downloadedUpdateShowsSnackbarAndRestartCompletesIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val fake = downloadUpdate(controller, false)
        val message = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("An update has just been downloaded.", message.text.toString())
        val restart = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        assertEquals("RESTART", restart.text.toString())
        // RESTART calls completeUpdate, which the fake answers with its install splash screen.
        restart.performClick()
        idle()
        assertTrue(fake.isInstallSplashScreenVisible)
    }

    @Test
    fun failedReviewRequestIsLogged() {
        start()
        // Only the prefix is checked, not the exception message that follows it.
        assertTrue(ShadowLog.getLogsForTag("Review").any { it.msg.startsWith("review request failed") })
    }
}
