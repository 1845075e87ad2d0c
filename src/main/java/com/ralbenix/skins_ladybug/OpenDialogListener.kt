/*
 * Click listener that shows MainActivity's shared exit-dialog overlay.
 */
package com.ralbenix.skins_ladybug

import android.view.View

class OpenDialogListener : View.OnClickListener {
    override fun onClick(v: View?) {
        MainActivity.dialogLayout.visibility = View.VISIBLE
    }
}
