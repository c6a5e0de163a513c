/*
 * Click handler for the help screen's close button that finishes that screen.
 */
package kr.go.belveria.sqsm.activity;

import android.view.View;

class FaqCloseListener implements View.OnClickListener {
    final FAQActivity activity;

    FaqCloseListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
