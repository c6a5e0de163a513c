/*
 * Robolectric tests of the launcher screen. On a first run it shows a permission guide whose
 * confirm button starts the system request. Granting leads to language selection, while refusing
 * offers the app's settings page. With permissions already granted, the stored token is sent as
 * SQSM0004: a known token signs in and opens MainActivity, and an unknown one leaves the intro in
 * place with a network_error_message toast and no user data.
 */
package kr.go.belveria.sqsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.ServerTest;
import kr.go.belveria.sqsm.util.PermissionUtil;

public class IntroActivityTest extends ServerTest {

    private IntroActivity launch() {
        // Starts from the package's launch intent, so the test also proves IntroActivity is the
        // launcher entry in the manifest.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
    }

    private void answerPermissions(IntroActivity intro, boolean grant) {
        // Answers exactly the permissions the activity last asked for, whatever that list holds on
        // the running SDK level.
        String[] asked = shadowOf(intro).getLastRequestedPermission().requestedPermissions;
        // Granting in the shadow app as well means later permission checks agree with the results
        // passed to the callback.
        if (grant) shadowOf(app).grantPermissions(asked);
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Robolectric does not answer permission requests on its own, so the callback is invoked
        // directly with the chosen results.
        intro.onRequestPermissionsResult(1, asked, results);
    }

    @Test
    public void firstRunShowsThePermissionGuideThenOpensLanguageSelection() {
        IntroActivity intro = launch();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());

        guide.findViewById(R.id.bt_permission_confirm).performClick();
        answerPermissions(intro, true);

        assertEquals(SelectLanguageActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsOfferTheAppSettings() {
        IntroActivity intro = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_permission_confirm).performClick();
        answerPermissions(intro, false);

        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(intro).getNextStartedActivity();
        // The request itself is recorded as a started activity whose action ends in
        // REQUEST_PERMISSIONS; skipping it makes the next intent the settings one.
        if (settings.getAction().endsWith("REQUEST_PERMISSIONS")) settings = shadowOf(intro).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void storedTokenSignsInAndOpensTheMainScreen() {
        String sn = enrolled("M0001").get("ISLPRSN_SN").getAsString();
        // With user data cleared, only the token is left, so the serial checked below can only
        // have come back from the server.
        app.setUserData(null);
        // Granting permissionsQ before launch skips the guide and lets the intro go straight to
        // signing in.
        shadowOf(app).grantPermissions(PermissionUtil.permissionsQ);

        IntroActivity intro = launch();
        waitFor("main screen", () -> shadowOf(intro).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertEquals(sn, app.getUserData().getISLPRSN_SN());
        assertNotNull(server.last("SQSM0004"));
    }

    @Test
    public void unknownTokenIsRefusedAndTheIntroStays() {
        // A token the server has never issued, so SQSM0004 is refused.
        app.setToken("no-such-token");
        shadowOf(app).grantPermissions(PermissionUtil.permissionsQ);

        IntroActivity intro = launch();
        waitFor("refusal", () -> app.getString(R.string.network_error_message).equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(intro).getNextStartedActivity());
        assertNull(app.getUserData());
    }
}
