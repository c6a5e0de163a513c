/*
 * Static information screen: it inflates the layout returned by layout(), binds the toolbar and
 * close button, and finishes when the button is pressed.
 */
package kr.go.belveria.sqsm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.util.BaseActivity;

/**
 * The quarantine living rules, with a close button.
 */
public class LivingRulesActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through layout() instead of the id, so bind must find toolbar and bt_close in
        // whatever layout it returns.
        setContentView(layout());
        bind();
        set();
    }

    /** The screen's layout: a toolbar, its text and bt_close. */
    int layout() {
        return R.layout.activity_living_rules;
    }

    @Override
    protected void bind() {
        toolbar = findViewById(R.id.toolbar);
        closeButton = findViewById(R.id.bt_close);
    }

    @Override
    protected void set() {
        setSupportActionBar(toolbar);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only closeButton uses this listener, so any click ends the screen.
        finish();
    }
}
