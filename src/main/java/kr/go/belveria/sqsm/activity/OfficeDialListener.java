/*
 * Opens the dialer with the office number from the ManagerData given at construction. ACTION_DIAL
 * only fills in the number, so the user still places the call.
 */
package kr.go.belveria.sqsm.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kr.go.belveria.sqsm.data.ManagerData;

class OfficeDialListener implements View.OnClickListener {
    final MainActivity activity;
    final ManagerData data;

    OfficeDialListener(MainActivity activity, ManagerData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getOFFM_TELNO()));
        activity.startActivity(intent);
    }
}
