/*
 * Drawer menu handler that closes any open drawer, then starts PrivacyActivity from the current
 * activity.
 */
package kr.go.belveria.sqsm.util;

import android.content.Intent;
import android.view.View;

import kr.go.belveria.sqsm.activity.PrivacyActivity;

class PrivacyClick implements View.OnClickListener{

    final BaseActivity activity;

    PrivacyClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mDrawerLayout.closeDrawers();
        activity.startActivity(new Intent(activity.getApplicationContext(), PrivacyActivity.class));
    }
}
