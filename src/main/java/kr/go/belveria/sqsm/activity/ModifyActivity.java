/*
 * Edit form for the signed-in user. onCreate takes the cached UserData and binds and wires the
 * views. It then shows progress and asks SQSM0004 for the current record, which ModifyDataCallback
 * puts into the form. The save, band-search and add-location clicks share ModifyClickListener, and
 * ModifyReceiver listens for three local actions from creation until onDestroy.
 */
package kr.go.belveria.sqsm.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.servicedata.UserData;
import kr.go.belveria.sqsm.util.BaseActivity;

/**
 * My info: loads the user with SQSM0004 into ModifyDataCallback, which fills the form; saving
 * sends the editable fields with SQSM0005 to registCallback.
 */
public class ModifyActivity extends BaseActivity {
    Toolbar toolbar;
    /**
     * The user cached in the application; its ISLPRSN_SN and TRMNL_SN go into the SQSM0004
     * request.
     */
    UserData userData;

    EditText nameEdit, telEdit, emerTelEdit, passPortEdit, addrDetailEdit;
    RadioButton manRadio, womanRadio;
    /**
     * Several of these are looked up by et_ ids but held as TextView. EditText extends TextView,
     * so the field type fits either view.
     */
    TextView birthText, chinaSungText, nationalText, locationText, telLabel, emerTelLabel, passPortLabel,
            motionStartText, motionStartTimeText, motionEndText, motionEndTimeText,
            bandSearchText, bandText, enrollEndText, enrollEndDayText;
    Button bandSearchButton, addLocationButton, sidoButton, sigunguButton, dongButton;

    /**
     * Created with the activity and registered in set.
     */
    BroadcastReceiver modifyReceiver = new ModifyReceiver(this);
    retrofit2.Callback<RetrofitData> registCallback = new AddressSaveCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        // Read before bind and the request, so the SQSM0004 request uses the cached user's
        // ISLPRSN_SN and TRMNL_SN.
        userData = mApplicationSQSM.getUserData();
        bind();
        set();
        // The request is sent only after bind and set, so the views exist when ModifyDataCallback
        // fills them.
        startProgress("");
        retrofit.getRetrofitData(mApplicationSQSM.getToken(), userData.getISLPRSN_SN(),
                mRetrofitBody.SQSM0004(userData.getISLPRSN_SN(), userData.getTRMNL_SN())).enqueue(new ModifyDataCallback(this));
    }

    @Override
    protected void bind() {
        toolbar = findViewById(R.id.toolbar);
        nameEdit = findViewById(R.id.et_enroll_name);
        telEdit = findViewById(R.id.et_enroll_tel);
        emerTelEdit = findViewById(R.id.et_enroll_emerTel);
        passPortEdit = findViewById(R.id.et_pass_port);
        addrDetailEdit = findViewById(R.id.et_enroll_addr_detail);
        manRadio = findViewById(R.id.rb_enroll_man);
        womanRadio = findViewById(R.id.rb_enroll_woman);
        birthText = findViewById(R.id.tv_birth);
        chinaSungText = findViewById(R.id.et_china_sung);
        nationalText = findViewById(R.id.tv_enroll_national);
        locationText = findViewById(R.id.et_enroll_location);
        telLabel = findViewById(R.id.tv_enroll_tel);
        emerTelLabel = findViewById(R.id.tv_enroll_emerTel);
        passPortLabel = findViewById(R.id.tv_pass_port);
        motionStartText = findViewById(R.id.tv_motion_start);
        motionStartTimeText = findViewById(R.id.tv_motion_startTime);
        motionEndText = findViewById(R.id.tv_motion_end);
        motionEndTimeText = findViewById(R.id.tv_motion_endTime);
        bandSearchText = findViewById(R.id.tv_band_search);
        bandText = findViewById(R.id.tv_band_name);
        enrollEndText = findViewById(R.id.tv_enroll_end);
        enrollEndDayText = findViewById(R.id.tv_enroll_end_day);
        bandSearchButton = findViewById(R.id.bt_band_search);
        addLocationButton = findViewById(R.id.bt_add_enroll_location);
        sidoButton = findViewById(R.id.bt_sido);
        sigunguButton = findViewById(R.id.bt_sigungu);
        dongButton = findViewById(R.id.bt_dong);
    }

    @Override
    protected void set() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // One shared listener instance serves the save, band-search and add-location buttons.
        View.OnClickListener click = new ModifyClickListener(this);
        findViewById(R.id.bt_enroll_regist).setOnClickListener(click);
        bandSearchButton.setOnClickListener(click);
        addLocationButton.setOnClickListener(click);

        // Two actions come from string resources and one is a literal; senders must use the same
        // strings.
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.lbc_wpsOn));
        filter.addAction(getString(R.string.lbc_stopProgress));
        filter.addAction("WPSNOTSEARCH");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(modifyReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in set, so the receiver stops with the activity.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(modifyReceiver);
        super.onDestroy();
    }
}
