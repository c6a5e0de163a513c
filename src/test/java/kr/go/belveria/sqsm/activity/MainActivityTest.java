/*
 * Robolectric tests of the main screen for a person enrolled under manager M0001. Opening it
 * starts ForegroundService. Each menu button starts its screen or dials, and the manager button
 * fetches the manager and shows them in menuDialog. Local broadcasts raise the GPS-error and
 * Wi-Fi-off dialogs. A stored error log is sent as SQSMTE0001 on opening and then cleared. If the
 * server refuses the key, the person goes back to the intro and the token is cleared.
 */
package kr.go.belveria.sqsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.ServerTest;
import kr.go.belveria.sqsm.service.ForegroundService;
import kr.go.belveria.sqsm.util.AesCipher;

public class MainActivityTest extends ServerTest {

    private MainActivity open() {
        enrolled("M0001");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String opens(MainActivity main, int button) {
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Explicit intents are named by their class and implicit ones, such as dialling, by action
        // plus data, so one helper checks both kinds of button.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
    }

    @Test
    public void menuButtonsOpenTheirScreensAndTheLocationServiceRuns() {
        MainActivity main = open();
        // The location service is started as the screen opens, before any button is pressed.
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        assertEquals(SelfDiagnosisActivity.class.getName(), opens(main, R.id.tv_main_selfcheck));
        assertEquals(DiagnosisListActivity.class.getName(), opens(main, R.id.bt_main_list));
        assertEquals(LivingRulesActivity.class.getName(), opens(main, R.id.bt_main_living));
        assertEquals(ModifyActivity.class.getName(), opens(main, R.id.bt_main_info));
        assertEquals(Intent.ACTION_DIAL + " tel:1339", opens(main, R.id.bt_main_1339));
    }

    @Test
    public void managerButtonShowsTheServersManagerWhoseNumberDials() {
        MainActivity main = open();
        main.findViewById(R.id.bt_main_admin).performClick();
        waitFor("manager dialog", () -> main.menuDialog != null && main.menuDialog.isShowing());

        assertEquals("Kim Minji", ((TextView) main.menuDialog.findViewById(R.id.tv_manager_name)).getText().toString());
        main.menuDialog.findViewById(R.id.tv_manager_mobile).performClick();
        // Tapping the manager's mobile number starts a dial intent whose data is that number as a
        // tel: URI.
        assertEquals("tel:01012345678", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void refusedKeySendsThePersonBackToTheIntro() {
        MainActivity main = open();
        // Swapping in other cipher keys after the screen opened makes the manager request fail
        // with privatekey_fail, which clears the token and returns to the intro.
        AesCipher.setKeys("0000000000000000", "0000000000000000");
        main.findViewById(R.id.bt_main_admin).performClick();
        waitFor("refusal", () -> app.getString(R.string.privatekey_fail).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(IntroActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", app.getToken());
    }

    @Test
    public void gpsErrorAndWifiOffBroadcastsShowTheirDialogs() {
        MainActivity main = open();
        for (String action : new String[]{app.getString(R.string.lbc_gpsError), "WPS_OFF"}) {
            LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(action));
            // Local broadcasts reach the receiver through the main looper, so it is idled before
            // looking for the dialog.
            shadowOf(Looper.getMainLooper()).idle();

            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(action, dialog.isShowing());
            // Both dialogs close through the same ll_band_exit view, which is why one loop can
            // check them in turn.
            dialog.findViewById(R.id.ll_band_exit).performClick();
            assertTrue(action, !dialog.isShowing());
        }
    }

    @Test
    public void storedErrorLogIsSentOnceAndCleared() {
        app.saveErrorLog("java.net.SocketTimeoutException");
        open();
        // The log is emptied only after it has been sent, so once it reads empty the SQSMTE0001
        // request is already recorded.
        waitFor("log sent", () -> "".equals(app.getErrorLog()));

        assertTrue(server.last("SQSMTE0001").get("DATA").getAsString().contains("SocketTimeoutException"));
    }
}
