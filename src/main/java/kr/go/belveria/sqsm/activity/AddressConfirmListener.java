/*
 * Click handler that sends the picked address back to the screen that opened the detail-address
 * screen and closes it. The base address and the typed detail are joined with one space, so "A"
 * and "B" come back as "A B". An empty detail still leaves the trailing space.
 */
package kr.go.belveria.sqsm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AddressConfirmListener implements View.OnClickListener {
    final InputAddrDetailActivity activity;

    AddressConfirmListener(InputAddrDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The component set on the intent plays no part in delivery here: the intent is only used
        // as result data for the caller's result callback.
        Intent intent = new Intent(activity.getApplicationContext(), EnrollmentActivity.class);
        intent.putExtra("address", activity.addressView.getText().toString() + " " + activity.addressDetailEdit.getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
