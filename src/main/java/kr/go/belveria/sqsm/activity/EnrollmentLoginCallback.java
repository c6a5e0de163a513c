/*
 * Completes enrollment login by parsing the results string as a JSON array and taking its last
 * element as the user record. From that record it sets the AES keys, the session token and the
 * UserData on the shared application object, then applies motion settings, marks the user logged
 * in, opens MainActivity with a newLogin flag and closes the enrollment screen. A JSON parsing
 * error keeps the user on this screen with a network-error toast.
 */
package kr.go.belveria.sqsm.activity;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.LoginServiceData;
import kr.go.belveria.sqsm.data.servicedata.UserData;
import kr.go.belveria.sqsm.util.AesCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EnrollmentLoginCallback implements Callback<LoginServiceData> {
    final EnrollmentActivity activity;

    EnrollmentLoginCallback(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginServiceData> call, Response<LoginServiceData> response) {
        activity.stopProgress();
        if (activity.checkRetrofitState(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response.body().getResults());
                // Only the last array element is read. On an empty array get(-1) throws a
                // JSONException, which the catch below handles.
                JSONObject userLoginObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                Log.i(activity.TAG, activity.TAG + " : login data received");
                // Gson maps the same JSON object onto UserData. The key split below needs
                // ENCPT_DECD_KEY to be at least 32 characters long; a shorter value makes
                // substring throw StringIndexOutOfBoundsException, which is not a JSONException.
                UserData userData = new Gson().fromJson(userLoginObject.toString(), UserData.class);
                // the received 32-character key is split into two 16-character halves
                AesCipher.setKeys(activity.jsonNullCheck(userLoginObject, "ENCPT_DECD_KEY").substring(0, 16), activity.jsonNullCheck(userLoginObject, "ENCPT_DECD_KEY").substring(16, 32));
                activity.mApplicationSQSM.setToken(activity.jsonNullCheck(userLoginObject, "K"));
                activity.mApplicationSQSM.setUserData(userData);
                activity.mApplicationSQSM.applyMotionSettings();
                activity.makeToast(activity.mContext.getString(R.string.user_certification_success));
                // loggedIn is set only after the keys, the token and the user data are in place.
                // MainActivity starts after that with newLogin true, and finish removes the
                // enrollment screen from the back stack.
                activity.mApplicationSQSM.loggedIn = true;
                Intent intent = new Intent(activity.mContext, MainActivity.class).putExtra("newLogin", true);
                activity.startActivity(intent);
                activity.finish();
            } catch (JSONException e) {
                Log.e(activity.TAG, "sqsmo0012_callback JSON ERROR - " + e);
                activity.makeToast(activity.mContext.getString(R.string.network_error_message));
            }
        }
    }

    @Override
    public void onFailure(Call<LoginServiceData> call, Throwable e) {
        Log.e(this.activity.TAG, "Retrofit Callback Fail - " + e);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }
}
