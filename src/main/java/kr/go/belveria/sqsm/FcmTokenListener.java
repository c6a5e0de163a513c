/*
 * Receives the result of the instance-ID request made by ApplicationSQSM.requestFcmToken and
 * stores the token in the application's fcmToken field on success. On failure it logs the
 * exception and leaves the field unchanged.
 */
package kr.go.belveria.sqsm;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

class FcmTokenListener implements OnCompleteListener<InstanceIdResult> {

    final ApplicationSQSM app;

    FcmTokenListener(ApplicationSQSM app) {
        this.app = app;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Log.w(app.tag, "getInstanceId - ", task.getException());
            return;
        }

        app.fcmToken = task.getResult().getToken();
        Log.e(app.tag, "FCM 토큰: " + app.fcmToken);
    }
}
