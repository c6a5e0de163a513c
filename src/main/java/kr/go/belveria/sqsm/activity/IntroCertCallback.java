/*
 * Handles the certification response on the intro screen. A response that passes the service check
 * is parsed as a JSON array, and its last element becomes the user data. The user data is stored
 * and motion settings are applied from it. The user is then told and the main screen replaces the
 * intro. A transport failure logs, tells the user and closes the intro.
 */
package kr.go.belveria.sqsm.activity;

import android.content.Intent;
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

class IntroCertCallback implements Callback<RetrofitData> {
    final IntroActivity activity;

    IntroCertCallback(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // The progress indicator is stopped before the check, so it goes away for every response,
        // good or bad.
        activity.stopProgress();
        // When the check fails nothing more happens here, and the intro screen stays open.
        if (activity.checkRetrofitService(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response.body().getResults().toString());
                // Only the last element is used. An empty array gives index -1, and get then
                // throws a JSONException that the catch below handles.
                JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                UserData tempData = new Gson().fromJson(jsonObject.toString(), UserData.class);
                activity.mApplicationSQSM.setUserData(tempData);
                // Applied after setUserData, since the settings are set up from the user just
                // stored.
                activity.mApplicationSQSM.applyMotionSettings();
                activity.makeToast(activity.mContext.getString(R.string.user_certification_success));
                activity.startActivity(new Intent(activity.mContext, MainActivity.class));
                activity.finish();
            } catch (JSONException e) {
                // A JSON failure is logged and told to the user, and the intro screen stays open.
                Log.e(activity.TAG, "sqsm0004_callback JSON ERROR - " + e);
                activity.makeToast(activity.mContext.getString(R.string.fail_data_message));
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
        activity.finish();
    }
}
