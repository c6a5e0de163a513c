/*
 * Receives the sqsm0006 periodic status report that PeriodTimer enqueues. From the last results
 * element it refreshes the smart band, motion-check and WPS fields in the stored user data. It
 * drops the band's GATT connection when the band is not both in use and registered, and then
 * applies the motion settings again. When a scan is requested or the reported WPS intervals differ
 * from the service's, it resets WPS with the new intervals. Every response or failure then
 * schedules a new LocationUpdateThread.
 */
package kr.go.belveria.sqsm.service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WpsSettingCallback implements Callback<RetrofitData> {
    final ForegroundService service;

    WpsSettingCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        if (service.handleServiceResult(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response.body().getResults());
                // Only the last element is used. An empty array throws a JSONException here, and
                // none of the fields below are updated.
                JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                service.app.getUserData().setSMTBND_ESNTL_NM(service.app.getJsonString(jsonObject, "SMTBND_ESNTL_NM"));
                service.app.getUserData().setSMTBND_USE_AT(service.app.getJsonString(jsonObject, "SMTBND_USE_AT"));
                service.app.getUserData().setSMTBND_SN(service.app.getJsonString(jsonObject, "SMTBND_SN"));
                service.app.getUserData().setSMTBND_REGIST_AT(service.app.getJsonString(jsonObject, "SMTBND_REGIST_AT"));
                service.app.getUserData().setSMTBND_STTUS_CODE(service.app.getJsonString(jsonObject, "SMTBND_STTUS_CODE"));
                service.app.getUserData().setMOTNPRCP_ONOFF(service.app.getJsonString(jsonObject, "MOTNPRCP_ONOFF"));
                service.app.getUserData().setMOTNPRCP_TIME_INTRVL(service.app.getJsonString(jsonObject, "MOTNPRCP_TIME_INTRVL"));
                service.app.getUserData().setMOTNPRCP_BEGIN_TIME(service.app.getJsonString(jsonObject, "MOTNPRCP_BEGIN_TIME"));
                service.app.getUserData().setMOTNPRCP_END_TIME(service.app.getJsonString(jsonObject, "MOTNPRCP_END_TIME"));
                service.app.getUserData().setWPS_ONOFF(service.app.getJsonString(jsonObject, "WPS_ONOFF"));
                service.app.getUserData().setWPS_STRT_AT(service.app.getJsonString(jsonObject, "WPS_STRT_AT"));
                service.app.getUserData().setWPS_STTUS_CODE(service.app.getJsonString(jsonObject, "WPS_STTUS_CODE"));
                service.app.getUserData().setWPS_STTUS_CODE_NM(service.app.getJsonString(jsonObject, "WPS_STTUS_CODE_NM"));
                service.app.getUserData().setWPS_INTERVAL(service.app.getJsonString(jsonObject, "WPS_INTERVAL"));
                service.app.getUserData().setWPS_INTERVAL_OUT(service.app.getJsonString(jsonObject, "WPS_INTERVAL_OUT"));
                Log.e(service.logTag, "sqsm0006 : " + jsonObject.toString());
                // Drop the band connection when the band is no longer in use or registered
                if ("Y".equals(service.app.getUserData().getSMTBND_USE_AT())) {
                    if (!"Y".equals(service.app.getUserData().getSMTBND_REGIST_AT()) && service.app.bluetoothGatt != null) {
                        service.app.bluetoothGatt.disconnect();
                        service.app.bluetoothGatt.close();
                        // After disconnect and close, the field is set to null. This makes later
                        // null checks treat the band as disconnected, and the lbc_disconnect
                        // broadcast tells listeners.
                        service.app.bluetoothGatt = null;
                        Intent intent = new Intent(service.getString(R.string.lbc_disconnect));
                        LocalBroadcastManager.getInstance(service.context).sendBroadcast(intent);
                    }
                } else if (service.app.bluetoothGatt != null) {
                    service.app.bluetoothGatt.disconnect();
                    service.app.bluetoothGatt.close();
                    service.app.bluetoothGatt = null;
                    Intent intent = new Intent(service.getString(R.string.lbc_disconnect));
                    LocalBroadcastManager.getInstance(service.context).sendBroadcast(intent);
                }
                // Runs after all the motion fields above have been stored from this reply.
                service.app.applyMotionSettings();
                // Restart WPS only on a scan request or when the reported intervals changed
                if (service.getString(R.string.wpsCode_scanRequest).equals(service.app.getUserData().getWPS_STTUS_CODE()) || !service.app.getUserData().getWPS_INTERVAL().equals(Integer.toString(service.wpsInterval)) || !service.app.getUserData().getWPS_INTERVAL_OUT().equals(Integer.toString(service.wpsIntervalOut))) {
                    // The reset broadcast goes out before the intervals are updated, and the check
                    // broadcast comes after. Receivers of the check therefore see the new values.
                    Intent resetIntent = new Intent(service.getString(R.string.lbc_wpsreset));
                    LocalBroadcastManager.getInstance(service.context).sendBroadcast(resetIntent);
                    try {
                        service.wpsInterval = Integer.parseInt(service.app.getUserData().getWPS_INTERVAL());
                        service.wpsIntervalOut = Integer.parseInt(service.app.getUserData().getWPS_INTERVAL_OUT());
                    } catch (Exception e) {
                        // If either value is not an integer, both intervals fall back to 300.
                        // Because of that, the stored strings and the service values can keep
                        // differing on later reports.
                        service.wpsInterval = 300;
                        service.wpsIntervalOut = 300;
                        Log.e(service.logTag, "SQSM0006에서 WPS주기 형식이 올바르게 들어오지 않았습니다." + e.getMessage());
                        e.printStackTrace();
                    }
                    Intent checkIntent = new Intent(service.getString(R.string.lbc_wpscheck));
                    LocalBroadcastManager.getInstance(service.context).sendBroadcast(checkIntent);
                }
            } catch (JSONException e) {
                Log.e(service.logTag, "SQSM0006 Callback JSON ERROR - " + e);
            }
        }
        // The location thread is scheduled whether or not the response was accepted or parsed.
        service.locationThread = service.new LocationUpdateThread();
        new Handler().postDelayed(service.locationThread, 0);
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable e) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + e);
        service.app.showToast(service.context, service.context.getString(R.string.not_data_message));
        service.app.saveErrorLog(e.toString());
        // Failure also schedules the location thread, after the toast and the error log.
        service.locationThread = service.new LocationUpdateThread();
        new Handler().postDelayed(service.locationThread, 0);
    }
}
