/*
 * Receives the WPS check response labelled sqsm0017. On any response or failure it clears the
 * service's initialized flag. From the last results element it copies WPS_ONOFF and the two
 * coordinate fields into the stored user data. If WPS is then OFF, it broadcasts the GPS-check
 * action. An empty results array shows a network-error toast, and a failed call is saved to the
 * error log.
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

class WpsCheckCallback implements Callback<RetrofitData> {
    final ForegroundService service;

    WpsCheckCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // The flag is cleared before the result is checked, so it ends up false even when
        // handleServiceResult rejects the response.
        if (service.initialized) {
            service.initialized = false;
        }
        if (service.handleServiceResult(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response.body().getResults());
                // A reply with zero rows is treated as a network error rather than a reason to
                // clear the stored fields.
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                    service.app.getUserData().setWPS_ONOFF(service.app.getJsonString(jsonObject, "WPS_ONOFF"));
                    service.app.getUserData().setISLLC_XCNTS(service.app.getJsonString(jsonObject, "ISLLC_XCNTS"));
                    service.app.getUserData().setISLLC_YDNTS(service.app.getJsonString(jsonObject, "ISLLC_YDNTS"));

                    // The comparison uses the value that was just stored, so only an explicit
                    // "OFF" from this reply triggers the GPS-check broadcast.
                    if ("OFF".equals(service.app.getUserData().getWPS_ONOFF())) {
                        Intent intent = new Intent(service.getString(R.string.lbc_gpscheck));
                        LocalBroadcastManager.getInstance(service.context).sendBroadcast(intent);
                    }
                } else {
                    service.app.showToast(service.context, service.context.getString(R.string.network_error_message));
                }
            } catch (JSONException e) {
                Log.e(service.logTag, "JSONERROR sqsm0017 - " + e);
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable e) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + e);
        // Unlike the other service callbacks, failure here writes the error log and shows no
        // toast.
        service.app.saveErrorLog(e.toString());
        if (service.initialized) {
            service.initialized = false;
        }
    }
}
