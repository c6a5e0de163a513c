/*
 * Makes the keyboard's search action run the same handler as the search button by clicking that
 * button.
 */
package kr.go.belveria.sqsm.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key does what the search button does.
 */
class SearchAddressEditorListener implements TextView.OnEditorActionListener {
    final SearchAddressActivity activity;

    SearchAddressEditorListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning false for every other action leaves it to the editor's default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // Clicking the button keeps a single search path, so the query is read and sent only in
        // the button's handler.
        activity.searchButton.performClick();
        return true;
    }
}
