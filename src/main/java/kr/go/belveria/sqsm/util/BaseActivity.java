/*
 * Provides the shared base for the app's screens. onCreate wires the Retrofit services, the
 * request-body factory, the location helper, the Play Core update manager and the default
 * Bluetooth adapter into the activity and the application object, then applies the stored
 * language. Band traffic goes over BLE: bandSetCallback opens a GATT link with GattCallback,
 * rxHandler parses an incoming characteristic value, and writeRXCharacteristic sends commands such
 * as the one sensor_init re-arms every 3 seconds. One menuDialog field holds the open custom
 * dialog, so several builders dismiss it before replacing it. checkRetrofitService turns server
 * result codes into a single success flag.
 */
package kr.go.belveria.sqsm.util;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.Locale;
import java.util.UUID;

import kr.go.belveria.sqsm.ApplicationSQSM;
import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.activity.IntroActivity;
import kr.go.belveria.sqsm.api.ApiClientFactory;
import kr.go.belveria.sqsm.api.ApiService;
import kr.go.belveria.sqsm.api.RequestBodyFactory;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.servicedata.tokenData;
import kr.go.belveria.sqsm.service.ForegroundService;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Evaluated per instance, so it holds the simple name of the concrete subclass being run, not
     * "BaseActivity".
     */
    public final String TAG = getClass().getSimpleName();
    public final int MY_REQUEST_CODE = 1000;
    public ApiService jusoApi;
    public Task<AppUpdateInfo> appUpdateInfoTask;
    public ApiService ppApi;
    public Context mContext;
    public ApplicationSQSM mApplicationSQSM;
    public ApiService retrofit;
    public ApiService naverApi;
    public AlertDialog menuDialog;
    public BackPressHandler mBackPressCloseHandler;
    AppUpdateManager appUpdateManager;
    public ApiClientFactory mRetrofitApi;
    public RequestBodyFactory mRetrofitBody;
    public LocationDevice mLocationDevice;
    public Boolean bandShowing = false;
    public Boolean flag_13 = false;
    //블루투스
    public UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * writeRXCharacteristic looks up RX_UUID under SERVICE_UUID, so both must match what the band
     * exposes or the lookup chain there fails.
     */
    public UUID TX_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public UUID RX_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public final static UUID CCCD = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");
    final String VERSION_INFO = "4.0.5";
    private long backkeyPressTime = 0L;
    /**
     * Within this class, disconnect sets DISCONNECTED and sensor_init only proceeds in CONNECTED.
     */
    enum ConnectState {
        POWER_OFF, INITIALIZED, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, FORCE_DISCONNECTED, FAILED, DISABLE_CHECK
    }
    /**
     * Last toast made by makeToast; the next makeToast cancels it if it is still shown, and
     * closeToast cancels it on demand.
     */
    Toast mToast;
    /**
     * Single progress dialog shared by startProgress and stopProgress; startProgress replaces any
     * existing one instead of stacking a second.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Incremented once per command sent by sensor_init.
     */
    int mQueryCount = 0;
    int disableCount = 0;
    /**
     * Handlers built with no Looper argument bind to the thread constructing the activity, the
     * main thread, so their posted runnables run on the UI thread.
     */
    private Handler mQueryHandler = new Handler();
    Handler mAutoHandler = new Handler();
    Handler readRssiHandler = new Handler();
    private Handler cutHandler = new Handler();
    boolean isDisableCount = false;
    /**
     * Receives this activity and is the callback bandSetCallback hands to connectGatt.
     */
    BluetoothGattCallback mBluetoothGattCallback = new GattCallback(this);
    ConnectState mConnectState;
    boolean rssi_flag = false;
    Runnable readRssiRunnable = new RssiPollRunnable(this);
    Runnable reconnect = new ReconnectTask(this);
    /**
     * 180000 ms total with 1000 ms ticks gives 180 one-second ticks, three minutes.
     */
    CountDownTimer disableCountDown = new DisableCountTimer(this, 180000L, 1000L);

    DrawerLayout mDrawerLayout;

    /**
     * Each callback is built once with this activity and reused for every enqueue; rxHandler uses
     * sqsm0014_callback and checkRetrofitService uses sqsmt0001_callback.
     */
    public retrofit2.Callback<RetrofitData> sqsm0013_band_callback = new BandCallback(this);
    public retrofit2.Callback<RetrofitData> sqsm0014_callback = new BandStatusCallback(this);
    public retrofit2.Callback<tokenData> sqsmt0001_callback = new TokenCallback(this);
    public retrofit2.Callback<RetrofitData> sqsm0004_callback = new UserCertificationCallback(this);

    /**
     * Neither bind nor set is called in this class, so each subclass decides when to call them.
     */
    protected abstract void bind();

    protected abstract void set();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // supportRequestWindowFeature must come before any content view is set, so subclasses
        // should call setContentView only after super.onCreate returns.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // The activity itself serves as the context for dialogs, toasts and the helpers built
        // below.
        mContext = this;
        mApplicationSQSM = (ApplicationSQSM) getApplicationContext();
        mRetrofitApi = new ApiClientFactory();
        retrofit = mRetrofitApi.getCovidService();
        naverApi = mRetrofitApi.getNaverService();
        jusoApi = mRetrofitApi.getJusoService();
        ppApi = mRetrofitApi.getBokjiroService();
        mBackPressCloseHandler = new BackPressHandler(this);
        mRetrofitBody = new RequestBodyFactory(this);
        mLocationDevice = new LocationDevice(mContext);
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        // Stored on the application object so other screens share one adapter; getDefaultAdapter
        // returns null on a device without Bluetooth, which disconnect checks for.
        mApplicationSQSM.setBluetoothAdapter(BluetoothAdapter.getDefaultAdapter());
        // onResume repeats this with the same stored language.
        changeConfiguration(mApplicationSQSM.getLocalLang());
    }

    final void rxHandler(BluetoothGattCharacteristic characteristic) {
        final byte[] rxValue = characteristic.getValue();
        // Byte 0 selects the packet type and byte 1 carries its value, so the value must hold at
        // least two bytes. Masking with 0xff lifts the signed byte into 0..255: (byte) 0xE0 is -32
        // as a Java byte and 224 after the mask, which matches case 0xE0.
        final int packetSeparator = rxValue[0] & 0xff;
        final int firstValue = rxValue[1] & 0xff;
        switch (packetSeparator) {
            case 0xE0:
                Log.e(TAG, "rxHandler() 0xE0 PWR OFF : ID=COUNT=" + firstValue);
                // When the stored count is 99999, the received value is adopted first, so the
                // inequality test below finds them equal and no report is sent. For example,
                // stored 99999 and received 5 stores 5 and then returns through the final branch.
                if (mApplicationSQSM.getBandConnCount() == 99999) {
                    mApplicationSQSM.setBandConnCount(firstValue);
                }

                // A changed count, e.g. stored 5 and received 6, records the connected device's
                // name and the new count. It then sends SQSM0014 with "01503" only when the user
                // data has both the band-registered and band-in-use flags set to "Y".
                if (mApplicationSQSM.getBandConnCount() != firstValue) {
                    mApplicationSQSM.setBandName(mApplicationSQSM.getBluetoothGatt().getDevice().getName());
                    mApplicationSQSM.setBandConnCount(firstValue);

                    if ("Y".equals(mApplicationSQSM.getUserData().getSMTBND_REGIST_AT()) &&
                            "Y".equals(mApplicationSQSM.getUserData().getSMTBND_USE_AT())) {
                        retrofit.getRetrofitData(mApplicationSQSM.getToken(),
                                mApplicationSQSM.getUserData().getISLPRSN_SN(),
                                mRetrofitBody.SQSM0014("01503"))
                                .enqueue(sqsm0014_callback);
                    }
                    return;
                }
                mApplicationSQSM.setBandConnCount(firstValue);
                return;
            default:
                Log.e(TAG, "Unknown Packet");
                break;
        }
    }

    public void appUpdateStatus(){
        // The result goes to ImmediateUpdateListener on success.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ImmediateUpdateListener(this));
    }

    public void appVersionCheck() {
        // Unlike appUpdateStatus, the pending task is kept in appUpdateInfoTask and its success
        // goes to FlexibleUpdateListener.
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new FlexibleUpdateListener(this));
    }

    public void bandConnectDialog() {
        // Dismissing the previous dialog first keeps menuDialog pointing at the only open one.
        if (menuDialog != null) {
            if (menuDialog.isShowing())
                menuDialog.dismiss();
        }
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_band_connect, null);
        LinearLayout llBandClose = customLayout.findViewById(R.id.ll_band_close);
        llBandClose.setOnClickListener(new MenuCloseListener(this));

        // Built on the application object's stored context, which onResume sets to the resumed
        // screen, rather than on mContext.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                mApplicationSQSM.getContext());
        builder.setView(customLayout);
        menuDialog = builder.create();
        // The custom drawable replaces the dialog window's default background so the inflated
        // layout's shape shows.
        menuDialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }


    public void bandDestructionDialog() {
        if (menuDialog != null) {
            if (menuDialog.isShowing())
                menuDialog.dismiss();
        }
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_band_destruction, null);
        LinearLayout llBandExit = customLayout.findViewById(R.id.ll_band_exit);
        // Close-button handling is delegated to MenuCancelListener, which receives this activity.
        llBandExit.setOnClickListener(new MenuCancelListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(
                mApplicationSQSM.getContext());
        builder.setView(customLayout);
        menuDialog = builder.create();
        menuDialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }

    public void bandDialog() {
        // Unlike most builders here, any open menuDialog is not dismissed first and the field is
        // simply overwritten.
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_band, null);
        LinearLayout llBandResearch = customLayout.findViewById(R.id.ll_band_research);
        llBandResearch.setOnClickListener(new DiscoveryClickListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(customLayout);
        // Back presses and outside touches cannot close it, which leaves the layout's own
        // controls.
        builder.setCancelable(false);
        menuDialog = builder.create();
        menuDialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }

    public void bandDisconnectDialog() {
        BeepAlarm beepUtil = new BeepAlarm(this);
        // Any exception from alert() is only logged, so the disconnect dialog is still shown when
        // the alarm cannot play.
        try {
            beepUtil.alert();
        } catch (IllegalStateException e) {
            Log.e(TAG,"Beep Error - "+e);
        } catch (RuntimeException e) {
            Log.e(TAG,"Beep Error - "+e);
        } catch (Exception e) {
            Log.e(TAG,"Beep Error - "+e);
        }
        if (menuDialog != null) {
            if (menuDialog.isShowing()) {
                menuDialog.dismiss();
            }
        }

        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_band_disconnect, null);
        LinearLayout llBandClose = customLayout.findViewById(R.id.ll_band_close);
        llBandClose.setOnClickListener(new MenuDismissListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(
                mApplicationSQSM.getContext());
        builder.setView(customLayout);
        menuDialog = builder.create();
        // The same BeepAlarm instance is handed to the dismiss listener, so closing the dialog by
        // any route reaches that alarm.
        menuDialog.setOnDismissListener(new PlayerDismissListener(this, beepUtil));
        menuDialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }

    public void bandOutDialog() {
        if (menuDialog != null) {
            if (menuDialog.isShowing())
                menuDialog.dismiss();
        }

        // Same dismiss-then-replace pattern as bandConnectDialog, with MenuHideListener on the
        // close button.
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_band_out, null);
        LinearLayout llBandClose = customLayout.findViewById(R.id.ll_band_close);
        llBandClose.setOnClickListener(new MenuHideListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(
                mApplicationSQSM.getContext());
        builder.setView(customLayout);
        menuDialog = builder.create();
        menuDialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }

    public void bandSetCallback(BluetoothDevice mDevice) {
        // Discovery is cancelled before connecting because an active scan slows a GATT connection
        // attempt.
        mApplicationSQSM.getBluetoothAdapter().cancelDiscovery();
        // autoConnect false asks for a direct connection now; the returned BluetoothGatt is stored
        // on the application object, where writeRXCharacteristic and disconnect read it.
        mApplicationSQSM.setBluetoothGatt(mDevice.connectGatt(mContext, false, mBluetoothGattCallback));
    }

    public void bandSuccessDialog() {
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_band_success, null);
        LinearLayout llBandExit = customLayout.findViewById(R.id.ll_band_exit);
        // Like bandDialog, it overwrites menuDialog without dismissing an open one.
        llBandExit.setOnClickListener(new EnrollmentSuccessListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(customLayout);
        builder.setCancelable(false);
        menuDialog = builder.create();
        menuDialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }

    public void changeConfiguration(String lang) {
        // A code such as "ko" becomes a language-only Locale; the fresh Configuration carries just
        // that locale.
        Locale locale = new Locale(lang);
        Configuration config = new Configuration();
        config.locale = locale;
        // With null display metrics the current metrics are kept; only this activity's resources
        // are updated.
        getResources().updateConfiguration(config, null);
    }

    public boolean checkRetrofitService(retrofit2.Response<RetrofitData> response) {
        // Stopped before any checking, so every outcome clears the spinner.
        stopProgress();
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getRes_cd() != null) {
                // Only result code "100" returns true; every other path shows something or acts
                // and then returns false.
                if (response.body().getRes_cd().equals("100")) {
                    return true;
                } else if ("EI0005".equals(response.body().getRes_cd())) {
                    // The caller gets false and the data is not used; a token request goes out and
                    // its answer is handled by sqsmt0001_callback.
                    retrofit.getTokenData(mApplicationSQSM.getToken(), mRetrofitBody.SQSMT0001()).enqueue(sqsmt0001_callback);
                } else if ("EI0002".equalsIgnoreCase(response.body().getRes_cd())) {
                    // 개인키 인증 실패
                    makeToast(mContext.getString(R.string.privatekey_fail));
                    // The screen goes back to IntroActivity, this one finishes, the location
                    // service stops, and the stored token and user data are cleared.
                    startActivity(new Intent(mContext, IntroActivity.class));
                    finish();
                    stopLocationService();
                    mApplicationSQSM.setToken("");
                    mApplicationSQSM.setUserData(null);
                } else {
                    makeToast(response.body().getRes_msg());
                }
            } else {
                // A response that passes isSuccessful() but has no body or no res_cd is shown as a
                // network error.
                makeToast(getString(R.string.network_error_message));
            }
        } else {
            // A non-2xx HTTP status shows the no-data message, unlike the missing-body case above.
            makeToast(getString(R.string.not_data_message));
        }
        return false;
    }

    public void closeToast() {
        // mToast is null until the first makeToast, so this must follow a makeToast call.
        mToast.cancel();
    }

    public String dateReplace(String dateTime) {
        // Expects a yyyyMMddHHmm string of at least 12 characters, and shorter input throws
        // StringIndexOutOfBoundsException. For example, "ABCDEFGHIJKL" becomes "ABCD-EF-GH IJ:KL".
        return dateTime.substring(0, 4) + "-" +
                dateTime.substring(4, 6) + "-" +
                dateTime.substring(6, 8) + " " +
                dateTime.substring(8, 10) + ":" +
                dateTime.substring(10, 12);
    }

    public void disconnect() {
        // The state is set to DISCONNECTED even when there is no adapter or GATT to release.
        mConnectState = ConnectState.DISCONNECTED;
        if (mApplicationSQSM.getBluetoothAdapter() != null && mApplicationSQSM.getBluetoothGatt() != null) {
            // disconnect ends the link and close releases the GATT client. Nulling the field makes
            // a repeated call skip this block.
            mApplicationSQSM.getBluetoothGatt().disconnect();
            mApplicationSQSM.getBluetoothGatt().close();
            mApplicationSQSM.setBluetoothGatt(null);
        }
    }

    public void exitDialog(String title, String message) {
        AlertDialog.Builder alert_confirm = new AlertDialog.Builder(mContext);
        alert_confirm.setTitle(title);
        // The dialog is not cancelable and has one button, so FinishAffinityClick is the only way
        // out of it.
        alert_confirm.setMessage(message).setCancelable(false).setNegativeButton(mContext.getString(R.string.exit),
                new FinishAffinityClick(this));
        AlertDialog alert = alert_confirm.create();
        alert.show();
    }

    public String getPhoneNumber() {
        // The result is "" when permissions are missing or there is no TelephonyManager, null when
        // getLine1Number returns null, and otherwise the line number.
        String phoneNum = "";
        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without any of these permissions the lookup would throw, so no number is returned.
            if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "전화번호 정보 조회 권한 없음!!!");
                return phoneNum;
            }
        }

        if (telephony != null) {
            phoneNum = telephony.getLine1Number();
        } else if (telephony != null) {
            phoneNum = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number();
        }

        if (phoneNum != null) {
            if (phoneNum.startsWith("+82")) {
                // The country prefix becomes a leading zero, e.g. "+8210XXXXXXXX" turns into
                // "010XXXXXXXX".
                phoneNum = phoneNum.replace("+82", "0");
            }

            return phoneNum;
        }

        return null;
    }

    public void gpsErrorDialog() {
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_gps_error, null);
        LinearLayout llBandExit = customLayout.findViewById(R.id.ll_band_exit);
        llBandExit.setOnClickListener(new MenuDismissClick(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(customLayout);
        builder.setCancelable(false);
        menuDialog = builder.create();
        menuDialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }


    public boolean isKorea(String country) {
        // The comparison is exact and case-sensitive, so "kr" gives false, and a null country
        // throws NullPointerException.
        return country.equals("KR");
    }

    public String jsonNullCheck(JSONObject json, String key) {
        // The result is "" when the key is missing, maps to JSON null, or getString throws.
        String result = "";

        try {
            if (json.has(key) && !json.isNull(key)) {
                // getString converts non-string values to text, e.g. a number 5 comes back as "5".
                result = json.getString(key);
            }
        } catch (JSONException e) {
            Log.i(TAG, "jsonNullCheck JSONException : " + e.getMessage() + " / " + key);
        }
        return result;
    }

    public void logE(String text) {
        Log.e(TAG, text);
    }

    public void makeToast(String text) {
        // Both a null mToast on the first call and a toast that has no view throw here; the catch
        // only logs, so a new toast is still made.
        try {
            if (mToast.getView().isShown()) // true if visible
                mToast.cancel();
        } catch (Exception e) {
            Log.i(TAG, "Toast nothing !!");
        }
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);

        // Where the toast has a view, a LinearLayout whose first child is the message TextView,
        // the text is centred and enlarged; a text toast without a view is shown as it is.
        LinearLayout linearLayout = (LinearLayout) mToast.getView();

        // The gravity is set before show, so the toast appears centred on screen.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        if (linearLayout != null) {
            TextView messageTextView = (TextView) linearLayout.getChildAt(0);
            messageTextView.setGravity(Gravity.CENTER);
            messageTextView.setTextSize(20);
        }
        mToast.show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_nvDrawer:
                // mDrawerLayout is only assigned in setNavigationDrawer, so that must run before
                // this menu item is used. The drawer opens from the END edge.
                mDrawerLayout.openDrawer(GravityCompat.END);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (mApplicationSQSM.getLocalLang() != null) {
                // Applied again on each resume, so returning to a screen picks up a language
                // changed elsewhere.
                changeConfiguration(mApplicationSQSM.getLocalLang());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "IllegalArgumentException ERROR - " + e);
        } catch (Exception e) {
            Log.e(TAG, "Exception ERROR - " + e);
        }

        // Runs last, so the application object holds the screen now in front; dialog builders
        // using mApplicationSQSM.getContext() attach to that screen.
        mApplicationSQSM.setContext(mContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // This goes through the override below, so on API 26 the portrait request is skipped.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            Log.e(TAG, "setRequestedOrientation - " + e);
        }
    }

    public void sensor_init() {
        // Commands are written only while the band is CONNECTED.
        if (mConnectState != ConnectState.CONNECTED)
            return;

        byte[] command = new byte[]{(byte) 0xAE, 0x00};
        writeRXCharacteristic(command);
        mQueryCount++;
        // Each call sends one command and schedules one rxSensorInit run 3000 ms later on the
        // main-thread handler.
        mQueryHandler.postDelayed(rxSensorInit, 3000);
    }

    /**
     * Field initializers run in textual order during construction, before any method call, so
     * sensor_init never sees this null.
     */
    private Runnable rxSensorInit = new SensorInitTask(this);

    public void setNavigationDrawer() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        mDrawerLayout = findViewById(R.id.drawer_layout);

        if(!mApplicationSQSM.getLocalLang().equals(getString(R.string.lang_code_ko))){
            // The last header view is used: with one header, getHeaderCount() - 1 is index 0. The
            // FAQ row is hidden whenever the stored language differs from the lang_code_ko string.
            navigationView.getHeaderView(navigationView.getHeaderCount()-1).findViewById(R.id.ll_naviH_FAQ).setVisibility(View.GONE);
        }

        navigationView.getHeaderView(navigationView.getHeaderCount() - 1).findViewById(R.id.ll_naviH_privacy).setOnClickListener(new PrivacyClick(this));

        // The click listener is still attached when the FAQ row is hidden, but a GONE view cannot
        // be tapped.
        navigationView.getHeaderView(navigationView.getHeaderCount() - 1).findViewById(R.id.ll_naviH_FAQ).setOnClickListener(new FaqClick(this));
    }

    // Orientation requests are ignored on Android 8.0 (API 26).
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * requestCode is a string resource id; dial_pp and dial_mc pick the texts, and any other id
     * leaves the layout's own texts. The same id goes to both button listeners, and the search
     * listener also gets the EditText and the Retrofit callback.
     */
    public void showDE(Context con, final int requestCode, final retrofit2.Callback callback) {
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_edittext, null);
        TextView tv_title = customLayout.findViewById(R.id.tv_de_title);
        TextView tv_top = customLayout.findViewById(R.id.tv_de_body);
        TextView tv_et_title = customLayout.findViewById(R.id.tv_de_ettitle);
        EditText et_number = customLayout.findViewById(R.id.et_de_et);
        LinearLayout ll_close_bt = customLayout.findViewById(R.id.ll_de_btleft);
        TextView tv_close_bt = customLayout.findViewById(R.id.tv_de_btleft);
        LinearLayout ll_search_bt = customLayout.findViewById(R.id.ll_de_btright);
        TextView tv_search_bt = customLayout.findViewById(R.id.tv_de_btright);

        switch (requestCode) {
            case R.string.dial_pp:
                tv_title.setText(getString(R.string.input_pp));
                tv_top.setText(getString(R.string.dial_pp_msg));
                tv_et_title.setText(getString(R.string.dial_pp_sn));
                tv_close_bt.setText(getString(R.string.no_serial_pp));
                tv_search_bt.setText(getString(R.string.user_certification));
                break;
            case R.string.dial_mc:
                tv_title.setText(getString(R.string.dialog_manager_check));
                tv_top.setText(getString(R.string.manager_id_put));
                tv_et_title.setText(getString(R.string.manager_id));
                tv_close_bt.setText(getString(R.string.close_agree));
                tv_search_bt.setText(getString(R.string.user_certification));
                break;
        }

        ll_close_bt.setOnClickListener(new DialogDismissClick(this, requestCode));
        ll_search_bt.setOnClickListener(new DialSearchClick(this, requestCode, et_number, callback));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(customLayout);
        builder.setCancelable(false);
        // Because the dialog is not cancelable, key events, including back, are routed to
        // MenuBackKeyListener.
        builder.setOnKeyListener(new MenuBackKeyListener(this));

        if (menuDialog != null) {
            if (menuDialog.isShowing())
                menuDialog.dismiss();
        }

        menuDialog = builder.create();
        menuDialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }

    public void startProgress(String message) {
        // No dialog is shown when there is no context or the activity is finishing; the cast holds
        // because mContext is this activity.
        if (mContext != null) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        } else {
            return;
        }

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // An empty message shows the default please_wait text. A null message is passed through as
        // is, because "".equals(null) is false.
        if ("".equals(message)) {
            mProgressDialog.setMessage(mContext.getString(R.string.please_wait));
        } else {
            mProgressDialog.setMessage(message);
        }

        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void stopLocationService() {
        Intent serviceIntent = new Intent(mContext, ForegroundService.class);
        // stopService on a service that is not running does nothing and just returns false.
        stopService(serviceIntent);
    }

    public void stopProgress() {
        try {
            // When the dialog exists but is not showing, or the activity is finishing, the field
            // is left set; the next startProgress dismisses and replaces it.
            if (mProgressDialog != null && !isFinishing() && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "StopProgress - " + e);
        } catch (Exception e) {
            Log.e(TAG, "StopProgress - " + e);
        }
    }

    public void wpsOffDialog() {
        if (menuDialog != null) {
            if (menuDialog.isShowing())
                menuDialog.dismiss();
        }
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_wps_off, null);
        LinearLayout ll_ok_bt = customLayout.findViewById(R.id.ll_band_exit);
        // Same dismiss-then-replace pattern as the band dialogs; the OK button is handed to
        // MenuCloseClick.
        ll_ok_bt.setOnClickListener(new MenuCloseClick(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(customLayout);
        builder.setCancelable(false);

        menuDialog = builder.create();
        menuDialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }

    public void wpsSuccessDialog() {
        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_wps_success, null);
        LinearLayout llBandExit = customLayout.findViewById(R.id.ll_band_exit);
        // Like bandSuccessDialog, it overwrites menuDialog without dismissing an open one.
        llBandExit.setOnClickListener(new BandEnrollSuccessClick(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(customLayout);
        builder.setCancelable(false);
        menuDialog = builder.create();
        menuDialog.getWindow().setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_dialog));
        menuDialog.show();
    }

    public void writeRXCharacteristic(byte[] value) {
        // Needs a stored GATT whose services have been discovered. Otherwise getBluetoothGatt(),
        // getService or getCharacteristic yields null and the chain throws NullPointerException.
        BluetoothGattCharacteristic mRXCharacteristic =
                mApplicationSQSM.getBluetoothGatt().getService(SERVICE_UUID)
                        .getCharacteristic(RX_UUID);
        mRXCharacteristic.setValue(value);
        // The write is only queued and this returns at once; the outcome arrives through the GATT
        // callback's onCharacteristicWrite.
        mApplicationSQSM.getBluetoothGatt().writeCharacteristic(mRXCharacteristic);
    }

}
