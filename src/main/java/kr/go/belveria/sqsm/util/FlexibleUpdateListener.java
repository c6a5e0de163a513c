package kr.go.belveria.sqsm.util;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

class FlexibleUpdateListener implements OnSuccessListener<AppUpdateInfo>{

    final BaseActivity activity;

    FlexibleUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Acts only when Play reports an update as available (2) and type 1, immediate, is
        // allowed; otherwise nothing happens.
        if (appUpdateInfo.updateAvailability() == 2) { // 업데이트 가능 상태
            if (appUpdateInfo.isUpdateTypeAllowed(1)) { // 즉시 업데이트
                try {
                    // Request code 1000 comes back with this flow's activity result;
                    // ImmediateUpdateListener uses the same code.
                    activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, (Activity) activity.mContext, 1000);
                } catch (IntentSender.SendIntentException e) {
                    Log.e(activity.TAG, "SendIntentException - " + e);
                } catch (Exception e) {
                    Log.e(activity.TAG, "SendIntentException - " + e);
                }
            }
        }
    }
}
