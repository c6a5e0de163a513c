/*
 * Dialog button handler that finishes the intro screen, with no other effect.
 */
package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;

class IntroCloseListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;

    IntroCloseListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
