/*
 * Receives the sqsmc0010 code reply, the same group EnrollmentCode0010Callback handles, but passes
 * it to selectCodeFromJson together with the ISLPRSN_SIGNGU_CODE currently held in
 * activity.inputData. This happens only when activity.checkRetrofitState accepts the response.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.LoginServiceData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EnrollmentRegionCallback implements Callback<LoginServiceData> {
    final EnrollmentActivity activity;

    EnrollmentRegionCallback(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginServiceData> call, Response<LoginServiceData> response) {
        // Progress is stopped first, so the indicator closes whether or not the state check
        // passes.
        activity.stopProgress();
        if (activity.checkRetrofitState(response)) {
            activity.selectCodeFromJson("sqsmc0010", response.body().getResults(), activity.inputData.getISLPRSN_SIGNGU_CODE());
        }
    }

    @Override
    public void onFailure(Call<LoginServiceData> call, Throwable e) {
        Log.e(activity.TAG, "Retrofit Callback Fail - " + e);
        // A transport failure ends in a no-data toast and no retry.
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }
}
