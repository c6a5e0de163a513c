/*
 * Receives the user-data response labelled sqsm0004 in its error log. The last element of the
 * results array is turned into a UserData object with Gson and stored on the app. After that, the
 * app's motion settings are applied again and a WPS check request is started. A failed call shows
 * a toast, and a JSON error only logs.
 */
package kr.go.belveria.sqsm.service;

import android.util.Log;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.servicedata.UserData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserDataCallback implements Callback<RetrofitData> {
    final ForegroundService service;

    UserDataCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        if (service.handleServiceResult(response)) {
            try {
                Gson gson = new Gson();
                // toString() is called on the results here, while the other callbacks pass the
                // results in directly.
                JSONArray jsonArray = new JSONArray(response.body().getResults().toString());
                UserData userData = gson.fromJson(((JSONObject) jsonArray.get(jsonArray.length() - 1)).toString(), UserData.class);

                // Storing the record comes first, so applyMotionSettings and requestWpsCheck both
                // run after the new UserData is in place.
                service.app.setUserData(userData);

                service.app.applyMotionSettings();

                service.requestWpsCheck();

            } catch (JSONException e) {
                // On a parse error nothing is stored, and neither the settings step nor the WPS
                // check runs.
                Log.e(service.logTag, "sqsm0004_callback JSON ERROR - " + e);
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable e) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + e);
        service.app.showToast(service.context, service.context.getString(R.string.not_data_message));
    }
}
