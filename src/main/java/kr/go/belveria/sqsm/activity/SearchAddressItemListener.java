/*
 * Handles taps on the address search results. The row one past the last address asks for the next
 * page of the last query, in the current language. Any other row sends the address back in the
 * form that className's screen expects. For enrolment, the Korean address is searched again, and
 * enrollCallback receives the full result. The detail screen is started with the result forwarded
 * to the original caller, and any other caller gets the postal code and the addresses as the
 * activity result.
 */
package kr.go.belveria.sqsm.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsm.a.OnItemClickListener;
import kr.go.belveria.sqsm.data.servicedata.SearchAddrData;

/**
 * Row picks of the address list. The "more" row loads the next page of the last query. A picked
 * address goes back the way the caller reads it: for the enrolment form a LocationData from the
 * Korean search (enrollCallback), for the address detail screen its Korean road address, and for
 * the map screen zoneCode, address and addressEnglish.
 */
class SearchAddressItemListener implements OnItemClickListener {
    final SearchAddressActivity activity;

    SearchAddressItemListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // NO_POSITION comes from a row that has already left the adapter, so there is nothing to
        // pick.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The "more" row sits at index size(), one past the last address; with 10 addresses it is
        // position 10.
        if (position == activity.adapter.getAddresses().size()) {
            // The page is raised before the search, so the query asks for the next page.
            activity.page++;
            if (activity.language.equals("korean"))
                activity.searchAddress(activity.lastQuery);
            else
                activity.searchAddressEnglish(activity.lastQuery);
            return;
        }
        SearchAddrData item = activity.adapter.getAddresses().get(position);
        boolean korean = activity.language.equals("korean");
        // A Korean search already holds the Korean road address, while an English one carries the
        // Korean form in getKorAddr.
        String koreanAddress = korean ? item.getRoadAddr() : item.getKorAddr();

        if ("EnrollmentActivity".equals(activity.className)) {
            activity.intent = new Intent();
            activity.startProgress("");
            // The Korean address is searched again with the Korean key, asking for page 1 with 10
            // rows in JSON, so the enrolment callback gets Korean fields even after an English
            // search.
            activity.retrofit.searchAddress(SearchAddressActivity.KOREAN_KEY, 1, 10, koreanAddress, "json").enqueue(activity.enrollCallback);
        } else if (InputAddrDetailActivity.class.getSimpleName().equals(activity.className)) {
            Intent intent = new Intent(activity.mContext, InputAddrDetailActivity.class);
            intent.putExtra("address", koreanAddress);
            // FORWARD_RESULT passes the detail screen's result to the activity that started this
            // one, which makes it safe to finish here.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("zoneCode", item.getZoneCode());
            intent.putExtra("address", koreanAddress);
            // A Korean search has no English form, so the field is sent empty rather than left
            // out.
            intent.putExtra("addressEnglish", korean ? "" : item.getRoadAddr());
            activity.setResult(SearchAddressActivity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
