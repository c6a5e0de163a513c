/*
 * Robolectric tests of the enrolment form against the test server. Each test sets app.userInfo
 * with a login id, manager serial and nationality before building the activity, because the form
 * reads them on creation. Region codes come from server lists shown in a dialog, the birth date
 * comes from a DatePickerDialog, and the living place comes back as NaverMapActivity's result. A
 * complete form is sent as SQSM0012; on success the person's data and a token are stored and
 * MainActivity opens. Other cases cover filling from a passport record, the deep link, a refused
 * phone permission and a missing name.
 */
package kr.go.belveria.sqsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.ServerTest;
import kr.go.belveria.sqsm.data.UserPPData;
import kr.go.belveria.sqsm.data.servicedata.LocationData;
import retrofit2.Response;

public class EnrollmentActivityTest extends ServerTest {

    private EnrollmentActivity form(String loginId, String managerSn, String nationality) throws Exception {
        // The nationality is put under the key read from R.string.national_kr, so the key follows
        // the app's resources rather than a fixed literal.
        app.userInfo = new JSONObject().put("LOGIN_ID", loginId).put("MNGR_SN", managerSn).put(app.getString(R.string.national_kr), nationality);
        return Robolectric.buildActivity(EnrollmentActivity.class).setup().get();
    }

