/*
 * Handles replies to requests made from MainActivity. On a response it first stops the progress
 * indicator, then resets the stored error log only when activity.checkRetrofitService accepts the
 * response. On failure it logs and saves the throwable text, shows a no-data toast, and then stops
 * progress.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;

class MainRetrofitCallback implements retrofit2.Callback<RetrofitData> {

    final MainActivity activity;

    MainRetrofitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<RetrofitData> call, retrofit2.Response<RetrofitData> response) {
        activity.stopProgress();

        if (activity.checkRetrofitService(response))
            activity.mApplicationSQSM.setErrorLog("");

    }

    @Override
    public void onFailure(retrofit2.Call<RetrofitData> call, Throwable t) {
        Log.e(activity.TAG, "sqsmte0001 Retrofit Callback Fail - " + t);

        activity.mApplicationSQSM.saveErrorLog(t.toString());

        activity.makeToast(activity.mContext.getString(R.string.not_data_message));

        activity.stopProgress();

    }
}
