/*
 * UI tests of the path from language choice through consent to the manager check, run against the
 * StubServer. Consent needs every required item before the manager dialog (menuDialog) opens. A
 * known manager opens enrolment with MNGR_SN and nationality stored in app.userInfo. Empty and
 * unknown IDs are refused with a toast, and a "corona" manager is handed to another app by a deep
 * link.
 */
package kr.go.belveria.sqsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.ServerTest;

public class AgreeActivityTest extends ServerTest {

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the nationality, ticks every item through "agree all" and presses the row that opens
     * the manager dialog.
     */
    private AgreeActivity consented(int nationality) {
        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class).setup().get();
        agree.findViewById(nationality).performClick();
        agree.findViewById(R.id.tb_agree_all).performClick();
        agree.findViewById(R.id.ll_access_user_agree).performClick();
        return agree;
    }

    /**
     * Types the ID into the manager dialog and presses the check button, which is refused at once
     * or after the server replies.
     */
    private void checkManager(AgreeActivity agree, String id) {
        ((EditText) agree.menuDialog.findViewById(R.id.et_manager_id)).setText(id);
        agree.menuDialog.findViewById(R.id.ll_pin_check).performClick();
    }

    @Test
    public void chosenLanguageIsStoredAndConsentOpens() {
        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.rcv_select);
        // Measuring and laying out the list makes it create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Row 2 is the language expected to store "zh".
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_select_lang).performClick();
        // The choice takes effect only after the confirmation dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("zh", app.getLocalLang());
        assertEquals(AgreeActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentNeedsEveryRequiredItemAndTheCountryPickerSetsTheNationality() {
        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class).setup().get();
        agree.findViewById(R.id.rb_agree_etc).performClick();
        agree.findViewById(R.id.tv_agree_national).performClick();
        ListView countries = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_disaster_select);
        int us = 0;
        while (!app.getCountryList().get(us).containsValue("US")) us++;
        shadowOf(countries).performItemClick(us);
        assertEquals("US", agree.nationality);

        agree.findViewById(R.id.tb_agree_1).performClick();
        agree.findViewById(R.id.tb_agree_2).performClick();
        agree.findViewById(R.id.tb_agree_band).performClick();
        agree.findViewById(R.id.ll_access_user_agree).performClick();
        // Leaving item 3 unticked gives its own toast and opens no dialog.
        assertEquals(app.getString(R.string.not_agree_3_message), ShadowToast.getTextOfLatestToast());
        assertNull(agree.menuDialog);

        agree.findViewById(R.id.tb_agree_3).performClick();
        agree.findViewById(R.id.ll_access_user_agree).performClick();
        assertTrue(agree.menuDialog.isShowing());
    }

    @Test
    public void knownManagerOpensEnrolmentWithTheManager() throws Exception {
        AgreeActivity agree = consented(R.id.rb_agree_korea);
        checkManager(agree, "mngr01");
        // peek leaves the started intent in place for getNextStartedActivity below.
        waitFor("enrolment", () -> shadowOf(agree).peekNextStartedActivity() != null);

        assertEquals(EnrollmentActivity.class.getName(), shadowOf(agree).getNextStartedActivity().getComponent().getClassName());
        assertEquals("M0001", app.userInfo.getString("MNGR_SN"));
        // Nationality is stored under the key named by R.string.national_kr, here as "KR".
        assertEquals("KR", app.userInfo.getString(app.getString(R.string.national_kr)));
    }

    @Test
    public void emptyAndUnknownManagerIdsAreRefused() {
        AgreeActivity agree = consented(R.id.rb_agree_korea);
        checkManager(agree, "");
        // The empty ID is refused at once with a toast, before any request is made.
        assertEquals(app.getString(R.string.not_manager_message), ShadowToast.getTextOfLatestToast());

        checkManager(agree, "nobody");
        // The unknown ID is refused with the message text from the server's reply, so the test
        // waits for that text.
        waitFor("refusal", () -> "No manager has this ID.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(agree).getNextStartedActivity());
    }

    @Test
    public void coronaManagerIsHandedToTheCoronaAppWhenItIsInstalled() {
        ComponentName corona = new ComponentName("com.mohw.corona", "com.mohw.corona.Main");
        // Registers a launcher activity for the other app's package, so the app finds it
        // installed.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(corona);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(corona, launcher);

        AgreeActivity agree = consented(R.id.rb_agree_china);
        checkManager(agree, "corona");
        waitFor("hand-over", () -> shadowOf(agree).peekNextStartedActivity() != null);

        assertEquals(Uri.parse("mohwkcdc://kcdc"), shadowOf(agree).getNextStartedActivity().getData());
    }
}
