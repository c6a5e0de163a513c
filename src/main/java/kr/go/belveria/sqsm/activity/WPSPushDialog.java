/*
 * Activity shown as a dialog, even over the lock screen, that starts a MessageAlarm alert when it
 * is created and asks the user to confirm. Yes sends two local broadcasts, "WPSRESET" and then the
 * lbc_wpscheck action, and closes. No closes, or opens IntroActivity when the application has no
 * selected items. Touches outside the window are dropped, and onKeyDown skips the default key
 * handling.
 */
package kr.go.belveria.sqsm.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.util.BaseActivity;
import kr.go.belveria.sqsm.util.MessageAlarm;

public class WPSPushDialog extends BaseActivity implements View.OnClickListener {

    @Override
    protected void bind() {
        yesButton = findViewById(R.id.ll_dialog_wpspush_yes);
        noButton = findViewById(R.id.ll_dialog_wpspush_no);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ignore touches outside the dialog window
        Rect r = new Rect();
        getWindow().getDecorView().getHitRect(r);
        // Returning false without calling super drops the event, so views never see a touch
        // outside the decor view's hit rectangle.
        if (!r.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dialog_wpspush_yes:
                // "WPSRESET" is sent before "WPSCHECK", and both are queued in that order.
                Intent intent = new Intent("WPSRESET");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                Intent intent1 = new Intent(getString(R.string.lbc_wpscheck));
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent1);
                finish();
                break;

            case R.id.ll_dialog_wpspush_no:
                // A null list and an empty list both count as "nothing selected".
                if (mApplicationSQSM.getSelectedItems() == null || mApplicationSQSM.getSelectedItems().size() <= 0) {
                    startActivity(new Intent(mContext, IntroActivity.class));
                    // The return skips finish(), so this dialog stays in the back stack below
                    // IntroActivity.
                    return;
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wps_push);
        getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        // show over the lock screen and turn the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // bind must run before set, because set attaches listeners to the views that bind looks
        // up. set also starts the alarm, so it sounds as the dialog opens.
        bind();
        set();
    }

    private void prepareDialog() {

        MessageAlarm mMessageAlarm = new MessageAlarm(this);
        // A new MessageAlarm is created with this activity each time the dialog is prepared.
        mMessageAlarm.alert();
    }


    /**
     * These fields stay null until bind() runs in onCreate.
     */
    LinearLayout yesButton, noButton;

    @Override
    protected void set() {
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        prepareDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, so the activity's default key handling does not run for
        // any key here.
        return false;
    }
}
