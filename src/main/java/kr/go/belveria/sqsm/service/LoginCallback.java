package kr.go.belveria.sqsm.service;

import android.util.Log;

import com.google.gson.Gson;

import h.b_2;
import h.d_2;
import h.u;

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
class LoginCallback implements d_2<LoginServiceData> {

    final ForegroundService service;

    LoginCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void a(b_2<LoginServiceData> call, u<LoginServiceData> response) {
        if (service.handleLoginResult(response)) {
            try {
                // Preferences are wiped on every successful login. Only the local language is
                // carried over.
                String lang = service.app.getLocalLang();
                service.app.clearPrefs();
                service.app.setLocalLang(lang);

                JSONArray jArr = new JSONArray(response.a().getResults().toString());
                JSONObject jObj = (JSONObject) jArr.get(jArr.length() - 1);

                Gson gson = new Gson();
                // Gson fills UserData from the last result object by matching field names.
                UserData userData = gson.fromJson(jObj.toString(), UserData.class);

                service.app.setUserData(userData);
                service.app.setToken(service.app.getJsonString(jObj, "K"));
                // Same 32-character split of ENCPT_DECD_KEY as in TokenCallback.
                AesCipher.setKeys(service.app.getJsonString(jObj, "ENCPT_DECD_KEY").substring(0, 16), service.app.getJsonString(jObj, "ENCPT_DECD_KEY").substring(16, 32));

                // These run only after user data, token and keys have been stored.
                service.app.applyMotionSettings();
                service.requestWpsCheck();

                service.app.showToast(service.context, service.context.getString(R.string.user_certification_success));
            } catch (JSONException e) {
                Log.e(service.logTag, "sqsmtm0001_callback JSON ERROR - " + e);
            }
        }
    }

    @Override
    public void a(b_2<LoginServiceData> call, Throwable t) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + t);
        service.app.showToast(service.context, service.context.getString(R.string.not_data_message));
    }
}
