/*
 * Second step of address entry: it inflates the detail layout, shows the passed address, and wires
 * the confirm button to an AddressConfirmListener holding this activity.
 */
package kr.go.belveria.sqsm.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.util.BaseActivity;

/**
 * Shows the address picked in SearchAddressActivity (extra "address") and takes the detail;
 * AddressConfirmListener returns both to the enrolment form.
 */
public class InputAddrDetailActivity extends BaseActivity {
    Toolbar toolbar;
    TextView addressView;
    EditText addressDetailEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_addr_detail);
        // bind must run before set, since set writes into the views that bind looks up.
        bind();
        set();
    }

    @Override
    protected void bind() {
        toolbar = findViewById(R.id.toolbar);
        addressView = findViewById(R.id.tv_address);
        addressDetailEdit = findViewById(R.id.et_address_detail);
    }

    @Override
    protected void set() {
        setSupportActionBar(toolbar);
        // The address is read once at creation and shown in a TextView, so only the detail field
        // can be edited here.
        addressView.setText(getIntent().getStringExtra("address"));
        findViewById(R.id.bt_address_confirm).setOnClickListener(new AddressConfirmListener(this));
    }
}
