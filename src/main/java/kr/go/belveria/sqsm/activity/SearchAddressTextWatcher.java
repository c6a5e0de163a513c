/*
 * Shows the clear button while the search field holds text and hides it when the field is empty.
 */
package kr.go.belveria.sqsm.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while there is a query to clear.
 */
class SearchAddressTextWatcher implements TextWatcher {
    final SearchAddressActivity activity;

    SearchAddressTextWatcher(SearchAddressActivity activity) {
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
        // INVISIBLE rather than GONE keeps the button's space, so the field does not change width
        // as text comes and goes.
        activity.clearButton.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
