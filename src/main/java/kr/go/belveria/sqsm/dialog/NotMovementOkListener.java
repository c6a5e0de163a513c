package kr.go.belveria.sqsm.dialog;

import android.content.Intent;
import android.view.View;

class NotMovementOkListener implements View.OnClickListener {
    final NotMovementDialog dialog;

    NotMovementOkListener(NotMovementDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v){
        // With flag "move2" set() makes no BeepAlarm, so there may be none to stop or release.
        if(dialog.motionTracker != null){
            dialog.motionTracker.stopPlayer();
            dialog.motionTracker.releasePlayer();
        }
        // Sends an Intent with action "MOTION" through b.m.a.b_2 before the dialog finishes.
        Intent sendIntent = new Intent("MOTION");
        b.m.a.b_2.a(dialog.mContext).a(sendIntent);
        dialog.finish();

    }

}
