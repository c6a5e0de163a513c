package kr.go.belveria.sqsm;

import android.util.Log;

import c.b.a.b.h.OnCompleteListener;
import c.b.a.b.h.Task;

/**
 * Completion callback for requestFcmToken that stores the result in app.fcmToken.
 */
class FcmTokenListener implements OnCompleteListener<com.google.firebase.iid.InstanceIdResult> {

    final ApplicationSQSM app;

    FcmTokenListener(ApplicationSQSM app) {
        this.app = app;
    }

    @Override
    public void a(Task<com.google.firebase.iid.InstanceIdResult> task) {
        // On this early return app.fcmToken keeps its previous value, null if never set.
        if (!task.e()) {
            Log.w(app.tag, "getInstanceId - ", task.a());
            return;
        }

        app.fcmToken = task.b().a();
        Log.e(app.tag, "FCM 토큰: " + app.fcmToken);
    }
}
