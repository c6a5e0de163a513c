/*
 * Dialog button handler for NaverMapClickListener that only dismisses the dialog whose button was
 * pressed, whatever the button index.
 */
package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;

class MapDismissListener implements DialogInterface.OnClickListener {

    final NaverMapClickListener owner;

    MapDismissListener(NaverMapClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
