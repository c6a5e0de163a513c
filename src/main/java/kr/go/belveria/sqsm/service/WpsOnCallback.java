/*
 * Receives the WPS-on response labelled sqsm0016. It broadcasts the stop-progress action on a
 * response or a failure. Once handleServiceResult accepts the response, it copies WPS_ONOFF and
 * WPS_STRT_AT from the last results element into the stored user data. It then broadcasts the
 * WPS-on action.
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

class WpsOnCallback implements Callback<RetrofitData> {
    final ForegroundService service;

    WpsOnCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // The progress-stop broadcast goes out first, before the result check, so a rejected
        // response also ends the progress display.
        Intent intentProgress = new Intent(service.getString(R.string.lbc_stopProgress));
        LocalBroadcastManager.getInstance(service.context).sendBroadcast(intentProgress);

        if (service.handleServiceResult(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response.body().getResults());
                // An empty results array gives index -1, which throws a JSONException. That
                // exception is caught below and the two fields keep their old values.
                JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                service.app.getUserData().setWPS_ONOFF(service.app.getJsonString(jsonObject, "WPS_ONOFF"));
                service.app.getUserData().setWPS_STRT_AT(service.app.getJsonString(jsonObject, "WPS_STRT_AT"));
            } catch (JSONException e) {
                Log.e(service.logTag, "JSONERROR sqsm0016 - " + e);
            }

            // This broadcast is outside the try block, so it is sent after any accepted response,
            // even one whose JSON failed to parse.
            Intent intent = new Intent(service.getString(R.string.lbc_wpsOn));
            LocalBroadcastManager.getInstance(service.context).sendBroadcast(intent);
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable e) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + e);
        service.app.showToast(service.context, service.context.getString(R.string.not_data_message));
        // Failure also stops progress, after the not-data toast.
        Intent intentProgress = new Intent(service.getString(R.string.lbc_stopProgress));
        LocalBroadcastManager.getInstance(service.context).sendBroadcast(intentProgress);
    }
}
