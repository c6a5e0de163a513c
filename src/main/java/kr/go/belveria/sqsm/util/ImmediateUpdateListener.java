package kr.go.belveria.sqsm.util;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

class ImmediateUpdateListener implements OnSuccessListener<AppUpdateInfo>{

    final BaseActivity activity;

    ImmediateUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Resumes an update already in progress (3) with type 1 and request code 1000; other
        // states are ignored.
        if (appUpdateInfo.updateAvailability() == 3) { // 업데이트 진행 중 상태
            try {
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, (Activity) activity.mContext, 1000);
            } catch (IntentSender.SendIntentException e) {
                Log.e(activity.TAG, "SendIntentException - " + e);
            }
        }
    }
}
