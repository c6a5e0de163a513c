/*
 * Alert activity opened by a push. It wakes the screen and shows over the lock screen. It shows
 * the message body, adds each push's title and date to a list and beeps. A later push reuses the
 * same instance through onNewIntent, which replaces the body text, appends another row and beeps
 * again. bind() must run before set(), because set() writes into the views and the adapter that
 * bind() creates.
 */
package kr.go.belveria.sqsm.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.a.PushHistoryAdapter;
import kr.go.belveria.sqsm.util.BaseActivity;
import kr.go.belveria.sqsm.util.BeepAlarm;

/**
 * Break-away alert opened by a push: shows the pushed message over the lock screen, lists the
 * pushes it has received (title and date) and beeps until OK (BreakAwayOkListener).
 */
public class BreakAwayDialog extends BaseActivity {

    TextView okButton;
    TextView bodyText;
    RecyclerView pushList;
    PushHistoryAdapter adapter;
    BeepAlarm beepAlarm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_break_away);
        // The dialog background replaces the window's own, so the activity looks like a dialog.
        getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        // These flags let the alert show over the lock screen, turn the screen on and dismiss a
        // non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // The alarm is created before set(), which calls alert() on it.
        beepAlarm = new BeepAlarm(this);
        bind();
        set();
    }

    @Override
    protected void bind() {
        okButton = findViewById(R.id.tv_breakaway_ok);
        bodyText = findViewById(R.id.tv_breakaway_text);
        pushList = findViewById(R.id.rv_breakaway);
        adapter = new PushHistoryAdapter(mContext);
        pushList.setLayoutManager(new LinearLayoutManager(mContext));
        pushList.setAdapter(adapter);
        pushList.addOnScrollListener(new BreakAwayScrollListener(this));
        okButton.setOnClickListener(new BreakAwayOkListener(this));
    }

    @Override
    protected void set() {
        // The body text is replaced on each push, while the title and date rows are appended and
        // pile up.
        bodyText.setText(getIntent().getStringExtra("messageBody"));
        adapter.addTitle(getIntent().getStringExtra("title"));
        adapter.addDate(getIntent().getStringExtra("date"));
        adapter.notifyDataSetChanged();
        beepAlarm.alert();
    }

    /** A push that arrives while the alert is open adds its row and beeps again. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, set() would read the extras of the first push again.
        setIntent(intent);
        set();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so Activity's own onKeyDown handling never runs for
        // any key.
        return false;
    }

    void onListScrolled(RecyclerView list) {
        // The cast relies on the LinearLayoutManager set in bind(); the position is -1 when no row
        // is visible.
        logE("push list at " + ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
    }
}
