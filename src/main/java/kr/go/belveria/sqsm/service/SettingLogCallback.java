/*
 * Receives the reply to the SQSM0015 motion status report that PeriodTimer sends at the top
 * stillness level. Once handleServiceResult accepts the response, it shows the "move4" dialog and
 * logs STNG_DT from the last element of the results array. A failed call shows a toast.
 */
package kr.go.belveria.sqsm.service;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SettingLogCallback implements Callback<RetrofitData> {
    final ForegroundService service;

    SettingLogCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        if (service.handleServiceResult(response)) {
            // The dialog is shown before parsing, so it still appears if the results cannot be
            // parsed.
            service.showNotMovementDialog("move4");
            try {
                JSONArray jsonArray = new JSONArray(response.body().getResults());
                // Only the last array element is read. An empty array makes the index -1, which
                // org.json's JSONArray.get rejects with a JSONException that is caught below.
                JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                Log.e(service.logTag, service.app.getJsonString(jsonObject, "STNG_DT"));
            } catch (JSONException e) {
                Log.e(service.logTag, "SQSM0015 Callback JSON ERROR - " + e);
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable e) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + e);
        service.app.showToast(service.context, service.context.getString(R.string.not_data_message));
    }
}
