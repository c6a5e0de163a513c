/*
 * Routes the map screen's three buttons by view id. Save opens a confirmation dialog, cancel
 * finishes the activity, and search starts the address search for a result.
 */
package kr.go.belveria.sqsm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import kr.go.belveria.sqsm.R;

/**
 * Buttons of the map screen: save asks before the camera position is looked up and returned
 * (MapConfirmListener), cancel closes, search opens the address search (request 1000).
 */
class NaverMapClickListener implements View.OnClickListener {
    final NaverMapActivity activity;

    NaverMapClickListener(NaverMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_location_regist:
                new AlertDialog.Builder(activity.mContext)
                        .setMessage(R.string.location_info_save)
                        .setPositiveButton(R.string.check, new MapConfirmListener(this))
                        .setNegativeButton(R.string.cancel, new MapDismissListener(this))
                        .show();
                break;
            case R.id.bt_location_cancel:
                activity.finish();
                break;
            case R.id.bt_search_address:
                // Request code 1000 tells the activity's onActivityResult which screen returned
                // the result.
                activity.startActivityForResult(new Intent(activity.mContext, SearchAddressActivity.class), 1000);
                break;
        }
    }
}
