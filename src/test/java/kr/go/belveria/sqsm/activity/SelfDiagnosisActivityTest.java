/*
 * Exercises the self-diagnosis form and the history list built from it. answered fills the four
 * yes/no questions, the temperature as a whole and a decimal part, and a remark, then taps submit.
 * submitted also confirms the alert and waits until the screen closes after the server replies.
 * The tests read what reached the server under SQSM0009, and the history pages asked for under
 * SQSM0007, after enrolled has registered a person.
 */
package kr.go.belveria.sqsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.ServerTest;

public class SelfDiagnosisActivityTest extends ServerTest {

    /**
     * An answer id of 0 skips that click and leaves the question unanswered. Sore throat and
     * dyspnea are always answered No.
     */
    private SelfDiagnosisActivity answered(int fever, int cough, String heat, String decimal, String remark) {
        SelfDiagnosisActivity check = Robolectric.buildActivity(SelfDiagnosisActivity.class).setup().get();
        for (int answer : new int[]{fever, cough, R.id.rb_diag_sore_throatNo, R.id.rb_diag_DyspneaNo}) {
            if (answer != 0) check.findViewById(answer).performClick();
        }
        ((EditText) check.findViewById(R.id.et_diag_bdheat1)).setText(heat);
        ((EditText) check.findViewById(R.id.et_diag_bdheat2)).setText(decimal);
        ((EditText) check.findViewById(R.id.et_diag_etc)).setText(remark);
        check.findViewById(R.id.bt_diagnosis_submit).performClick();
        return check;
    }

    private void submitted(int fever, int cough, String heat, String decimal, String remark) {
        SelfDiagnosisActivity check = answered(fever, cough, heat, decimal, remark);
        // The positive button of the latest alert confirms the submission; the screen is expected
        // to finish only after that.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("submit reply", check::isFinishing);
    }

    @Test
    public void confirmedCheckReachesTheServerAndTheScreenCloses() {
        enrolled("M0001");
        submitted(R.id.rb_diag_tempNo, R.id.rb_diag_coughYes, "36", "5", "headache");

        JsonObject sent = server.last("SQSM0009");
        assertEquals("N", sent.get("PYRXIA_AT").getAsString());
        assertEquals("Y", sent.get("COUGH_AT").getAsString());
        assertEquals("N", sent.get("DYSPNEA_AT").getAsString());
        // Whole part 36 and decimal 5 are joined with a dot into 36.5.
        assertEquals("36.5", sent.get("BDHEAT").getAsString());
        assertEquals("headache", sent.get("RM").getAsString());
        assertEquals(app.getString(R.string.success_slf_diagnosis_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unansweredFeverIsRefusedAndNoSymptomsAnswersAllFour() {
        enrolled("M0001");
        // The request count taken before the attempt lets the test show that the refusal sent
        // nothing.
        int sent = server.requests("SQSM0009").size();
        SelfDiagnosisActivity check = answered(0, R.id.rb_diag_coughNo, "36", "5", "");

        assertEquals(app.getString(R.string.not_PYRXIA_AT_message), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests("SQSM0009").size());

        // The no-symptoms box sets all four answers to N, including fever, which was left
        // unanswered.
        check.findViewById(R.id.cb_self_not_symptom).performClick();
        assertEquals("N", check.selfCheckData.getPYRXIA_AT());
        assertEquals("N", check.selfCheckData.getCOUGH_AT());
        assertEquals("N", check.selfCheckData.getSORE_THROAT_AT());
        assertEquals("N", check.selfCheckData.getDYSPNEA_AT());
    }

    /**
     * The 1000dp-tall screen lets all 14 rows fit in the layout below.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void historyListsTheChecksAndOpensOneFilledIn() {
        String sn = enrolled("M0001").get("ISLPRSN_SN").getAsString();
        // Twelve checks in all: eleven plain ones, then a last one with fever and 37.8, which is
        // what the history must show.
        for (int i = 0; i < 11; i++) {
            submitted(R.id.rb_diag_tempNo, R.id.rb_diag_coughNo, "36", "5", "");
        }
        submitted(R.id.rb_diag_tempYes, R.id.rb_diag_coughNo, "37", "8", "fever since noon");

        // Two pages of checks, each under a date header, and an empty third page; all fit the screen.
        DiagnosisListActivity history = Robolectric.buildActivity(DiagnosisListActivity.class).setup().get();
        waitFor("all pages", () -> history.lastPage);
        // Runs the main-looper work queued by the last page before the item count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // 14 rows are the 12 checks plus the two date headers.
        assertEquals(14, history.adapter.getItemCount());
        List<String> pages = new ArrayList<>();
        for (JsonObject asked : server.requests("SQSM0007")) {
            // Only this person's requests are counted, and the pages must have been asked for in
            // order: 1, 2, 3.
            if (sn.equals(asked.get("ISLPRSN_SN").getAsString())) pages.add(asked.get("PAGE").getAsString());
        }
        assertEquals(Arrays.asList("1", "2", "3"), pages);
        RecyclerView list = history.findViewById(R.id.rv_diagnosis_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Position 0 is a header with today's date as yyyy-MM-dd, and position 2 is a check row
        // whose time starts with that date.
        assertEquals(today, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_header_date)).getText().toString());
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_check_list_date)).getText().toString().startsWith(today));

        // Position 1, the first row under the header, is the newest check, so opening it shows the
        // fever check submitted last.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_check_list).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        SelfDiagnosisActivity shown = Robolectric.buildActivity(SelfDiagnosisActivity.class, open).setup().get();
        // The stored check fills in after setup, so the temperature is polled; 37 and 8 come back
        // as 37.8.
        waitFor("stored check", () -> "37.8".equals(((TextView) shown.findViewById(R.id.tv_diag_bdheat)).getText().toString()));

        assertTrue(((ToggleButton) shown.findViewById(R.id.rb_diag_tempYes)).isChecked());
        assertTrue(((ToggleButton) shown.findViewById(R.id.rb_diag_coughNo)).isChecked());
        assertEquals("fever since noon", ((EditText) shown.findViewById(R.id.et_diag_etc)).getText().toString());
    }
}
