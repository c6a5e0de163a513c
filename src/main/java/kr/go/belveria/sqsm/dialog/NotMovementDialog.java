/*
 * Dialog-like activity launched with a "flag" extra, which picks its body text, its button label
 * and whether a BeepAlarm sounds. onCreate sets the layout, then bind() finds the views and
 * attaches NotMovementOkListener, then set() reads the flag. set() must follow bind() because it
 * writes to both text views. A new intent to the running instance stops the current sound and
 * reruns set(), and onDestroy releases whatever player is left.
 */
package kr.go.belveria.sqsm.dialog;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.util.BaseActivity;
import kr.go.belveria.sqsm.util.BeepAlarm;

public class NotMovementDialog extends BaseActivity {

    /**
     * 확인 버튼
     */
    TextView okButton;

    /**
     * 본문 텍스트
     */
    TextView bodyText;


    /**
     * 타입 에 따라 변해야하는 텍스트
     */
    String title , body;

    /**
     * Motion 재생을 위한 멤버 변수
     */
    BeepAlarm beepAlarm;

    String flag;

    /**
     * 부저 재생!
     */
    private void startBuzzer() {
        // Each call makes a new BeepAlarm and overwrites the field, so only the latest one is
        // reached by onDestroy and by the OK listener.
        beepAlarm = new BeepAlarm(this);
        beepAlarm.alert();
    }

    @Override
    protected void bind() {
        okButton = findViewById(R.id.tv_breakaway_ok);
        bodyText = findViewById(R.id.tv_breakaway_text);
        bodyText.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new NotMovementOkListener(this));
    }




    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Rect dialogBounds = new Rect();
        // The decor view's hit rectangle is compared with the event's coordinates. Returning false
        // without calling super means no view in the window receives that touch.
        getWindow().getDecorView().getHitRect(dialogBounds);

        if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
            // touch outside the dialog is ignored
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    // 다이얼로그 배경 설정
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_break_away);
        getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        // Lets the dialog appear over the lock screen, turn the display on and dismiss a
        // non-secure keyguard when it opens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        bind();
        set();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(beepAlarm != null){
            beepAlarm.releasePlayer();
            beepAlarm = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so the Activity's own key-down
        // handling never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) return false;
        return false;
    }



    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        if(beepAlarm != null)
            beepAlarm.stopPlayer();
        // setIntent must come before set(), because set() reads getIntent(); without it the
        // previous flag would be shown again.
        setIntent(intent);
        set();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Dialog status에 따라 텍스트 설정완료
     */
    @Override
    protected void set() {

        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
        }

        title = mContext.getString(R.string.motion_title);
        // Flag mapping: null, "move1" and any unknown flag get motion_body, "move3" gets
        // motion_body_second, and "move4" gets motion_body_last.
        if(flag != null && !flag.equals("move1")) {
            if (flag.equals("move3")) {
                body = mContext.getString(R.string.motion_body_second);
            }else if (flag.equals("move4")){
                body = mContext.getString(R.string.motion_body_last);
            }else{
                body = mContext.getString(R.string.motion_body);
            }
        }else{
            body = mContext.getString(R.string.motion_body);
        }


        bodyText.setText(body);
        // Only "move4" gets the plain check label. For example, "move2" shows motion_body with the
        // location-confirm label and, below, is the only flag that starts no buzzer.
        if(!"move4".equals(flag))
            okButton.setText(mContext.getString(R.string.motion_location_confirm));
        else
            okButton.setText(mContext.getString(R.string.check));

        if(!"move2".equals(flag)) {
            startBuzzer();
        }
    }
}
