/*
 * Moves the focus from the whole-degree body heat field to the decimal field once two characters
 * are in it.
 */
package kr.go.belveria.sqsm.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Once the two digits of the whole degrees are typed, the decimal field takes the focus.
 */
class SymptomTextWatcher implements TextWatcher {
    final SelfDiagnosisActivity activity;

    SymptomTextWatcher(SelfDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit that leaves exactly two characters moves the focus, including deleting back
        // down to two.
        if (s.length() == 2) {
            activity.bodyHeat2Input.requestFocus();
        }
    }
}
