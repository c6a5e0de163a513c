/*
 * Drives SearchAddressActivity under Robolectric. Each test builds the screen, types a keyword,
 * taps search and waits for the adapter to fill. It then clicks a row and checks what leaves the
 * screen. The tests cover Korean and English searches, the refusal of an empty keyword, and paging
 * through the extra row after the results. They also cover the three ways a pick returns: zone
 * code and address to a plain caller, a hand-off through InputAddrDetailActivity back to
 * EnrollmentActivity, and a LocationData for the enrolment location. Results arrive later, so
 * every check on the adapter comes after a waitFor on its size.
 */
package kr.go.belveria.sqsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.ServerTest;
import kr.go.belveria.sqsm.data.servicedata.LocationData;

public class SearchAddressActivityTest extends ServerTest {

    /**
     * Takes the opening intent from the caller, so the same helper serves a plain start and the
     * intent a form started. setup() brings the screen to resumed before the keyword is typed and
     * search is clicked. The helper does not wait for results; callers do that.
     */
    private SearchAddressActivity search(Intent intent, String keyword) {
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_searchBar)).setText(keyword);
        search.findViewById(R.id.bt_search).performClick();
        return search;
    }

    private void clickRow(SearchAddressActivity search, int position) {
        RecyclerView list = search.findViewById(R.id.rv_searchResult);
        // RecyclerView makes no view holders until it is measured and laid out. The 20000-pixel
        // height keeps every row on screen, including the extra row at position 10, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void koreanSearchListsTenAPageAndMoreLoadsTheNextPage() {
        SearchAddressActivity search = search(new Intent(), "테헤란로");
        waitFor("first page", () -> search.adapter.getAddresses().size() == 10);
        assertEquals("서울특별시 강남구 테헤란로 100", search.adapter.getAddresses().get(0).getRoadAddr());
        // Ten addresses plus one more row make 11 items, and the click at position 10 below lands
        // on that extra row.
        assertEquals(11, search.adapter.getItemCount());

        clickRow(search, 10);
        // The click fetches the next page: the list grows from 10 to 12, so the second page adds
        // two addresses, the last at index 11.
        waitFor("second page", () -> search.adapter.getAddresses().size() == 12);
        assertEquals("서울특별시 강남구 테헤란로 210", search.adapter.getAddresses().get(11).getRoadAddr());
    }

    @Test
    public void englishSearchListsTheEnglishAddresses() {
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        // Switches to English before typing, so each result carries the English road address and
        // the Korean one as separate fields.
        search.findViewById(R.id.bt_choiceEnglish).performClick();
        ((EditText) search.findViewById(R.id.et_searchBar)).setText("Sejong-daero");
        search.findViewById(R.id.bt_search).performClick();
        waitFor("results", () -> search.adapter.getAddresses().size() == 1);

        assertEquals("209 Sejong-daero, Jongno-gu, Seoul", search.adapter.getAddresses().get(0).getRoadAddr());
        assertEquals("서울특별시 종로구 세종대로 209", search.adapter.getAddresses().get(0).getKorAddr());
    }

    @Test
    public void emptyKeywordListsNothing() {
        SearchAddressActivity search = search(new Intent(), "");
        waitFor("refusal", () -> "Enter a keyword.".equals(ShadowToast.getTextOfLatestToast()));
        // The refused search leaves the adapter with no rows at all, not even the extra row.
        assertEquals(0, search.adapter.getItemCount());
    }

    @Test
    public void pickForTheMapReturnsZoneCodeAndAddress() {
        SearchAddressActivity search = search(new Intent(), "세종대로");
        waitFor("results", () -> search.adapter.getAddresses().size() == 1);
        // Opened with a plain intent, the pick ends the screen at once with RESULT_OK, the zone
        // code and the address.
        clickRow(search, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("03172", shadowOf(search).getResultIntent().getStringExtra("zoneCode"));
        assertEquals("서울특별시 종로구 세종대로 209", shadowOf(search).getResultIntent().getStringExtra("address"));
        assertTrue(search.isFinishing());
    }

    private EnrollmentActivity coronaForm() throws Exception {
        // The user info is set before buildActivity, so the form is created with this login and
        // nationality.
        app.userInfo = new JSONObject().put("LOGIN_ID", "CORONA").put("MNGR_SN", "M0002").put(app.getString(R.string.national_kr), "US");
        return Robolectric.buildActivity(EnrollmentActivity.class).setup().get();
    }

    @Test
    public void findAddressGoesThroughTheDetailScreenBackToTheForm() throws Exception {
        EnrollmentActivity enroll = coronaForm();
        enroll.findViewById(R.id.bt_findAddress).performClick();
        Intent toSearch = shadowOf(enroll).getNextStartedActivity();
        // The intent the form started opens the search screen, so the search sees how the form
        // asked for it.
        SearchAddressActivity search = search(toSearch, "세종대로");
        waitFor("results", () -> search.adapter.getAddresses().size() == 1);
        clickRow(search, 0);

        Intent toDetail = shadowOf(search).getNextStartedActivity();
        // With FLAG_ACTIVITY_FORWARD_RESULT the detail screen's result goes to the form that
        // started the search, not to the search screen.
        assertTrue((toDetail.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        InputAddrDetailActivity detail = Robolectric.buildActivity(InputAddrDetailActivity.class, toDetail).setup().get();
        ((EditText) detail.findViewById(R.id.et_address_detail)).setText("Room 301");
        detail.findViewById(R.id.bt_address_confirm).performClick();

        String address = shadowOf(detail).getResultIntent().getStringExtra("address");
        // The detail text is appended to the picked address after one space.
        assertEquals("서울특별시 종로구 세종대로 209 Room 301", address);
        // Robolectric does not pass results between activities, so the detail result is handed to
        // the form by hand, under the intent the form used to start the search.
        shadowOf(enroll).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(address, ((TextView) enroll.findViewById(R.id.et_enroll_location)).getText().toString());
    }

    @Test
    public void pickForTheEnrolmentLocationReturnsTheAddressParts() throws Exception {
        EnrollmentActivity enroll = coronaForm();
        // A province code and the region labels are set before the location button is clicked.
        enroll.inputData.setISLPRSN_CTPRVN_CODE("11");
        ((TextView) enroll.findViewById(R.id.bt_sido)).setText("서울특별시");
        ((TextView) enroll.findViewById(R.id.bt_sigungu)).setText("강남구");
        enroll.findViewById(R.id.bt_add_enroll_location).performClick();
        SearchAddressActivity search = search(shadowOf(enroll).getNextStartedActivity(), "테헤란로 110");
        waitFor("results", () -> search.adapter.getAddresses().size() == 1);
        clickRow(search, 0);
        // Here the close is awaited before the result intent is read.
        waitFor("result", search::isFinishing);

        // The result is a serializable LocationData. The keyword "테헤란로 110" comes back split into
        // road name and building number, with the full road address and the dong in parentheses as
        // the extra part.
        LocationData place = (LocationData) shadowOf(search).getResultIntent().getSerializableExtra("address");
        assertEquals("테헤란로", place.getISLLC_RN());
        assertEquals("110", place.getISLLC_BULD_NO());
        assertEquals("서울특별시 강남구 테헤란로 110", place.getNEW_ADDR());
        assertEquals("(역삼동)", place.getISLLC_ETC_ADRES());
    }
}
