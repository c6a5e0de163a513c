/*
 * Dialog key listener that consumes the back key so the dialog does not act on it; every other key
 * returns false and gets default handling.
 */
package kr.go.belveria.sqsm.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final PermissionGuideDialog owner;

    BackKeyListener(PermissionGuideDialog dialog) {
        owner = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) return true;
        return false;
    }

}
