package kr.go.belveria.sqsm.util;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

class FlexibleUpdateListener implements OnSuccessListener<AppUpdateInfo>{

    final BaseActivity activity;

    FlexibleUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Acts only when Play reports an update as available and an immediate update is allowed;
        // otherwise nothing happens.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) { // 업데이트 가능 상태
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) { // 즉시 업데이트
                try {
                    // MY_REQUEST_CODE comes back with this flow's activity result;
                    // ImmediateUpdateListener uses the same code.
                    activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, (Activity) activity.mContext, activity.MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    Log.e(activity.TAG, "SendIntentException - " + e);
                } catch (Exception e) {
                    Log.e(activity.TAG, "SendIntentException - " + e);
                }
            }
        }
    }
}
