/*
 * Handles the token reply. It stores the new token and cipher keys from the last results object,
 * then registers the terminal with sqsm0004 using the person and terminal numbers from the same
 * object. A fresh UserData holds only those two numbers. A JSONException before the person number
 * is read leaves it null, and a network error toast is shown instead. The sqsm0004 reply goes to
 * the service's userDataCallback. A rejected response returns before any of this, and a transport
 * failure shows a no-data toast.
 */
package kr.go.belveria.sqsm.service;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.servicedata.UserData;
import kr.go.belveria.sqsm.data.servicedata.tokenData;
import kr.go.belveria.sqsm.util.AesCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 토큰 응답 처리: 토큰과 암호화 키를 저장하고 후속 요청을 보낸다
 */
class TokenCallback implements Callback<tokenData> {

    final ForegroundService service;

    TokenCallback(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<tokenData> call, Response<tokenData> response) {
        // Starts empty. Only the two setters below fill it, and the finally block decides from
        // what they set.
        UserData userData = new UserData();

        if (!service.handleTokenResult(response)) {
            return;
        }

        try {
            JSONArray jArr = new JSONArray(response.body().getResults().toString());
            // Only the last array element is read.
            JSONObject jObj = (JSONObject) jArr.get(jArr.length() - 1);

            service.app.setToken(service.app.getJsonString(jObj, "K"));
            // Same split as at login: the first 16 characters and the next 16 become the two keys.
            AesCipher.setKeys(service.app.getJsonString(jObj, "ENCPT_DECD_KEY").substring(0, 16), service.app.getJsonString(jObj, "ENCPT_DECD_KEY").substring(16, 32));

            userData.setISLPRSN_SN(service.app.getJsonString(jObj, "ISLPRSN_SN"));
            userData.setTRMNL_SN(service.app.getJsonString(jObj, "TRMNL_SN"));
        } catch (JSONException e) {
            Log.e(service.logTag, "SQSMT0001 JSON ERROR - " + e);
        } finally {
            // This runs after success or a JSONException. Terminal registration goes to
            // userDataCallback only when a non-empty ISLPRSN_SN was parsed.
            if (userData.getISLPRSN_SN() != null && !"".equalsIgnoreCase(userData.getISLPRSN_SN())) {
                // The token stored just above is sent with this request.
                service.apiService.getRetrofitData(service.app.getToken(), userData.getISLPRSN_SN(), service.requestBuilder.SQSM0004(userData.getISLPRSN_SN(), userData.getTRMNL_SN())).enqueue(service.userDataCallback);
            } else {
                service.app.showToast(service.context, service.context.getString(R.string.network_error_message));
            }
        }
    }

    @Override
    public void onFailure(Call<tokenData> call, Throwable t) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + t);
        service.app.showToast(service.context, service.context.getString(R.string.not_data_message));
    }
}
