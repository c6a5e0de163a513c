/*
 * Handles the reply to a GPS status report. When the service accepts the response, the results
 * string is parsed as a JSON array, and an empty array shows a network error toast. JSON parse
 * errors are only logged, and transport failures are logged and saved to the app's error log.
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

/**
 * GPS 상태 전송(sqsm0018) 결과: 결과가 비어 있으면 오류 메시지 표시
 */
class EmptyResultCallback implements Callback<RetrofitData> {

    final ForegroundService service;

    EmptyResultCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        if (service.handleServiceResult(response)) {
            try {
                // A non-empty array is accepted without reading its contents.
                JSONArray jArr = new JSONArray(response.body().getResults());
                if (jArr.length() == 0)
                    service.app.showToast(service.context, service.context.getString(R.string.network_error_message));
            } catch (JSONException e) {
                Log.e(service.logTag, "JSONERROR sqsm0018 - " + e);
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + t);
        service.app.saveErrorLog(t.toString());
    }
}
