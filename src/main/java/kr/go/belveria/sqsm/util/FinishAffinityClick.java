/*
 * Dialog button listener that, whatever button was pressed, finishes the activity and every
 * activity below it sharing its task affinity.
 */
package kr.go.belveria.sqsm.util;

import android.content.DialogInterface;

class FinishAffinityClick implements DialogInterface.OnClickListener{

    final BaseActivity activity;

    FinishAffinityClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
