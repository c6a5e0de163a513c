/*
 * Drawer menu handler that closes any open drawer, then opens the FAQ screen on top of the current
 * activity.
 */
package kr.go.belveria.sqsm.util;

import android.content.Intent;
import android.view.View;

import kr.go.belveria.sqsm.activity.FAQActivity;

class FaqClick implements View.OnClickListener{

    final BaseActivity activity;

    FaqClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mDrawerLayout.closeDrawers();
        activity.startActivity(new Intent(activity.getApplicationContext(), FAQActivity.class));
    }
}
