/*
 * Dialog button handler that wipes the app's stored preferences and then closes the intro screen.
 */
package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;

class IntroResetListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;

    IntroResetListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mApplicationSQSM.clearPrefs();
        activity.finish();
    }
}
