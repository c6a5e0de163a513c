/*
 * Positive button of the language dialog: saves the selected language on the application object,
 * opens AgreeActivity and finishes the language screen.
 */
package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LanguageConfirmListener implements DialogInterface.OnClickListener {

    final LanguageItemClickListener owner;

    LanguageConfirmListener(LanguageItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.mApplicationSQSM.setLocalLang(owner.activity.selectedLanguage);
        owner.activity.startActivity(new Intent(owner.activity.mContext, AgreeActivity.class));
        owner.activity.finish();
    }
}
