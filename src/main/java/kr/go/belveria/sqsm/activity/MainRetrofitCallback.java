package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;

/**
 * Handles the outcome of a retrofit request made from MainActivity.
 */
class MainRetrofitCallback implements h.d_2<RetrofitData> {

    final MainActivity activity;

    MainRetrofitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.b_2<RetrofitData> call, h.u<RetrofitData> response) {
        // Progress stops before the check, so the spinner clears whether or not the response
        // passes.
        activity.stopProgress();

        // The stored response message is cleared only when the response passes the activity's
        // check.
        if (activity.checkRetrofitService(response))
            activity.mApplicationSQSM.setResponseMessage("");

    }

    @Override
    public void a(h.b_2<RetrofitData> call, Throwable t) {
        Log.e(activity.TAG, "sqsmte0001 Retrofit Callback Fail - " + t);

        activity.mApplicationSQSM.setErrorMessage(t.toString());

        activity.makeToast(activity.mContext.getString(R.string.not_data_message));

        activity.stopProgress();

    }
}
