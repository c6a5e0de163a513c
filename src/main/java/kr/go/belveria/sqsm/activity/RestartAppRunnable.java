/*
 * Restarts the app by starting this package's own launcher intent and then finishing
 * EnrollmentActivity, so the fresh launch takes the place of the current screen.
 */
package kr.go.belveria.sqsm.activity;

import android.content.Intent;

class RestartAppRunnable implements Runnable {
    final EnrollmentActivity activity;

    RestartAppRunnable(EnrollmentActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        activity.startActivity(intent);
        activity.finish();
    }
}
