/*
 * Handles the token request's response: on result code "100" it takes the last entry of the
 * results, stores the token and AES keys, and uses the returned serial numbers to request user
 * data via SQSM0004. Any failure to obtain ISLPRSN_SN shows an error and finishes the activity.
 */
package kr.go.belveria.sqsm.util;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.servicedata.UserData;
import kr.go.belveria.sqsm.data.servicedata.tokenData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TokenCallback implements Callback<tokenData> {
    final BaseActivity activity;

    TokenCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<tokenData> call, Response<tokenData> response) {
        // Progress is stopped first, whatever the outcome.
        activity.stopProgress();

        UserData data = new UserData();

        // A non-2xx HTTP status shows not_data_message; a 2xx without code "100" shows
        // network_error_message.
        if(response.isSuccessful()) {
            if(response.body() != null && response.body().getRes_cd() != null && response.body().getRes_cd().equals("100")) {
                try {
                    JSONArray jsonArray = new JSONArray(response.body().getResults().toString());
                    // Uses the last element; an empty array gives index -1, get throws
                    // JSONException, and the finally block then finishes the activity.
                    JSONObject tokenObj = (JSONObject) jsonArray.get(jsonArray.length() - 1);

                    activity.mApplicationSQSM.setToken(activity.jsonNullCheck(tokenObj,"K"));
                    // ENCPT_DECD_KEY must hold at least 32 characters: the first 16 become one key
                    // and the next 16 the other; a shorter value throws
                    // StringIndexOutOfBoundsException, which the catch below does not handle.
                    AesCipher.setKeys(activity.jsonNullCheck(tokenObj,"ENCPT_DECD_KEY").substring(0, 16),
                            activity.jsonNullCheck(tokenObj,"ENCPT_DECD_KEY").substring(16, 32));
                    data.setISLPRSN_SN(activity.jsonNullCheck(tokenObj, "ISLPRSN_SN"));
                    data.setTRMNL_SN(activity.jsonNullCheck(tokenObj,"TRMNL_SN"));

                } catch (JSONException e) {
                    Log.e(activity.TAG, "SQSMT0001 JSON ERROR - " + e);
                } finally {
                    // Runs after success or a JSON error, so the next request depends only on
                    // whether a non-empty ISLPRSN_SN was parsed.
                    if(data.getISLPRSN_SN() != null && !"".equalsIgnoreCase(data.getISLPRSN_SN()))
                        activity.retrofit.getRetrofitData(activity.mApplicationSQSM.getToken(), data.getISLPRSN_SN(),
                                activity.mRetrofitBody.SQSM0004(data.getISLPRSN_SN(), data.getTRMNL_SN()))
                                .enqueue(activity.sqsm0004_callback);
                    else {
                        activity.makeToast(activity.mContext.getString(R.string.network_error_message));
                        activity.finish();
                    }
                }
            }else{
                activity.makeToast(activity.mContext.getString(R.string.network_error_message));
            }
        }else
            activity.makeToast(activity.mContext.getString(R.string.not_data_message));
    }

    @Override
    public void onFailure(Call<tokenData> call, Throwable t) {
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }

}
