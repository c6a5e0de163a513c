/*
 * Dialog key listener that makes the back key close the menu dialog.
 */
package kr.go.belveria.sqsm.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class MenuBackKeyListener implements DialogInterface.OnKeyListener {
    final BaseActivity activity;

    public MenuBackKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-down is consumed by returning true; the matching key-up and every other key
        // return false and get the dialog's default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            activity.menuDialog.dismiss();
            return true;
        }
        return false;
    }
}
