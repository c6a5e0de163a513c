/*
 * Application-wide holder for state shared across screens. In-memory fields hold the Bluetooth
 * GATT and adapter, the user data, the band status and RSSI log, and the motion settings. Other
 * values, such as band name and connection count, token, language and error log, live in
 * SharedPreferences and are written through one editor created in onCreate. loadCountries builds
 * the country lists from the platform's ISO codes, named in the stored language, and saveErrorLog
 * keeps a short JSON array of error entries. onCreate must run before any preference accessor,
 * because prefs and prefsEditor are null until then.
 */
package kr.go.belveria.sqsm;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import kr.go.belveria.sqsm.data.CountryComparator;
import kr.go.belveria.sqsm.data.servicedata.UserData;
import kr.go.belveria.sqsm.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationSQSM extends Application {

    /**
     * Package-private so FcmTokenListener can log under the same tag.
     */
    final String tag = ApplicationSQSM.class.getSimpleName();
    public JSONObject userInfo;

    /**
     * Each entry is a single-pair map from display name to two-letter code, filled by
     * loadCountries and sorted by CountryComparator.
     */
    private ArrayList<HashMap<String, String>> countryList = new ArrayList<>();
    /**
     * Each entry is a single-pair map from two-letter code to display name, unsorted, and includes
     * the codes left out of countryList.
     */
    private ArrayList<HashMap<String, String>> countryCodeList = new ArrayList<>();
    private ArrayList<String> selectedItems = new ArrayList<>();

    public BluetoothGatt bluetoothGatt;
    public BluetoothAdapter bluetoothAdapter;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Null until FcmTokenListener stores a token after a successful requestFcmToken.
     */
    public String fcmToken;
    public String bandStatus = "";
    /**
     * Accumulates "time rssi&" entries from addRssi until resetSmartBandStats empties it.
     */
    public StringBuffer smartBandRssi = new StringBuffer();

    private Context context;

    public Boolean loggedIn = false;
    public String passportNumber = "";

    String motionStatusCode;
    Toast toast;

    @Override
    public void onCreate() {
        super.onCreate();

        /*
            SharedPreferences 초기화 및 공유 설정 객체
         */
        prefs = getSharedPreferences(getString(R.string.application), Context.MODE_PRIVATE);
        // This single editor is kept for the app's lifetime and reused by every setter below, each
        // of which commits synchronously.
        prefsEditor = prefs.edit();
        prefsEditor.commit();
    }

    public void requestFcmToken() {
        // The token arrives asynchronously: fcmToken stays unchanged until
        // FcmTokenListener.onComplete runs and succeeds.
        Task<InstanceIdResult> instanceId = FirebaseInstanceId.getInstance().getInstanceId();

        instanceId.addOnCompleteListener(new FcmTokenListener(this));
    }

    public void setBandName(String bandName) {
        prefsEditor.putString("BAND_NAME", bandName);
        prefsEditor.commit();
    }

    public String getBandName() {
        return prefs.getString("BAND_NAME", "");
    }

    public void clearBandName() {
        prefsEditor.remove("BAND_NAME");
        prefsEditor.commit();
    }

    public void setBandConnCount(int bandConnCount) {
        prefsEditor.putInt("BAND_CONN_COUNT", bandConnCount);
        prefsEditor.commit();
    }

    public int getBandConnCount() {
        // 99999 is returned whenever no count is stored, including after clearBandConnCount or
        // clearPrefs.
        return prefs.getInt("BAND_CONN_COUNT", 99999);
    }

    public void clearBandConnCount() {
        prefsEditor.remove("BAND_CONN_COUNT");
        prefsEditor.commit();
    }

    public String getAppVersion() {
        String versionName;
        PackageInfo packageInfo;

        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(tag, "PackageManger error - " + e);
            // If the package lookup fails, the reported version becomes "0.0.0".
            versionName = "0.0.0";
        }

        return versionName;
    }

    public String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getAndroidId() {
        Log.e(tag, "ANDROID_ID : " + Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        return Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The lists are not cleared first, so each call appends another full set of entries to both.
     */
    public void loadCountries() {
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap<String, String> codeMap = new HashMap<>();
        Locale locale;

        for (String country : Locale.getISOCountries()) {
            locale = new Locale(getString(R.string.lang_code_ko), country);
            String code = locale.getISO3Country();
            String code2 = locale.getCountry();
            // The display language follows the stored local language: the Korean and Chinese codes
            // pick Locale.KOREA and Locale.CHINA, and anything else, including the empty default,
            // picks Locale.US.
            String name = locale.getDisplayCountry(
                    getLocalLang().equals(getString(R.string.lang_code_ko))
                            ? Locale.KOREA
                            : getLocalLang().equals(getString(R.string.lang_code_zh))
                            ? Locale.CHINA
                            : Locale.US);

            // Countries lacking a three-letter code, a two-letter code or a display name are
            // skipped entirely.
            if (!"".equals(code) && !"".equals(code2) && !"".equals(name)) {
                hashMap = new HashMap<>();
                codeMap = new HashMap<>();
                hashMap.put(name, code2);
                codeMap.put(code2, name);
                // Every accepted country goes into countryCodeList, even the ones the branch below
                // keeps out of the selectable list.
                countryCodeList.add(codeMap);

                // SP and ZG are only logged and CN and KR are dropped silently; every other code
                // becomes selectable.
                if (code2.equals("SP") || code2.equals("ZG")) {
                    Log.e(tag, "SP AND ZG");
                } else if (code2.equals("CN") || code2.equals("KR")) {
                    // CN and KR are left out of the selectable country list
                } else {
                    countryList.add(hashMap);
                }
            }
        }

        Collections.sort(countryList, new CountryComparator());
    }

    public void saveErrorLog(String err) {
        // Timestamp in yyyyMMddHHmmss form, e.g. 15 March 2020 14:30:00 gives 20200315143000.
        String strCurTims = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN).format(System.currentTimeMillis());

        String lteStatus = NetworkUtil.getNetworkType(this);
        JSONArray jsonArray;

        try {
            if ("".equals(getErrorLog())) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(getErrorLog());
            }

            // The first entry is kept and only the second slot is replaced. Tracing it: [] becomes
            // [C], [A] becomes [A, C], and [A, B] loses B and becomes [A, C].
            if (jsonArray.length() > 1) {
                jsonArray.remove(1);
            }

            // The stored text prefixes the caller's message with the SDK level, the app version
            // and the device model.
            err = "ANDROID-OS : " + getSdkVersion()
                    + ", Version : " + getAppVersion()
                    + ", Model : " + Build.MODEL
                    + ", err : " + err;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("COMM_STTUS", lteStatus);
            jsonObject.put("CN", err);
            jsonObject.put("COLCT_DT", strCurTims);
            jsonArray.put(jsonObject);
            setErrorLog(jsonArray.toString());
            Log.e(tag, "err - " + getErrorLog());
        } catch (JSONException e) {
            Log.e(tag, "setErrLogJSON - " + e);
        }
    }

    /**
     * Requires setUserData to have been called first; until then getUserData returns null.
     */
    public void applyMotionSettings() {
        if (getUserData().getMOTNPRCP_TIME_INTRVL() != null && !"".equals(getUserData().getMOTNPRCP_TIME_INTRVL())) {
            // The interval is given in hours and stored in seconds, e.g. "2" becomes 2 * 60 * 60 =
            // 7200; a non-numeric value throws NumberFormatException.
            setMotionIntervalSeconds((Integer.parseInt(getUserData().getMOTNPRCP_TIME_INTRVL()) * 60 * 60));
        }

        if (getUserData().getMOTNPRCP_BEGIN_TIME() != null && !"".equals(getUserData().getMOTNPRCP_BEGIN_TIME())) {
            // Begin and end times are parsed as plain integers with no unit conversion.
            setMotionBeginTime(Integer.parseInt(getUserData().getMOTNPRCP_BEGIN_TIME()));
        }

        if (getUserData().getMOTNPRCP_END_TIME() != null && !"".equals(getUserData().getMOTNPRCP_END_TIME())) {
            setMotionEndTime(Integer.parseInt(getUserData().getMOTNPRCP_END_TIME()));
        }
    }


    /**
     * Returns "" both for a missing key and for an explicit JSON null, so callers cannot tell the
     * two apart.
     */
    public String getJsonString(JSONObject jsonObject, String key) throws JSONException {
        String result;
        if (jsonObject.has(key) && !jsonObject.isNull(key)) {
            result = jsonObject.getString(key);
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Returns whatever setContext last stored, which is null before any call; this is separate
     * from the Application's own context.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Motion settings kept only in memory, all zero until applyMotionSettings or the setters run.
     */
    int motionIntervalSeconds = 0;
    int motionBeginTime = 0;
    int motionEndTime = 0;

    UserData userData;

    ArrayList<Location> locations = new ArrayList<>();
    boolean flagEnabled = false;

    public String getMotionStatusCode() {
        return motionStatusCode;
    }

    public void setMotionStatusCode(String motionStatusCode) {
        this.motionStatusCode = motionStatusCode;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public void setBluetoothAdapter(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Holds the JSON array text written by saveErrorLog, or "" if nothing has been stored.
     */
    public String getErrorLog() {
        return prefs.getString("ERROR_LOG", "");
    }

    public void setErrorLog(String strInfo) {
        prefsEditor.putString("ERROR_LOG", strInfo);
        prefsEditor.commit();
    }

    public void setLocalLang(String lang) {
        prefsEditor.putString("LOCAL_LANG", lang);
        prefsEditor.commit();
    }

    /**
     * Empty until setLocalLang is called, and loadCountries then falls back to US English names.
     */
    public String getLocalLang() {
        return prefs.getString("LOCAL_LANG", "");
    }

    public void setBandStatus(String bandStatus) {
        this.bandStatus = bandStatus;
    }

    public String getSmartBandStatusCode() {
        return bandStatus;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    /**
     * Centers the toast and, where it has a view (a LinearLayout whose first child is a
     * TextView), centers its text and sets it to 20sp.
     */
    public void showToast(Context context, String msg){
        toast = Toast.makeText(context,  msg, Toast.LENGTH_SHORT);
        LinearLayout ly = (LinearLayout)toast.getView();
        toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL, 0, 0);
        // When getView returns null, the text styling is skipped and only the gravity and show
        // calls apply.
        if (ly != null) {
            TextView lp = (TextView) ly.getChildAt(0);
            lp.setGravity(Gravity.CENTER);
            lp.setTextSize(20);
        }
        toast.show();
    }

    public String getToken() {
        return prefs.getString("TOKEN", "");
    }

    public void setToken(String token) {
        prefsEditor.putString("TOKEN", token);
        prefsEditor.commit();
    }

    public void addSelectedItem(String item) {
        selectedItems.add(item);
    }

    public void removeSelectedItem(String item) {
        // ArrayList.remove(Object) removes only the first equal entry when an item was added more
        // than once.
        selectedItems.remove(item);
    }

    public void clearSelectedItems() {
        selectedItems.clear();
    }

    public void addRssi(String time, int rssi) {
        // Entries are joined with "&", e.g. addRssi("2020-03-15 14:30:00", -60) appends
        // "2020-03-15 14:30:00 -60&".
        smartBandRssi.append(time + " " + String.valueOf(rssi) + "&");
    }

    /**
     * Returns the live buffer itself, so later appends and resets show through any reference a
     * caller holds.
     */
    public StringBuffer getSmartBandRssi() {
        return smartBandRssi;
    }

    public void resetSmartBandStats() {
        // setLength(0) empties the buffer in place, so references obtained from getSmartBandRssi
        // see it empty too.
        smartBandRssi.setLength(0);
    }

    public ArrayList<HashMap<String, String>> getCountryCodeList() {
        return countryCodeList;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public ArrayList<HashMap<String, String>> getCountryList() {
        return countryList;
    }

    public ArrayList<String> getSelectedItems() {
        return selectedItems;
    }

    public void setMotionIntervalSeconds(int motionIntervalSeconds) {
        this.motionIntervalSeconds = motionIntervalSeconds;
    }

    public void setMotionBeginTime(int motionBeginTime) {
        this.motionBeginTime = motionBeginTime;
    }

    public void setMotionEndTime(int motionEndTime) {
        this.motionEndTime = motionEndTime;
    }

    public void setMotionAgree(boolean flag) {
        prefsEditor.putBoolean("MOTION_AGREE", flag);
        prefsEditor.commit();
    }

    public String getUserNumber() {
        return prefs.getString("USER_NUMBER", "");
    }

    public int getMotionIntervalSeconds() {
        return motionIntervalSeconds;
    }

    public int getMotionBeginTime() {
        return motionBeginTime;
    }

    public int getMotionEndTime() {
        return motionEndTime;
    }

    public String getTrmnlSn() {
        return prefs.getString("TRMNL_SN", "");
    }

    public void clearPrefs() {
        // Removes every key in this preference file, including band name, token, language and
        // error log. In-memory fields such as userData and the motion settings are left untouched.
        prefsEditor.clear();
        prefsEditor.commit();
    }
}
