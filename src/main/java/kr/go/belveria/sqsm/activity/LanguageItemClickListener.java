/*
 * Reacts to a tap in the language list. It records the code at the tapped position and applies it
 * at once, then asks for confirmation in a dialog. LanguageConfirmListener and
 * LanguageCancelListener handle that dialog's buttons.
 */
package kr.go.belveria.sqsm.activity;

import android.app.AlertDialog;
import android.view.View;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.a.OnItemClickListener;

class LanguageItemClickListener implements OnItemClickListener {
    final SelectLanguageActivity activity;

    LanguageItemClickListener(SelectLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // pos indexes languageCodes directly, so the list rows must follow the order of that
        // array.
        activity.selectedLanguage = activity.languageCodes[pos];
        activity.changeConfiguration(activity.selectedLanguage);

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity.mContext);
        // Not cancelable, so only Yes or Cancel can close it.
        dialog.setCancelable(false);

        dialog.setTitle(activity.mContext.getString(R.string.select_language));
        dialog.setMessage(activity.mContext.getString(R.string.select_lang));
        dialog.setPositiveButton(activity.mContext.getString(R.string.yes),
                new LanguageConfirmListener(this));
        dialog.setNegativeButton(activity.mContext.getString(R.string.cancel), new LanguageCancelListener(this));
        dialog.create().show();
    }
}
