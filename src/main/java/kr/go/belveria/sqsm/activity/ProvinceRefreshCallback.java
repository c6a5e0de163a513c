package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.LoginServiceData;

class ProvinceRefreshCallback implements h.d_2<LoginServiceData> {
    final EnrollmentActivity activity;

    ProvinceRefreshCallback(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.b_2<LoginServiceData> call, h.u<LoginServiceData> response) {

        activity.stopProgress();
        if (activity.checkRetrofitState(response)) {
            // Only a true result from provinceParse leads on to the sigungu request. That request
            // uses the same saved province code and replies to findAddressCallback.
            if (activity.provinceParse("sqsmc0009", response.a().getResults(),
                    activity.inputData.getISLPRSN_CTPRVN_CODE())) {
                activity.retrofit.postServiceData(activity.mRetrofitBody.makeSigunguBody(activity.inputData.getISLPRSN_CTPRVN_CODE()))
                        .a(activity.findAddressCallback);
            }
        }
    }

    @Override
    public void a(h.b_2<LoginServiceData> call, Throwable t) {
        // A failure shows the not-data toast and stops progress.
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }
}
