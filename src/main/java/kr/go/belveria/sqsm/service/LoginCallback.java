/*
 * Handles the login reply. When the service accepts the response, stored preferences are cleared
 * except the local language. The last object of the results array then becomes the new user data,
 * token and cipher keys. Motion settings are applied and a WPS check is requested only after that,
 * so both see the new user data. JSON errors are only logged, and a transport failure shows a
 * no-data toast.
 */
package kr.go.belveria.sqsm.service;

import android.util.Log;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.LoginServiceData;
import kr.go.belveria.sqsm.data.servicedata.UserData;
import kr.go.belveria.sqsm.util.AesCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 사용자 로그인 결과
 */
class LoginCallback implements Callback<LoginServiceData> {

    final ForegroundService service;

    LoginCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<LoginServiceData> call, Response<LoginServiceData> response) {
        if (service.handleLoginResult(response)) {
            try {
                // The language is read before clearPrefs so that it survives the wipe.
                String lang = service.app.getLocalLang();
                service.app.clearPrefs();
                service.app.setLocalLang(lang);

                JSONArray jArr = new JSONArray(response.body().getResults().toString());
                // Only the last array element is used, and an empty array makes this get call
                // throw JSONException.
                JSONObject jObj = (JSONObject) jArr.get(jArr.length() - 1);

                Gson gson = new Gson();
                UserData userData = gson.fromJson(jObj.toString(), UserData.class);

                service.app.setUserData(userData);
                service.app.setToken(service.app.getJsonString(jObj, "K"));
                // The key string is split into two 16-character halves, characters 0 to 15 and 16
                // to 31.
                AesCipher.setKeys(service.app.getJsonString(jObj, "ENCPT_DECD_KEY").substring(0, 16), service.app.getJsonString(jObj, "ENCPT_DECD_KEY").substring(16, 32));

                service.app.applyMotionSettings();
                service.requestWpsCheck();

                service.app.showToast(service.context, service.context.getString(R.string.user_certification_success));
            } catch (JSONException e) {
                Log.e(service.logTag, "sqsmtm0001_callback JSON ERROR - " + e);
            }
        }
    }

    @Override
    public void onFailure(Call<LoginServiceData> call, Throwable t) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + t);
        service.app.showToast(service.context, service.context.getString(R.string.not_data_message));
    }
}
