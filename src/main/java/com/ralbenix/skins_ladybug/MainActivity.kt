/*
 * Builds the app's main screen: a toolbar, a four-tab pager of fragments, a banner slot and an
 * exit-dialog overlay. The same onCreate also sets up external-storage folders, in-app update and
 * review flows, and ads for the network in AdConfig.mainNetwork, with AdConfig.backupNetwork as a
 * fallback. onCreate runs all of this in one fixed order. The folders and the dialog view are kept
 * in the companion object, so OpenDialogListener can reach them without an activity reference.
 * Storage permission is requested on first run, and onRequestPermissionsResult repeats the folder
 * setup once it is granted. onStart and onStop attach and detach the tab layout on the tab helper,
 * and onDestroy unregisters the update listener that onCreate registered.
 */
package com.ralbenix.skins_ladybug

import ads.AdManagerInterstitialListener
import ads.AdMobInterstitialListener
import ads.AdMobRewardedListener
import ads.AlienInterstitialCallback
import ads.AlienRewardedListener
import ads.AppLovinInitListener
import ads.AppLovinInterstitialListener
import ads.AppLovinRewardedListener
import ads.ConsentErrorListener
import ads.ConsentFormListener
import ads.ConsentHolder
import ads.FacebookRewardedListener
import ads.InterstitialAds
import ads.MaxRewardedListener
import ads.RewardedAds
import ads.StartAppInterstitialListener
import ads.StartAppRewardedListener
import alien.AlienSdk
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.core.app.ActivityCompat
import callbacks.AlienCallbacks
import com.aliendroid.alienads.config.AppLovinCustomEventInterstitial
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.RewardedVideoAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.ump.UserMessagingPlatform
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentRequestParameters
import com.ironsource.mediationsdk.IronSource
import com.onesignal.IronSourceRewardListener
import com.onesignal.RewardListener
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import config.AdConfig
import androidx.core.content.ContextCompat
import fragments.FavoriteFragment
import fragments.MoreFragment
import fragments.PrivacyFragment
import fragments.RecentFragment
import mediation.AlienAds
import mediation.AlienInterstitialListener
import update.InstallStateListener
import update.ReviewResultListener
import update.SnackbarRestartListener
import update.UpdateResultListener
import utils.AdsManager
import utils.TabIconHelper
import java.io.File
import java.security.MessageDigest
import java.util.ArrayList

class MainActivity : AppCompatActivity() {
    // Public lateinit properties can be directly accessed outside the class
    lateinit var tabManager: TabIconHelper
    /**
     * Parallel to fragments: index i of tabTitles and tabColors describes the tab for
     * fragments[i]. tabColors holds color resource ids, not resolved color ints.
     */
    lateinit var tabTitles: Array<String>
    lateinit var tabColors: IntArray

    /**
     * Filled in onCreate and read by the pager adapter by position, so the order of this list is
     * the tab order.
     */
    val fragments: ArrayList<Fragment> = ArrayList()


    /**
     * Assigned in onCreate; onDestroy uses it to unregister updateListener, so it must be set
     * before the activity can be destroyed.
     */
    lateinit var updateManager: AppUpdateManager
    lateinit var reviewManager: ReviewManager

    /**
     * Built when the activity is constructed, then registered with updateManager in onCreate and
     * unregistered in onDestroy; both calls need this same instance.
     */
    val updateListener: InstallStateListener = InstallStateListener(this)




