/*
 * Builds the home screen after sign-in. bind gives the six menu views one shared
 * MainMenuClickListener. set configures the toolbar and drawer, registers MainReceiver for six
 * local actions and starts ForegroundService. It also sends the stored error log and a BAND
 * broadcast when there is something to send. MainReceiver stays registered from set until
 * onDestroy, and showManagerInfo builds the manager dialog from ManagerData.
 */
package kr.go.belveria.sqsm.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.ManagerData;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.service.ForegroundService;
import kr.go.belveria.sqsm.util.BaseActivity;

/**
 * Main screen: the six menu buttons, the drawer, the band and service broadcasts, and the
 * location service, which starts here.
 */
public class MainActivity extends BaseActivity {
    Toolbar toolbar;

    /** Set while a discovery run has seen the registered band. */
    boolean busy = false;
    BroadcastReceiver bluetoothReceiver = new BluetoothReceiver(this);
    BroadcastReceiver mainReceiver = new MainReceiver(this);
    retrofit2.Callback<RetrofitData> managerInfoCallback = new ManagerInfoCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bind();
        set();
    }

    @Override
    protected void bind() {
        toolbar = findViewById(R.id.toolbar);
        // A single listener instance serves all six views.
        View.OnClickListener menuClick = new MainMenuClickListener(this);
        for (int id : new int[]{R.id.tv_main_selfcheck, R.id.bt_main_list, R.id.bt_main_living,
                R.id.bt_main_info, R.id.bt_main_admin, R.id.bt_main_1339}) {
            findViewById(id).setOnClickListener(menuClick);
        }
    }

    @Override
    protected void set() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setNavigationDrawer();

        // Three of the six actions are literal strings and three come from string resources;
        // senders must use the same values.
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"BAND", getString(R.string.lbc_disconnect), "BAND_ENROLLMENT_SUCCESS",
                getString(R.string.lbc_stopProgress), getString(R.string.lbc_gpsError), "WPS_OFF"}) {
            filter.addAction(action);
        }
        // LocalBroadcastManager delivers only broadcasts sent within this app's process; the
        // registration is undone in onDestroy.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mainReceiver, filter);

        // ContextCompat uses startForegroundService on API 26 and later, and startService before
        // that.
        ContextCompat.startForegroundService(mContext, new Intent(mContext, ForegroundService.class));

        // An error log kept from earlier failures is sent once; the callback clears it.
        if (!"".equals(mApplicationSQSM.getErrorLog())) {
            retrofit.getRetrofitData(mApplicationSQSM.getToken(), mApplicationSQSM.getUserData().getISLPRSN_SN(),
                    mRetrofitBody.SQSMTE0001(mApplicationSQSM.getUserData().getISLPRSN_SN(), mApplicationSQSM.getUserData().getTRMNL_SN(),
                            mApplicationSQSM.getErrorLog())).enqueue(new MainRetrofitCallback(this));
        }
        // MainReceiver connects the registered band.
        if (!"".equals(mApplicationSQSM.getUserData().getSMTBND_ESNTL_NM())) {
            // Sent only after mainReceiver is registered above, so it is received; a user with an
            // empty band name sends nothing.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("BAND"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every return to this screen, not only on creation.
        appUpdateStatus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and passed to mBackPressCloseHandler instead of closing the
            // activity directly.
            mBackPressCloseHandler.handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in set; without it the receiver would outlive the activity.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mainReceiver);
        super.onDestroy();
    }

    /** The manager's name, office and numbers; the numbers open the dialer. */
    void showManagerInfo(ManagerData data) {
        View layout = getLayoutInflater().inflate(R.layout.dialog_manager_info, null);
        ((TextView) layout.findViewById(R.id.tv_manager_name)).setText(data.getMNGR_NM());
        ((TextView) layout.findViewById(R.id.tv_manager_office)).setText(data.getPSITN_CTPRVN_CODE_NM() + " "
                + data.getPSITN_SIGNGU_CODE_NM() + " " + data.getPSITN_DEPT_CODE_NM());
        ((TextView) layout.findViewById(R.id.tv_manager_mobile)).setText(data.getMBTLNUM());
        ((TextView) layout.findViewById(R.id.tv_manager_office_tel)).setText(data.getOFFM_TELNO());
        // Each number gets its own listener holding data, so the tapped number is the one dialed.
        layout.findViewById(R.id.tv_manager_mobile).setOnClickListener(new MobileDialListener(this, data));
        layout.findViewById(R.id.tv_manager_office_tel).setOnClickListener(new OfficeDialListener(this, data));
        layout.findViewById(R.id.ll_manager_close).setOnClickListener(new MenuDismissListener(this));
        // Kept in the menuDialog field, so each call replaces the previous reference.
        menuDialog = new AlertDialog.Builder(mContext).setView(layout).create();
        menuDialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }
}
