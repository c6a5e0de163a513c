/*
 * Handles the province code list in the passport-fill path. Progress stops as soon as a reply
 * arrives. A transport failure shows the not-data toast and also stops progress.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.LoginServiceData;

class ProvinceRefreshCallback implements retrofit2.Callback<LoginServiceData> {
    final EnrollmentActivity activity;

    ProvinceRefreshCallback(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<LoginServiceData> call, retrofit2.Response<LoginServiceData> response) {

        activity.stopProgress();
        // The body is read only after checkRetrofitState accepts the response, and only then are
        // its results passed to selectCodeFromJson.
        if (activity.checkRetrofitState(response)) {
            // Only a true result from selectCodeFromJson leads on to the sigungu request. That
            // request uses the same saved province code and replies to passportSigunguCallback.
            if (activity.selectCodeFromJson("sqsmc0009", response.body().getResults(),
                    activity.inputData.getISLPRSN_CTPRVN_CODE())) {
                activity.retrofit.postServiceData(activity.mRetrofitBody.SQSMC010(activity.inputData.getISLPRSN_CTPRVN_CODE()))
                        .enqueue(activity.passportSigunguCallback);
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<LoginServiceData> call, Throwable t) {
        // A transport failure ends the chain here: no sigungu request is sent.
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }
}