    /**
     * Builds the snackbar with a "RESTART" action handled by SnackbarRestartListener, and
     * keeps it shown until the user acts on it.
     */
    fun showUpdateSnackbar() {

        // Start the search from the drawer layout
        var view: View? = this.findViewById<View>(R.id.drawer_layout)

        var snackbarAttrResourceId = intArrayOf(R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle)

        // Initialize a null parent view
        var parent: ViewGroup? = null
        // Walks up from the drawer layout. The first CoordinatorLayout stops the walk. Otherwise
        // each FrameLayout overwrites parent, and the content FrameLayout stops the walk. For
        // example, drawer -> FrameLayout A -> content gives A first and then content. If
        // drawer_layout is missing, view starts null, the body runs once and parent stays null.
        do {
            // CoordinatorLayouts are optimal.
            if (view is CoordinatorLayout) {
                parent = view
                break
            }

            // This is an absolute fallback. Performance will be a bit worse.
            if (view is FrameLayout) {
                if (view.id == android.R.id.content) {
                    // The activity's content view
                    parent = view
                    break
                }

                // Default to a plain FrameLayout
                parent = view
            }
            // Steps to the parent view; at the view root the parent is not a View, so view becomes
            // null and the loop ends.
            if (view != null) {
                val parentView = view.parent
                // Have to use a temporary var since we're potentially assigning
                // null, and the nullability of the cast doesn't work
                view = if (parentView is View) parentView else null
            }
        } while (view != null)

        // A parent view must be found to display the Snackbar.
        if (parent == null) {
            // Thrown when no CoordinatorLayout or FrameLayout was found, including when
            // drawer_layout is absent; nothing here catches it, so it reaches the caller.
            throw IllegalArgumentException(
                "No suitable parent found from the given view. Please provide a valid view."
            )
        }

        val mContext = parent.context

        // Inflate the content view
        val inflater = LayoutInflater.from(mContext)
        val tv = mContext.obtainStyledAttributes(snackbarAttrResourceId)
        val snackbarLayoutResId = tv.getResourceId(0, -1)
        val snackbarActionLayoutResId = tv.getResourceId(1, -1)
        tv.recycle()


        val content = inflater.inflate(
            if (snackbarLayoutResId != -1 && snackbarActionLayoutResId != -1) R.layout.mtrl_layout_snackbar_include
            else R.layout.design_layout_snackbar_include,
            parent,
            false
        ) as SnackbarContentLayout

        // Create the Snackbar
        val snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_INDEFINITE)
        // Snackbar.make has already built its own content layout as the first child of the
        // snackbar view; the message and action views are taken from that child.
        val snackbarLayout =  snackbar.view as ViewGroup

        val contentLayout =  snackbarLayout.getChildAt(0) as SnackbarContentLayout
        val messageView = contentLayout.getMessageView()
        messageView.text = "An update has just been downloaded."


        snackbar.duration = Snackbar.LENGTH_INDEFINITE

        // Set the action
         val actionTag = "RESTART"
        // A click runs the restart listener first and then dismisses the snackbar, so the snackbar
        // stays up until the user taps the action.
        val snackbarRestartListener = SnackbarRestartListener(this)
        val actionView = contentLayout.getActionView()


        // With the fixed "RESTART" label, the visible branch is taken; an empty label would hide
        // the action and remove its click handler.
        if (TextUtils.isEmpty(actionTag)) {
            actionView.visibility = View.GONE
            actionView.setOnClickListener(null)

        } else {
            actionView.visibility = View.VISIBLE
            actionView.text = actionTag
            actionView.setOnClickListener { snackbarRestartListener.onClick(it); snackbar.dismiss() }
        }


        // Define colors
        val greenColor = resources.getColor(R.color.colorPrimary)
        actionView.setTextColor(greenColor)

