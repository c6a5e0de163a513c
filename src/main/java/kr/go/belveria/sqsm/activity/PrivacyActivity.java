package kr.go.belveria.sqsm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.util.BaseActivity;

/**
 * The privacy policy, with a close button.
 */
public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        bind();
        set();
    }

    @Override
    protected void bind() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        closeButton = (Button) findViewById(R.id.bt_close);
    }

    @Override
    protected void set() {
        setSupportActionBar(toolbar);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
