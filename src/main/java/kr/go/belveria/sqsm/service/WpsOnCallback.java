package kr.go.belveria.sqsm.service;

import android.content.Intent;
import android.util.Log;

import h.b_2;
import h.d_2;
import h.u;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WpsOnCallback implements d_2<RetrofitData> {
    final ForegroundService service;

    WpsOnCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void a(b_2<RetrofitData> call, u<RetrofitData> response) {
        // The progress indicator is stopped first on every response, and in the failure path too,
        // so it never stays up.
        Intent intentProgress = new Intent(service.getString(R.string.lbc_stopProgress));
        b.m.a.b_2.a(service.context).a(intentProgress);

        if (service.handleServiceResult(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response.a().getResults());
                JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                // Only WPS_ONOFF and WPS_STRT_AT are refreshed from the last record.
                service.app.getUserData().setWPS_ONOFF(service.app.getJsonString(jsonObject, "WPS_ONOFF"));
                service.app.getUserData().setWPS_STRT_AT(service.app.getJsonString(jsonObject, "WPS_STRT_AT"));
            } catch (JSONException e) {
                Log.e(service.logTag, "JSONERROR sqsm0016 - " + e);
            }

            // Outside the try, so lbc_wpsOn is broadcast after any accepted response even when
            // parsing failed.
            Intent intent = new Intent(service.getString(R.string.lbc_wpsOn));
            b.m.a.b_2.a(service.context).a(intent);
        }
    }

    @Override
    public void a(b_2<RetrofitData> call, Throwable e) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + e);
        service.app.showToast(service.context, service.context.getString(R.string.not_data_message));
        Intent intentProgress = new Intent(service.getString(R.string.lbc_stopProgress));
        b.m.a.b_2.a(service.context).a(intentProgress);
    }
}
