/*
 * Feeds RemoteMessage objects to MyFireBaseMessagingService by calling onMessageReceived directly.
 * Every push must start ForegroundService, and a push with a flag also opens an alert screen: out
 * opens BreakAwayDialog, test opens WPSPushDialog. A push with no data makes the service ask the
 * server about its message id under SQSMPUSH0002, and a bodiless reply to that is shown as a
 * network error.
 */
package kr.go.belveria.sqsm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.ServerTest;
import kr.go.belveria.sqsm.activity.WPSPushDialog;
import kr.go.belveria.sqsm.dialog.BreakAwayDialog;

public class MyFireBaseMessagingServiceTest extends ServerTest {

    /** Delivers the push as Firebase would, and returns the screen it opens. */
    private Intent push(RemoteMessage message) {
        // A fresh messaging service is created for each push; the started service and the started
        // activity are read from separate queues.
        Robolectric.buildService(MyFireBaseMessagingService.class).create().get().onMessageReceived(message);
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void dataPushShowsTheBreakAwayAlertUntilOk() {
        enrolled("M0001");
        Intent alert = push(new RemoteMessage.Builder("sqsm@fcm").setMessageId("m1").addData("title", "Left home")
                .addData("message", "You are away from your quarantine address.").addData("flag", "out").build());
        assertEquals(BreakAwayDialog.class.getName(), alert.getComponent().getClassName());

        // The player refuses calls in a wrong state, as a device's does.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ActivityController<BreakAwayDialog> shown = Robolectric.buildActivity(BreakAwayDialog.class, alert).setup();
        BreakAwayDialog dialog = shown.get();
        assertEquals("You are away from your quarantine address.", ((TextView) dialog.findViewById(R.id.tv_breakaway_text)).getText().toString());
        // The out alert vibrates for 200 milliseconds.
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        dialog.findViewById(R.id.tv_breakaway_ok).performClick();
        assertTrue(dialog.isFinishing());

        // A push that reaches the closing alert, whose beep is released, only vibrates.
        shown.newIntent(alert);
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rv_breakaway)).getAdapter().getItemCount());
    }

    @Test
    public void testPushAnsweredYesChecksTheHomeAgain() {
        ForegroundService service = started("");
        Intent alert = push(new RemoteMessage.Builder("sqsm@fcm").setMessageId("m2").addData("flag", "test").build());
        assertEquals(WPSPushDialog.class.getName(), alert.getComponent().getClassName());

        WPSPushDialog dialog = Robolectric.buildActivity(WPSPushDialog.class, alert).setup().get();
        dialog.findViewById(R.id.ll_dialog_wpspush_yes).performClick();
        // idle runs the work the yes click posted before the service is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // WPSRESET stopped the location check and WPSCHECK started it again.
        assertTrue(service.startResult);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void pushWithoutDataAsksTheServerAboutTheMessage() {
        enrolled("M0001");
        push(new RemoteMessage.Builder("sqsm@fcm").setMessageId("m3").build());
        waitFor("message query", () -> server.last("SQSMPUSH0002") != null);

        // The id m3 given to the builder reaches the server as MESSAGEID.
        assertEquals("m3", server.last("SQSMPUSH0002").get("MESSAGEID").getAsString());

        // A reply without a body is told as a network error.
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        // The callback is called by hand with a successful response whose body is null, and no
        // Call.
        service.pushCallback.onResponse(null, Response.success(null));
        assertEquals(app.getString(R.string.network_error_message), ShadowToast.getTextOfLatestToast());
    }
}
