/*
 * Receives the server reply for code group sqsmc0007 and passes its results string to
 * EnrollmentActivity.showCodesFromJson, but only when activity.checkRetrofitState accepts the
 * response.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.LoginServiceData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EnrollmentStatusCallback implements Callback<LoginServiceData> {
    final EnrollmentActivity activity;

    EnrollmentStatusCallback(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginServiceData> call, Response<LoginServiceData> response) {
        // Progress is stopped ahead of the state check, so a rejected response still closes the
        // indicator.
        activity.stopProgress();
        if (activity.checkRetrofitState(response)) {
            activity.showCodesFromJson("sqsmc0007", response.body().getResults());
        }
    }

    @Override
    public void onFailure(Call<LoginServiceData> call, Throwable e) {
        Log.e(activity.TAG, "Retrofit Callback Fail - " + e);
        // On a transport failure the user sees a no-data toast and nothing is retried.
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }
}
