// Stand-in for the StartApp SDK's banner (see ../../adsbase/StartApp.kt): a plain view in its place.
package com.startapp.sdk.ads.banner

import android.app.Activity
import android.view.View

class Banner(activity: Activity) : View(activity)