        // Show the Snackbar
        snackbar.show()

    }

    /**
     * The View parameter gives these methods the shape of click handlers; v is not read. This one
     * only hides the shared exit overlay.
     */
    fun closedialog(v: View?) {

        dialogLayout.visibility = View.GONE

    }

    /**
     * finishAffinity closes this activity and those below it in the task; System.exit then ends
     * the process with status 0.
     */
    fun exitdialog(v: View?) {
        finishAffinity()
        System.exit(0)
    }

    /**
     * Opens the store page through whichever app handles ACTION_VIEW for that URI, then hides the
     * dialog.
     */
    fun ratedialog(v: View?) {
        val uriUrl =
            Uri.parse("https://play.google.com/store/apps/details?id=com.sampleapps.skins_ladybug")
        val launchBrowser = Intent(Intent.ACTION_VIEW, uriUrl)
        startActivity(launchBrowser)
        dialogLayout.visibility = View.GONE
    }

    /**
     * Hides the dialog, then sends the share string plus the store link as plain text; no chooser
     * is built, so the system resolves the target.
     */
    fun shareialog(v: View?) {
        dialogLayout.visibility = View.GONE
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            resources.getString(R.string.shareit)
                    + " https://play.google.com/store/apps/details?id=com.sampleapps.skins_ladybug"
        )
        intent.type = "text/plain"
        startActivity(intent)
    }

    /**
     * Only request code 17326 is handled here; it shows the result as a toast and a debug log
     * entry. Any other code goes no further than the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 17326) {
            when (resultCode) {
                RESULT_OK -> {
                    if (resultCode == Activity.RESULT_OK) {
                        Toast.makeText(this, "RESULT_OK"+resultCode, Toast.LENGTH_LONG).show()
                        Log.d("RESULT_OK  :", "" + resultCode)
                    }
                }
                RESULT_CANCELED -> {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        Toast.makeText(this, "RESULT_CANCELED"+resultCode, Toast.LENGTH_LONG).show()
                        Log.d("RESULT_CANCELED  :", "" + resultCode)
                    }
                }
                // The Play Core result code for an in-app update flow that failed.
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                        Toast.makeText(this, "RESULT_IN_APP_UPDATE_FAILED" + resultCode, Toast.LENGTH_LONG).show()
                        Log.d("RESULT_IN_APP_FAILED:", "" + resultCode)
                    }
                }
            }
        }
    }

    /**
     * super is never called, so Back never finishes the activity; it only shows the exit overlay,
     * whose buttons decide whether to leave.
     */
    override fun onBackPressed() {
        dialogLayout.visibility = View.VISIBLE
    }


    /**
     * Setup runs in this order: toolbar, permission and folders, optional redirect, signature
     * logging, update and review, ad consent, banner, interstitial and rewarded loads, exit
     * dialog, tabs. tabManager must be set here because onStart reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)

        // The !! asserts that setSupportActionBar installed the toolbar. The up arrow only makes
        // the navigation icon show, and tapping it opens the exit overlay instead of navigating
        // up.
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_menu_24))
        toolbar.setNavigationOnClickListener(OpenDialogListener())

        // If the permission is missing, it is requested with code 114 and the ALIEN-V init waits
        // for onRequestPermissionsResult. If it is already granted, the init and folder setup run
        // now.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                114
            )
        } else {
            // ALIEN-V is the only network given an explicit init call at this point; the WORTISE
            // branch does nothing.
            if (AdConfig.mainNetwork.equals( "ALIEN-V")) {
                AlienSdk.initialize(this,AdConfig.initId)
            } else if (AdConfig.mainNetwork.equals( "WORTISE")) {
            }
            // On API 30 and above, both folders resolve to Documents/<app name> in shared storage.
            // Below that, packDir is the fixed games/... path under the storage root, and appDir
            // is <app name> under the root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/" + getString(
                    R.string.app_name
                ))
            } else {
                packDir = File(
                    (Environment.getExternalStorageDirectory()).toString() + "/games/com.mojang/minecraftpe/"
                )
            }

            // mkdirs also creates missing parents; its false result on failure is not checked.
            if (!packDir.exists()) {
                packDir.mkdirs()
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                appDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/" + getString(
                    R.string.app_name
                ))
            } else {
                appDir = File(
                    (Environment.getExternalStorageDirectory()).toString() + "/" + getString(R.string.app_name)
                )
            }
            if (!appDir.exists()) {
                appDir.mkdirs()
            }
        }


        // These assignments run whatever the permission state, so both lateinit folders are always
        // set once onCreate returns, even if mkdirs cannot create them yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/" + getString(
                R.string.app_name
            ))
        } else {
            packDir = File(
                (Environment.getExternalStorageDirectory()).toString() + "/games/com.mojang/minecraftpe/"
            )
        }

        if (!packDir.exists()) {
            packDir.mkdirs()
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/" + getString(
                R.string.app_name
            ))
        } else {
            appDir = File(
                (Environment.getExternalStorageDirectory()).toString() + "/" + getString(R.string.app_name)
            )
        }

        if (!appDir.exists()) {
            appDir.mkdirs()
        }


        // When the config flag is "1", the configured URL is opened and the activity finishes.
        // finish does not return early, so the rest of onCreate still runs.
        if (AdConfig.redirectEnabled.equals( "1")) {
            val openUrl = Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.redirectUrl))
            startActivity(openUrl)
            finish()
        }

        //*getsig
        var signatures : Array<Signature>;
        var sha : MessageDigest;
        var hashList : MutableList<String>  = ArrayList()
        try{
            // From API 28, signing certificates are read from signingInfo; older versions read the
            // signatures array. Any exception leaves the array empty, so nothing is logged.
            var info = packageManager.getPackageInfo(packageName, if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)  PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                // With several signers, the current APK signers are used; with one, its signing
                // certificate history is used.
                if(info.signingInfo.hasMultipleSigners()){
                    signatures = info.signingInfo.apkContentsSigners
                }else{
                    signatures = info.signingInfo.signingCertificateHistory
                }
            }else{
                signatures = info.signatures
            }
        }catch (e : Exception){
            signatures = arrayOf()
        }

        for(signature in signatures){
            // Each certificate gets a fresh digest. Base64.DEFAULT ends the text with a newline,
            // which trim removes before the text is stored.
            sha = MessageDigest.getInstance("SHA")
            sha.update(signature.toByteArray());
            try {
                var hashCode = Base64.encodeToString(sha.digest(), Base64.DEFAULT)
                hashList.add(hashCode.trim())
            }
            catch (e:Exception){

            }
        }
        // Blank entries are dropped, and each remaining hash is logged at error level under the
        // tag Signature.
        val hashes =  hashList.filterNot{ it.isBlank() }
        for (hash in hashes) {
            Log.e("Signature", hash);
        }

        //end Getsig*

        updateManager=AppUpdateManagerFactory.create(this);
        // updateListener receives install-state changes for downloads; UpdateResultListener
        // receives the update info once the asynchronous fetch succeeds.
        updateManager.registerListener(updateListener)
        updateManager.appUpdateInfo.addOnSuccessListener(UpdateResultListener(this))



        // Completion of the review-flow request goes to ReviewResultListener and failures to
        // UpdateResultListener, which therefore handles both success and failure callbacks.
        reviewManager = ReviewManagerFactory.create((applicationContext) ?: this)
        val request = reviewManager.requestReviewFlow()
         request.addOnCompleteListener(ReviewResultListener(this))
         request.addOnFailureListener(UpdateResultListener(this))

    //Ad - configuration

        when ( AdConfig.mainNetwork) {
          "ALIEN-M" -> {  }
            "STARTAPP" -> {
                // Records consent as given at the current time; the string argument is passed as
                // it stands.
                StartAppSDK.setUserConsent (this,
                    "pas",
                    System.currentTimeMillis(),
                    true);
            }
            "ADMOB" -> {
                // The parameters and consent information are stored in ConsentHolder so
                // ConsentFormListener and ConsentErrorListener can reach them. The update is
                // asynchronous and reports only through those listeners.
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()
                ConsentHolder.requestParameters =   params
                ConsentHolder.consentInformation = UserMessagingPlatform.getConsentInformation(this)
                ConsentHolder.consentInformation!!.requestConsentInfoUpdate(this, ConsentHolder.requestParameters,   ConsentFormListener(this), ConsentErrorListener())

            }
            "IRON" -> {
                // Consent and the privacy metadata keys are set before any IronSource load later
                // in onCreate.
                IronSource.setConsent(true)
                IronSource.setMetaData("do_not_sell", "false")
                IronSource.setMetaData(
                    "is_child_directed",
                    false.toString())
            }
            "APPLOVIN-M" -> {
                // initializeSdk is asynchronous, and the privacy flags are written after it is
                // called; the code does not wait for AppLovinInitListener.
                AppLovinSdk.initializeSdk(this, AppLovinInitListener())
                // Override the saved SDK value for the user
                AppLovinPrivacySettings.setHasUserConsent( true, this);
                AppLovinPrivacySettings.setIsAgeRestrictedUser( false, this);
            }
            "APPLOVIN-D" -> {
                AppLovinPrivacySettings.setIsAgeRestrictedUser( false, this);
                AppLovinPrivacySettings.setHasUserConsent( true, this);
            }
        }



        // Shared ad setup and the banner are handled by AdsManager; the banner goes into the
        // layAds container.
        AdsManager.init(this)
        AdsManager.loadBanner(this, findViewById<RelativeLayout>(R.id.layAds))

        // Most networks load their interstitial through one InterstitialAds loader that takes the
        // backup network and ids; ALIEN-M is loaded inline. A value with no branch loads no
        // interstitial.
        when ( AdConfig.mainNetwork) {
            "GOOGLE-ADS" -> InterstitialAds.loadGoogleAds(this, AdConfig.backupNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId)
            "ALIEN-M" -> {
                val backupNetwork = AdConfig.backupNetwork
                val interstitialId = AdConfig.interstitialId
                val backupInterstitialId = AdConfig.backupInterstitialId
                val interstitialCallback = AlienInterstitialCallback()
                val adRequest = AdRequest.Builder().build()
                // The configured id is mapped through AlienAds.adUnitIds; a missing or empty
                // mapping is loaded with an empty id.
                val alienId = AlienAds.adUnitIds.get(interstitialId)
                InterstitialAd.load(
                    this,
                    if (alienId == null || alienId == "") "" else alienId,
                    adRequest,
                    AlienInterstitialListener(interstitialCallback))
                // The backup network is requested right after the main one, so both ads may end up
                // loaded. Each branch stores its ad object on InterstitialAds or sets the SDK
                // callback.
                when (backupNetwork) {
                    "APPLOVIN-D" -> {
                        val builder = AdRequest.Builder()
                        val extras = Bundle()
                        extras.putString("zone_id", backupInterstitialId)
                        builder.addCustomEventExtrasBundle(AppLovinCustomEventInterstitial::class.java, extras)
                        // loadNextAd preloads through AppLovinInterstitialListener, and the
                        // AppLovinInterstitialAd created next is kept on InterstitialAds for
                        // display.
                        AppLovinSdk.getInstance(this).adService.loadNextAd(AppLovinAdSize.INTERSTITIAL,AppLovinInterstitialListener())

                        InterstitialAds.appLovinInterstitial =AppLovinInterstitialAd.create( AppLovinSdk.getInstance(this), this);
                    }
                    "IRON" -> {
                        IronSource.isInterstitialPlacementCapped(backupInterstitialId)
                        IronSource.loadInterstitial()
                    }
                    "APPLOVIN-M" -> {
                        InterstitialAds.maxInterstitial = MaxInterstitialAd(backupInterstitialId, this)
                        InterstitialAds.maxInterstitial.loadAd()
                    }
                    "ADMOB" -> InterstitialAd.load(
                        this,
                        backupInterstitialId,
                        AdRequest.Builder().build(),
                        AdMobInterstitialListener())
                    "FACEBOOK" -> {
                        InterstitialAds.facebookInterstitial = com.facebook.ads.InterstitialAd(this, backupInterstitialId)
                        InterstitialAds.facebookInterstitial.loadAd()
                    }
                    "GOOGLE-ADS" -> {
                        AdManagerInterstitialAd.load(
                            this,
                            backupInterstitialId,
                            AdManagerAdRequest.Builder().build(),
                            AdManagerInterstitialListener())
                    }
                    "STARTAPP" -> {
                        InterstitialAds.startAppInterstitial = StartAppAd(this)
                        InterstitialAds.startAppInterstitial.loadAd(StartAppInterstitialListener());
                    }
                    "ALIEN-V" -> {
                        // The callback is assigned after loadInterstitial has been called.
                        AlienSdk.loadInterstitial(this, backupInterstitialId)
                        AlienSdk.interstitialCallback = AlienCallbacks()
                    }
                }
            }
            "ALIEN-V" -> InterstitialAds.loadAlienV(this, AdConfig.backupNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId)
            "IRON" -> InterstitialAds.loadIronSource(this, AdConfig.backupNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId)
            "ADMOB" -> InterstitialAds.loadAdMob(
                this,
                AdConfig.backupNetwork,
                AdConfig.interstitialId,
                AdConfig.backupInterstitialId,
                AdConfig.adMobExtra1,
                AdConfig.adMobExtra2,
                AdConfig.adMobExtra3,
                AdConfig.adMobExtra4,
                AdConfig.adMobExtra5
            )
            "APPLOVIN-D" -> InterstitialAds.loadAppLovin(this, AdConfig.backupNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId)
            "APPLOVIN-M" -> InterstitialAds.loadAppLovinMax(this, AdConfig.backupNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId)
            "APPLOVIN-D-NB" -> InterstitialAds.loadAppLovin(this, AdConfig.backupNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId)
            "APPLOVIN-M-NB" -> InterstitialAds.loadAppLovinMax(this, AdConfig.backupNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId)
            "FACEBOOK" -> InterstitialAds.loadFacebook(this, AdConfig.backupNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId)
            "STARTAPP" -> InterstitialAds.loadStartApp(this, AdConfig.backupNetwork, AdConfig.backupInterstitialId)
        }
        // Rewarded loading follows the same network choice. ALIEN-V is loaded inline and the
        // others go through RewardedAds; a value with no branch loads nothing.
        when ( AdConfig.mainNetwork) {
            "GOOGLE-ADS" -> RewardedAds.loadGoogleAds(this, AdConfig.backupNetwork, AdConfig.rewardedId, AdConfig.backupRewardedId)
            "ALIEN-M" -> RewardedAds.loadAlienM(this, AdConfig.backupNetwork, AdConfig.rewardedId, AdConfig.backupRewardedId)
           "ALIEN-V" -> {
            val backupNetwork = AdConfig.backupNetwork
            val rewardedId = AdConfig.rewardedId
            val backupRewardedId = AdConfig.backupRewardedId
            // Any exception from the main or backup load is printed and swallowed, so onCreate
            // goes on to the dialog and tab setup.
            try {
                AlienSdk.loadRewarded(
                    this,
                    rewardedId )
                // The reward callback is assigned after loadRewarded has been called.
                AlienSdk.rewardedCallback =   RewardListener()
                when (backupNetwork) {
                    "APPLOVIN-D" -> {
                        RewardedAds.appLovinRewarded =
                            AppLovinIncentivizedInterstitial.create(backupRewardedId, AppLovinSdk.getInstance(this))
                        RewardedAds.appLovinRewarded.preload(AppLovinRewardedListener())
                    }
                    "IRON" -> {
                        // For IRON only the listener is set; no rewarded load starts in this
                        // branch.
                        IronSource.setRewardedVideoListener(IronSourceRewardListener())
                    }
                    "STARTAPP" -> {
                        RewardedAds.startAppRewarded = StartAppAd(this)
                        RewardedAds.startAppRewarded.setVideoListener(RewardListener())
                        RewardedAds.startAppRewarded.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, StartAppRewardedListener())
                    }
                    "ADMOB" -> {
                        RewardedAd.load(
                            this,
                            backupRewardedId,
                            AdRequest.Builder().build(),
                            AdMobRewardedListener())
                    }
                    "ALIEN-M" -> {
                        AlienAds.loadRewarded(
                            this,
                            backupRewardedId,
                            AlienRewardedListener()

                        )
                    }
                    "APPLOVIN-M" -> {
                        // getInstance returns one shared instance per ad unit id, and the listener
                        // is set after loadAd is called.
                        RewardedAds.maxRewarded = MaxRewardedAd.getInstance(backupRewardedId, this)
                        RewardedAds.maxRewarded.loadAd()
                        RewardedAds.maxRewarded.setListener(MaxRewardedListener())
                    }
                    "FACEBOOK" -> {
                        // The ad is stored on RewardedAds before loading, and its listener is
                        // attached through the load config, not through a setter.
                        val rewardedVideoAd = RewardedVideoAd(this, backupRewardedId)
                        RewardedAds.facebookRewarded = rewardedVideoAd
                        // Create the loadAdConfig
                        val loadAdConfig = rewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(FacebookRewardedListener())
                            .build()
                        rewardedVideoAd.loadAd(loadAdConfig)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
           }
            "IRON" -> RewardedAds.loadIronSource(this, AdConfig.backupNetwork, AdConfig.backupRewardedId)
            "ADMOB" -> {


                RewardedAds.loadAdMob(this, AdConfig.backupNetwork, AdConfig.rewardedId, AdConfig.backupRewardedId)
            }
            "APPLOVIN-D" -> RewardedAds.loadAppLovin(this, AdConfig.backupNetwork, AdConfig.rewardedId, AdConfig.backupRewardedId)
            "APPLOVIN-M" -> {


                RewardedAds.loadAppLovinMax(this, AdConfig.backupNetwork, AdConfig.rewardedId, AdConfig.backupRewardedId)
            }
            "APPLOVIN-M-NB" -> {


                RewardedAds.loadAppLovinMax(this, AdConfig.backupNetwork, AdConfig.rewardedId, AdConfig.backupRewardedId)
            }
            "FACEBOOK" -> {


                // This branch calls the same MAX loader as APPLOVIN-M, with the rewarded ids from
                // AdConfig.
                RewardedAds.loadAppLovinMax(this, AdConfig.backupNetwork, AdConfig.rewardedId, AdConfig.backupRewardedId)
            }
            "APPLOVIN-D-NB" -> RewardedAds.loadAppLovin(this, AdConfig.backupNetwork, AdConfig.rewardedId, AdConfig.backupRewardedId)
            "STARTAPP" -> {

                RewardedAds.loadStartApp(this, AdConfig.backupNetwork, AdConfig.backupRewardedId)
            }
        }


        // Stored in the companion so OpenDialogListener and the dialog handlers can toggle it; it
        // starts hidden.
        dialogLayout = findViewById<RelativeLayout>(R.id.layExit)
            dialogLayout.setVisibility(View.GONE);

        //Tabs
        tabTitles = arrayOf( "Recent", "Favorite", "More", "Privacy Policy")
        tabColors = intArrayOf(R.color.home,R.color.clock, R.color.folder,R.color.menu)

        // The add order sets the pager order and must match the icon, color and title order of the
        // addTab calls below.
        fragments.add( RecentFragment())
        fragments.add( FavoriteFragment())
        fragments.add( MoreFragment())
        fragments.add( PrivacyFragment())

        val mainPager = findViewById<ViewPager>(R.id.viewPager)
        // FragmentPagerAdapter calls getItem only when its fragment manager has no fragment for
        // that position; it then returns the prebuilt instance.
        mainPager.setAdapter( object : FragmentPagerAdapter(getSupportFragmentManager()) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        })
        val mainTabs = findViewById<TabLayout>(R.id.tabLayout)
        // setupWithViewPager builds tabs from the adapter's pages; tabManager.addTab is then
        // called once per page, in page order.
        mainTabs.setupWithViewPager(mainPager)
        tabManager = TabIconHelper(mainTabs)
        tabManager.addTab(R.drawable.ic_baseline_list_24, tabColors[0], tabTitles[0])
        tabManager.addTab(
            R.drawable.ic_baseline_favorite_24,
            tabColors[1],
            tabTitles[1]
        )

        tabManager.addTab(R.drawable.ic_baseline_apps_24, tabColors[2], tabTitles[2])
        tabManager.addTab(R.drawable.ic_baseline_privacy_tip_24, tabColors[3], tabTitles[3])
        tabManager.defaultColor = Color.BLACK
        tabManager.selectTab(0)
        // Register the tab helper as a page change listener of the pager
        mainPager.addOnPageChangeListener(tabManager)
    }

    /**
     * Handles only code 114 from onCreate. When granted, it rebuilds both folders the same way
     * onCreate does; an empty grantResults from a cancelled request counts as denied. The ALIEN-V
     * init runs whether or not permission was granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 114) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    packDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/" + getString(
                        R.string.app_name
                    ))
                } else {
                    packDir = File(
                        (Environment.getExternalStorageDirectory()).toString() + "/games/com.mojang/minecraftpe/"
                    )
                }

                if (!packDir.exists()) {
                    packDir.mkdirs()
                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    appDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/" + getString(
                        R.string.app_name
                    ))
                } else {
                    appDir = File(
                        (Environment.getExternalStorageDirectory()).toString() + "/" + getString(R.string.app_name)
                    )
                }
                if (!appDir.exists()) {
                    appDir.mkdirs()
                }
            }
            if (AdConfig.mainNetwork.equals( "ALIEN-V")) {
                AlienSdk.initialize(this,AdConfig.initId)
            } else if (AdConfig.mainNetwork.equals( "WORTISE")) {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reattaches the tab layout each time the activity becomes visible; onStop clears it so
        // the helper holds no view reference while the activity is stopped.
        tabManager.tabLayout= findViewById(R.id.tabLayout)
    }

    override fun onStop() {
        super.onStop()
        tabManager.tabLayout= null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerListener in onCreate, so no install-state callbacks reach a destroyed
        // activity.
        updateManager.unregisterListener(updateListener)
    }

    /**
     * Static holders that point at the paths and view of the most recently created MainActivity;
     * reading one before onCreate sets it throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var appDir: File
        lateinit var packDir: File
        lateinit var dialogLayout:RelativeLayout

    }
}
