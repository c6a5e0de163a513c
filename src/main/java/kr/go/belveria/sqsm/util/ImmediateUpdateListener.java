/*
 * Success listener for an app update info query that hands the info back to the activity's
 * AppUpdateManager to show the immediate update flow.
 */
package kr.go.belveria.sqsm.util;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

class ImmediateUpdateListener implements OnSuccessListener<AppUpdateInfo>{

    final BaseActivity activity;

    ImmediateUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Resumes an immediate update already in progress; other states are ignored.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) { // 업데이트 진행 중 상태
            try {
                // mContext must be an Activity; the result comes back under MY_REQUEST_CODE, and
                // only SendIntentException is caught here, unlike the flexible listener which also
                // catches any Exception.
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, (Activity) activity.mContext, activity.MY_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                Log.e(activity.TAG, "SendIntentException - " + e);
            }
        }
    }
}
