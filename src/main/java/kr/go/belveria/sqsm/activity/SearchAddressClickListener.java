/*
 * Dispatches clicks on the address search screen by view id: clearing the query, switching the
 * search language, and running a search. The activity's language field holds "korean" or "english"
 * and is the shared state. The two toggles set it and restyle both buttons, and the search button
 * reads it to choose the Korean or English search. Any other id is ignored.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import kr.go.belveria.sqsm.R;

class SearchAddressClickListener implements View.OnClickListener {

    final SearchAddressActivity activity;

    SearchAddressClickListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_clearQuery:
                // Clearing hides the guide text only in English mode; in Korean mode its
                // visibility is left as it was.
                activity.searchInput.setText(null);

                if (activity.language.equals("english")) {
                    activity.guideText.setVisibility(View.GONE);
                }
                break;

            case R.id.bt_choiceKorean:

                // Work happens only when the language really changes; tapping the active one
                // returns at once. Korean hides the guide with INVISIBLE, which keeps its space in
                // the layout.
                if (!activity.language.equals("korean")) {
                    activity.koreanButton.setBackground(activity.getDrawable(R.drawable.bg_button_bottom_pink));
                    activity.englishButton.setBackground(activity.getDrawable(R.drawable.bg_white));
                    activity.language = "korean";

                    activity.guideText.setVisibility(View.INVISIBLE);
                    activity.resetSearch();
                } else {
                    // do nothing, 버튼 아무 변화 없음
                    return;
                }

                break;

            case R.id.bt_choiceEnglish:

                // English hides the guide with GONE, which removes its space, and resetSearch is
                // called, as in the Korean branch.
                if (!activity.language.equals("english")) {
                    activity.koreanButton.setBackground(activity.getDrawable(R.drawable.bg_white));
                    activity.englishButton.setBackground(activity.getDrawable(R.drawable.bg_button_bottom_pink));
                    activity.language = "english";

                    activity.guideText.setVisibility(View.GONE);
                    activity.resetSearch();
                } else {
                    // do nothing, 버튼 아무 변화 없음
                    return;
                }

                break;

            case R.id.bt_search:
                // Progress starts before the previous results are reset and the request is sent.
                activity.startProgress(activity.getString(R.string.please_wait));

                activity.resetSearch();
                Log.e(activity.TAG, "현재 아이템 갯수 length : " + activity.adapter.getItemCount());

                // The typed text is stored as lastQuery and sent as is; no empty check happens
                // here.
                activity.lastQuery = activity.searchInput.getText().toString();

                if (activity.language.equals("korean"))
                    activity.searchAddress(activity.lastQuery);
                else if (activity.language.equals("english"))
                    activity.searchAddressEnglish(activity.lastQuery);

                break;

            default:
                break;
        }

    }
}
