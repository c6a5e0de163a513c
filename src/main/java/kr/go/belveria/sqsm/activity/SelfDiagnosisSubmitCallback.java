/*
 * Handles the server reply to a self-diagnosis submission. Success closes SelfDiagnosisActivity
 * with a confirmation toast; any other outcome leaves the activity open and shows an error toast.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SelfDiagnosisSubmitCallback implements Callback<RetrofitData> {
    final SelfDiagnosisActivity activity;

    SelfDiagnosisSubmitCallback(SelfDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        activity.stopProgress();
        // An HTTP success has three outcomes. A missing body gives the no-data toast, a body with
        // non-null results counts as accepted, and null results are logged and shown as a network
        // error.
        if (response.isSuccessful()){
            if (response.body() == null) {
                activity.makeToast(activity.mContext.getString(R.string.not_data_message));
                return;
            }
            if (response.body().getResults() != null) {
                activity.makeToast(activity.mContext.getString(R.string.success_slf_diagnosis_message));
                activity.finish();
            } else {
                activity.logE(activity.mContext.getString(R.string.network_error_message));
                activity.makeToast(activity.mContext.getString(R.string.network_error_message));
            }
        }else {
            // Status codes outside 200–299 land here and get the network-error toast.
            activity.makeToast(activity.mContext.getString(R.string.network_error_message));
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable e) {
        Log.e(activity.TAG, "Retrofit Callback Fail - " + e);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }
}
