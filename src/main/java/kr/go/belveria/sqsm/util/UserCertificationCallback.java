/*
 * Handles the user certification response: when checkRetrofitService accepts it, the last results
 * entry is mapped by Gson into UserData, stored on the application object, its motion settings
 * applied, and a success toast shown.
 */
package kr.go.belveria.sqsm.util;

import android.util.Log;

import com.google.gson.Gson;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.servicedata.UserData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserCertificationCallback implements Callback<RetrofitData> {
    final BaseActivity activity;

    UserCertificationCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        activity.stopProgress();
        if(activity.checkRetrofitService(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response.body().getResults().toString());
                // An empty results array makes get(-1) throw JSONException, which is only logged:
                // no user data is stored and no toast appears.
                JSONObject userObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);

                UserData userData = new Gson().fromJson(userObject.toString(), UserData.class);

                activity.mApplicationSQSM.setUserData(userData);
                // Runs after the new UserData has been stored.
                activity.mApplicationSQSM.applyMotionSettings();

                activity.makeToast(activity.mContext.getString(R.string.user_certification_success));
            } catch (JSONException e) {
                Log.e(activity.TAG, "sqsm0004_callback JSON ERROR - " + e);
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        // Transport or parsing failure: show not_data_message and stop the progress indicator.
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }
}
