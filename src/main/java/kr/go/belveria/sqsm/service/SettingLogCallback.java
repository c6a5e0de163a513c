package kr.go.belveria.sqsm.service;

import android.util.Log;

import h.b_2;
import h.d_2;
import h.u;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SettingLogCallback implements d_2<RetrofitData> {
    final ForegroundService service;

    SettingLogCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void a(b_2<RetrofitData> call, u<RetrofitData> response) {
        if (service.handleServiceResult(response)) {
            // The move4 notice is raised only after the response is accepted. It comes before
            // parsing, so a malformed body still shows it.
            service.notifyMotionStage("move4");
            try {
                JSONArray jsonArray = new JSONArray(response.a().getResults());
                JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                // Only STNG_DT of the last record is logged, and nothing is stored.
                Log.e(service.logTag, service.app.getJsonString(jsonObject, "STNG_DT"));
            } catch (JSONException e) {
                Log.e(service.logTag, "SQSM0015 Callback JSON ERROR - " + e);
            }
        }
    }

    @Override
    public void a(b_2<RetrofitData> call, Throwable e) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + e);
        // A transport failure raises no move4 notice.
        service.app.showToast(service.context, service.context.getString(R.string.not_data_message));
    }
}
