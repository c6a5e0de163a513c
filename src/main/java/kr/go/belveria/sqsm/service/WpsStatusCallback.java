/*
 * Handles the reply to the location report sent on the first GPS fix. It clears the service's
 * initialized flag on every reply or failure, so the next fix sends the report again. When the
 * response is accepted, the last results object updates the stored WPS switch and home
 * coordinates. An empty array shows a network error toast instead.
 */
package kr.go.belveria.sqsm.service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 위치 정보 전송(sqsm0020) 결과: WPS 상태와 기준 좌표 갱신
 */
class WpsStatusCallback implements Callback<RetrofitData> {

    final ForegroundService service;

    WpsStatusCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // The flag is cleared first, even for a rejected response, which re-arms the first-fix
        // report in GpsLocationListener.
        if (service.initialized) service.initialized = false;

        if (service.handleServiceResult(response)) {
            try {
                JSONArray jArr = new JSONArray(response.body().getResults());
                if (jArr.length() > 0) {
                    JSONObject jObj = (JSONObject) jArr.get(jArr.length() - 1);
                    // These setters change the shared user data in place, so ActionReceiver's next
                    // GPSCHECK compares home against the new coordinates.
                    service.app.getUserData().setWPS_ONOFF(service.app.getJsonString(jObj, "WPS_ONOFF"));
                    service.app.getUserData().setISLLC_XCNTS(service.app.getJsonString(jObj, "ISLLC_XCNTS"));
                    service.app.getUserData().setISLLC_YDNTS(service.app.getJsonString(jObj, "ISLLC_YDNTS"));

                    // A server WPS_ONOFF of "OFF" passes an intent with the lbc_gpscheck action to
                    // LocalBroadcastManager.
                    if ("OFF".equals(service.app.getUserData().getWPS_ONOFF())) {
                        Intent stopResult = new Intent(service.getString(R.string.lbc_gpscheck));
                        LocalBroadcastManager.getInstance(service.context).sendBroadcast(stopResult);
                    }
                } else {
                    service.app.showToast(service.context, service.context.getString(R.string.network_error_message));
                }
            } catch (JSONException e) {
                Log.e(service.logTag, "JSONERROR sqsm0020 - " + e);
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + t);
        // The error is saved to the app's error log, while the login and token callbacks show a
        // toast on failure.
        service.app.saveErrorLog(t.toString());
        // The flag is also cleared on failure, so the report is sent again on the next fix.
        if (service.initialized) service.initialized = false;
    }
}
