/*
 * Connects the Play Core in-app update and review APIs to MainActivity's managers and snackbar.
 * The update path runs in order: UpdateResultListener starts the flexible flow when an update is
 * available, InstallStateListener waits for the download and asks the activity for its snackbar,
 * and SnackbarRestartListener's click completes the install. ReviewResultListener launches the
 * review flow only after a successful request.
 */
package update

import android.util.Log
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.ralbenix.skins_ladybug.MainActivity

/** Shows the restart snackbar once a flexible update has been downloaded. */
class InstallStateListener(val activity: MainActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // Every other install status is ignored, so the snackbar appears only for DOWNLOADED.
        if (state.installStatus() == InstallStatus.DOWNLOADED) activity.showUpdateSnackbar()
    }
}

/** Starts the flexible update flow (request code 17326); also logs a failed review request. */
class UpdateResultListener(val activity: MainActivity) : OnSuccessListener<AppUpdateInfo>, OnFailureListener {
    override fun onSuccess(info: AppUpdateInfo) {
        // Both checks must pass; an available update that does not allow FLEXIBLE is not started.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            activity.updateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 17326)
        }
    }

    override fun onFailure(e: Exception) {
        // Logged under the "Review" tag, with the prefix that MainActivityTest looks for.
        Log.e("Review", "review request failed: " + e.message)
    }
}

/** Launches the review flow when the request succeeds. */
class ReviewResultListener(val activity: MainActivity) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        // A failed task is dropped here without a log.
        if (task.isSuccessful) activity.reviewManager.launchReviewFlow(activity, task.result)
    }
}

/** The snackbar's RESTART action: installs the downloaded update. */
class SnackbarRestartListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Installs the update that has already been downloaded; MainActivityTest sees the fake
        // manager's install splash as the result.
        activity.updateManager.completeUpdate()
    }
}
