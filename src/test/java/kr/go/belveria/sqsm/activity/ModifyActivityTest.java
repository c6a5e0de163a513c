/*
 * Robolectric tests of the info screen and of the text screens reached from the main screen. The
 * info screen loads the person's record from the server and saves a new emergency phone through
 * SQSM0005, refusing an empty one. The screen finishes after a successful save. Living rules and
 * privacy show their resource text, and the drawer's FAQ entry appears only when the app language
 * is Korean.
 */
package kr.go.belveria.sqsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.ServerTest;

public class ModifyActivityTest extends ServerTest {

    private ModifyActivity myInfo() {
        ModifyActivity info = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        // The record arrives asynchronously; waiting until the name field holds the enrolled name
        // means the other fields are read only after loading.
        waitFor("my info", () -> "Hong Gildong".equals(((EditText) info.findViewById(R.id.et_enroll_name)).getText().toString()));
        return info;
    }

    private String text(ModifyActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void myInfoShowsTheServersRecordAndSavesTheEmergencyPhone() {
        String sn = enrolled("M0001").get("ISLPRSN_SN").getAsString();
        ModifyActivity info = myInfo();
        assertEquals("01012341234", text(info, R.id.et_enroll_tel));
        assertEquals("M00000001", text(info, R.id.et_pass_port));
        assertEquals("서울특별시 강남구 테헤란로 100", text(info, R.id.et_enroll_location));
        // The stored birth date is shown with dashes, as 1980-01-01.
        assertEquals("1980-01-01", text(info, R.id.tv_birth));

        ((EditText) info.findViewById(R.id.et_enroll_emerTel)).setText("01099998888");
        info.findViewById(R.id.bt_enroll_regist).performClick();
        // The screen finishes only after a successful save, so isFinishing marks the end of the
        // round trip.
        waitFor("saved", info::isFinishing);

        // The new number must be both in the server's record and in the app's own user data, so
        // the save updates each of them.
        assertEquals("01099998888", server.user(sn).get("EMGNC_TELNO").getAsString());
        assertEquals("01099998888", app.getUserData().getEMGNC_TELNO());
        assertEquals(app.getString(R.string.info_save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordWithoutABirthDateStillFillsTheForm() {
        String sn = enrolled("M0001").get("ISLPRSN_SN").getAsString();
        // Blanks BRTHDY in the server's record before opening, to show an empty date leaves the
        // date text empty without stopping the other fields from filling.
        server.user(sn).addProperty("BRTHDY", "");
        ModifyActivity info = myInfo();

        assertEquals("", text(info, R.id.tv_birth));
        assertEquals("01012341234", text(info, R.id.et_enroll_tel));
    }

    @Test
    public void emptyEmergencyPhoneIsNotSent() {
        enrolled("M0001");
        ModifyActivity info = myInfo();
        // Counts SQSM0005 requests first, so an equal count afterwards shows the empty phone was
        // never sent.
        int sent = server.requests("SQSM0005").size();
        ((EditText) info.findViewById(R.id.et_enroll_emerTel)).setText("");
        info.findViewById(R.id.bt_enroll_regist).performClick();

        assertEquals(app.getString(R.string.not_EMER_TEL_message), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests("SQSM0005").size());
    }

    /**
     * The drawer's entries are looked up in the navigation header view rather than through the
     * activity.
     */
    private View drawerEntry(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        return nav.getHeaderView(0).findViewById(id);
    }

    @Test
    public void livingRulesAndPrivacyShowTheirText() {
        enrolled("M0001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bt_main_living).performClick();
        LivingRulesActivity rules = Robolectric.buildActivity(LivingRulesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // innerText gathers the text of every view in the window, so the check holds wherever the
        // layout places the rules text.
        assertTrue(shadowOf(rules.getWindow().getDecorView()).innerText().contains(app.getString(R.string.living_rules_text)));
        rules.findViewById(R.id.bt_close).performClick();
        assertTrue(rules.isFinishing());

        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.END);
        // The drawer is opened before the tap, as a person would open it before choosing an entry.
        drawerEntry(main, R.id.ll_naviH_privacy).performClick();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf(privacy.getWindow().getDecorView()).innerText().contains(app.getString(R.string.privacy_text)));
    }

    @Test
    public void faqEntryIsOfferedInKoreanOnly() {
        enrolled("M0001");
        // The language is set before building, because the screen decides the FAQ entry's
        // visibility on creation: ko shows it and en hides it with GONE.
        app.setLocalLang("ko");
        MainActivity korean = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, drawerEntry(korean, R.id.ll_naviH_FAQ).getVisibility());
        drawerEntry(korean, R.id.ll_naviH_FAQ).performClick();
        assertEquals(FAQActivity.class.getName(), shadowOf(korean).getNextStartedActivity().getComponent().getClassName());

        app.setLocalLang("en");
        MainActivity english = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, drawerEntry(english, R.id.ll_naviH_FAQ).getVisibility());
    }
}
