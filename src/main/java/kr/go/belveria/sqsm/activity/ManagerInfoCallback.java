/*
 * Handles the Retrofit reply to the manager information lookup for MainActivity. On a response it
 * stops the progress indicator and checks the reply with checkRetrofitService. It then reads the
 * results as a JSON array, maps the last entry to ManagerData with Gson and passes it to
 * showManagerInfo. On a network failure it logs the error, shows a no-data toast and stops
 * progress.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import com.google.gson.Gson;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.ManagerData;
import kr.go.belveria.sqsm.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Retrofit Callback : 매니저 정보 조회 응답 처리 */
class ManagerInfoCallback implements retrofit2.Callback<RetrofitData> {
    final MainActivity activity;
    ManagerInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<RetrofitData> call, retrofit2.Response<RetrofitData> response) {
        // Runs before any check, so the indicator clears whether or not the reply is usable.
        activity.stopProgress();
        // 응답 분류
        if(activity.checkRetrofitService(response)) {
            try {
                // 마지막 항목 사용
                JSONArray mainObject = new JSONArray(response.body().getResults().toString());
                // Only the last element is used. An empty array makes get(-1) throw JSONException,
                // which is caught below, so nothing is shown.
                JSONObject object = (JSONObject)mainObject.get(mainObject.length() - 1);
                ManagerData managerData = new Gson().fromJson(object.toString(), ManagerData.class);
                activity.showManagerInfo(managerData);
            } catch (JSONException e) {
                Log.e(activity.TAG, "sqsm0011_callback JSON ERROR - " + e);
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<RetrofitData> call, Throwable t) {
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }
}
