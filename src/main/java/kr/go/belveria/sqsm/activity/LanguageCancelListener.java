/*
 * Negative button of the language dialog: it only closes the dialog. The language applied on the
 * item tap is not reverted here.
 */
package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;

class LanguageCancelListener implements DialogInterface.OnClickListener {

    final LanguageItemClickListener owner;

    LanguageCancelListener(LanguageItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