    /** Opens a code list with the button and picks the entry with this name. */
    private void pick(EnrollmentActivity enroll, int button, String name) {
        enroll.findViewById(button).performClick();
        waitFor("code list", () -> enroll.dialog != null && enroll.dialog.isShowing());
        ListView list = enroll.dialog.findViewById(R.id.lv_disaster_select);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches the item by its shown name, so the test does not depend on the order in
            // which the server lists the regions.
            if (name.equals(list.getAdapter().getItem(i))) shadowOf(list).performItemClick(i);
        }
        // Clearing the field makes the next pick's wait see only the dialog its own button opens,
        // not the one this pick left behind.
        enroll.dialog = null;
    }

    private void pickBirthday(EnrollmentActivity enroll) {
        enroll.findViewById(R.id.tv_birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so (1990, 0, 5) is 5 January 1990, shown as
        // 1990-01-05 and later sent as BRTHDY 19900105.
        picker.updateDate(1990, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the date-set listener has run and written the text before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void regionListsComeFromTheServerAndPicksSetTheCodes() throws Exception {
        EnrollmentActivity enroll = form("MNGR01", "M0001", "US");
        enroll.findViewById(R.id.rb_addr).performClick();
        pick(enroll, R.id.bt_sido, "Seoul");
        pick(enroll, R.id.bt_sigungu, "Gangnam-gu");
        pick(enroll, R.id.bt_dong, "Yeoksam-dong");

        // Each pick narrows the next list: the district code 11680 begins with the province code
        // 11, and the town code 1168010100 begins with 11680.
        assertEquals("11", enroll.inputData.getISLPRSN_CTPRVN_CODE());
        assertEquals("11680", enroll.inputData.getISLPRSN_SIGNGU_CODE());
        assertEquals("1168010100", enroll.inputData.getISLPRSN_DONG_CODE());
        assertEquals("Gangnam-gu", ((Button) enroll.findViewById(R.id.bt_sigungu)).getText().toString());
    }

    @Test
    public void completeFormEnrolsThePersonAndOpensTheMainScreen() throws Exception {
        EnrollmentActivity enroll = form("MNGR01", "M0001", "US");
        ((EditText) enroll.findViewById(R.id.et_enroll_name)).setText("Jane Doe");
        enroll.findViewById(R.id.rb_enroll_woman).performClick();
        ((EditText) enroll.findViewById(R.id.et_enroll_tel)).setText("01011112222");
        ((EditText) enroll.findViewById(R.id.et_enroll_emerTel)).setText("01033334444");
        ((EditText) enroll.findViewById(R.id.et_pass_port)).setText("X1234567");
        pickBirthday(enroll);
        assertEquals("1990-01-05", ((TextView) enroll.findViewById(R.id.tv_birth)).getText().toString());

        // The map screen is not run here; receiveResult hands the form a LocationData under the
        // "address" extra, as NaverMapActivity would on confirming.
        enroll.findViewById(R.id.bt_add_enroll_location).performClick();
        Intent map = shadowOf(enroll).getNextStartedActivity();
        assertEquals(NaverMapActivity.class.getName(), map.getComponent().getClassName());
        LocationData place = new LocationData();
        place.setISLLC_XCNTS("127.0365");
        place.setISLLC_YDNTS("37.5006");
        place.setNEW_ADDR("서울특별시 강남구 테헤란로 100");
        shadowOf(enroll).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("address", place));

        enroll.findViewById(R.id.bt_enroll_regist).performClick();
        // Registration goes over the network, so the test waits for the next started activity
        // instead of checking right after the click.
        waitFor("main screen", () -> shadowOf(enroll).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(enroll).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Jane Doe", server.last("SQSM0012").get("ISLPRSN_NM").getAsString());
        assertEquals("19900105", server.last("SQSM0012").get("BRTHDY").getAsString());
        // Choosing rb_enroll_woman earlier is what produces SEXDSTN_CODE 00102 in the request.
        assertEquals("00102", server.last("SQSM0012").get("SEXDSTN_CODE").getAsString());
        assertEquals("Jane Doe", app.getUserData().getISLPRSN_NM());
        // The serial kept by the app must be one the server holds a record for, which this shows
        // by reading the record back and comparing.
        assertEquals(server.user(app.getUserData().getISLPRSN_SN()).get("ISLPRSN_SN").getAsString(), app.getUserData().getISLPRSN_SN());
        assertTrue(app.getToken().length() > 0);
    }

    @Test
    public void refusedPhonePermissionLeavesThePhoneNumberToThePerson() throws Exception {
        // With READ_PHONE_STATE refused, the form cannot prefill the number, so the field stays
        // empty and editable for the person to type.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        EnrollmentActivity enroll = form("MNGR01", "M0001", "US");

        EditText tel = enroll.findViewById(R.id.et_enroll_tel);
        assertEquals("", tel.getText().toString());
        assertTrue(tel.isEnabled());
    }

    @Test
    public void formWithoutANameIsNotSent() throws Exception {
        EnrollmentActivity enroll = form("MNGR01", "M0001", "US");
        // Counts SQSM0012 requests before the click, so an equal count afterwards proves the
        // empty-name form never reached the server.
        int sent = server.requests("SQSM0012").size();
        enroll.findViewById(R.id.bt_enroll_regist).performClick();

        assertEquals(app.getString(R.string.not_name_message), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests("SQSM0012").size());
    }

    @Test
    public void passportRecordFillsTheFormAndSelectsItsRegions() throws Exception {
        // With login id CORONA and a passport number already kept, the form fetches that
        // passport's record when it is created and fills the fields from it.
        app.passportNumber = "M12345678";
        EnrollmentActivity enroll = form("CORONA", "M0002", "US");
        // Regions are chosen through further list requests after the record arrives, so waiting
        // for the district name covers the whole chain.
        waitFor("district", () -> "Gangnam-gu".equals(((Button) enroll.findViewById(R.id.bt_sigungu)).getText().toString()));

        assertEquals("LEE SOYEON", ((EditText) enroll.findViewById(R.id.et_enroll_name)).getText().toString());
        assertEquals("19900105", enroll.inputData.getBRTHDY());
        assertTrue(((RadioButton) enroll.findViewById(R.id.rb_enroll_woman)).isChecked());
        assertEquals("01055551234", ((EditText) enroll.findViewById(R.id.et_enroll_tel)).getText().toString());
        assertEquals("Seoul", ((Button) enroll.findViewById(R.id.bt_sido)).getText().toString());
        assertEquals("11680", enroll.inputData.getISLPRSN_SIGNGU_CODE());
        // When the record has a town, the detail field puts the town in front of the road address.
        assertEquals("역삼동 테헤란로 100", ((EditText) enroll.findViewById(R.id.et_enroll_addr_detail)).getText().toString());
    }

    @Test
    public void passportRecordWithoutATownKeepsItsAddressAndAnEmptyReplyFillsNothing() throws Exception {
        app.passportNumber = "S11112222";
        EnrollmentActivity enroll = form("CORONA", "M0002", "US");
        waitFor("district", () -> "Jongno-gu".equals(((Button) enroll.findViewById(R.id.bt_sigungu)).getText().toString()));
        // This record has no town, so the detail field keeps the address exactly as the record
        // gives it.
        assertEquals("세종대로 209 Room 5", ((EditText) enroll.findViewById(R.id.et_enroll_addr_detail)).getText().toString());

        EnrollmentActivity empty = form("MNGR01", "M0001", "US");
        UserPPData noRecord = new Gson().fromJson("{\"status\":\"S\",\"data\":{\"psprnbr\":\"S11112222\"}}", UserPPData.class);
        // Feeds the callback a success reply whose data carries only the passport number; with no
        // personal fields it toasts not_data_message and leaves the name empty.
        empty.passportCallback.onResponse(null, Response.success(noRecord));
        assertEquals(app.getString(R.string.not_data_message), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) empty.findViewById(R.id.et_enroll_name)).getText().toString());
    }

    @Test
    public void deepLinkKeepsThePassportNumberForTheManagerCheck() {
        // resolveActivity shows the manifest routes this scheme and host to EnrollmentActivity
        // before the link is used.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("safekoreasqsm://sqsm?passport_num=M12345678"));
        assertEquals(EnrollmentActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        EnrollmentActivity enroll = Robolectric.buildActivity(EnrollmentActivity.class, link).setup().get();

        // With no manager info set, the passport number from the link is kept in
        // app.passportNumber and the intro opens, so the number is still there once the manager
        // has signed in.
        assertEquals("M12345678", app.passportNumber);
        assertEquals(IntroActivity.class.getName(), shadowOf(enroll).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deepLinkWithoutAPassportNumberAsksForIt() throws Exception {
        // Manager info is set here, so the link without passport_num makes the form ask for the
        // number in menuDialog titled dial_pp_sn.
        app.userInfo = new JSONObject().put("LOGIN_ID", "CORONA").put("MNGR_SN", "M0002").put(app.getString(R.string.national_kr), "US");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("safekoreasqsm://sqsm"));
        EnrollmentActivity enroll = Robolectric.buildActivity(EnrollmentActivity.class, link).setup().get();

        assertTrue(enroll.menuDialog.isShowing());
        assertEquals(app.getString(R.string.dial_pp_sn), ((TextView) enroll.menuDialog.findViewById(R.id.tv_de_ettitle)).getText().toString());
    }
}
