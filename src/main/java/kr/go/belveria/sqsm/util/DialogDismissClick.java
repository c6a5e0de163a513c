/*
 * Closes the menu dialog, but only when the listener was built for the dial_mc or dial_pp dialog;
 * any other stringId makes the click a no-op.
 */
package kr.go.belveria.sqsm.util;

import android.view.View;

import kr.go.belveria.sqsm.R;

class DialogDismissClick implements View.OnClickListener {
    final BaseActivity activity;
    final int stringId;

    DialogDismissClick(BaseActivity activity, int stringId) {
        this.activity = activity;
        this.stringId = stringId;
    }

    @Override
    public void onClick(View v) {
        switch (stringId){
            case R.string.dial_mc:
            case R.string.dial_pp:
                // Expects menuDialog to be non-null when this click arrives.
                activity.menuDialog.dismiss();
                break;
        }
    }
}
