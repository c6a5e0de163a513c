/*
 * Handles a single-record passport lookup. A successful response whose body has status "S" closes
 * the menu dialog and fills the enrollment form from the returned info. Any other status shows a
 * no-personal-info toast, and a null body shows the network-error toast. A non-2xx response or a
 * transport failure shows the not-data toast.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.InfoDataFromPassport;
import kr.go.belveria.sqsm.data.UserPPData;

class PassportInfoCallback implements retrofit2.Callback<UserPPData> {
    final EnrollmentActivity activity;

    PassportInfoCallback(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<UserPPData> call, retrofit2.Response<UserPPData> response) {

        activity.stopProgress();
        // isSuccessful() is true only for HTTP 2xx codes; other codes go to the else branch at the
        // end.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // Only the literal status "S" counts as success; any other value takes the
                // no-personal-info toast branch.
                if (response.body().getStatus().equals("S")) {

                    if (activity.menuDialog != null)
                        activity.menuDialog.dismiss();

                    Log.i(activity.TAG, "조회 데이터 : " + response.body().getData().getPsprnbr());
                    Log.i(activity.TAG, "암호화 여권번호 : " + response.body().getData().getPsprnbr());

                    InfoDataFromPassport passportData;
                    // The single info record is handed to fillFromPassport as is.
                    passportData = response.body().getData().getInfo();

                    activity.fillFromPassport(passportData);
                    
                    if (activity.menuDialog != null)
                        activity.menuDialog.dismiss();

                } else {
                    activity.makeToast("여권으로부터 조회되는 개인정보가 없습니다.");
                }


            } else
                activity.makeToast(activity.mContext.getString(R.string.network_error_message));

        } else {
            // When isSuccessful() is false, the message from message() is logged and the not-data
            // toast is shown.
            Log.i(activity.TAG, "response msg : " + response.message());
            activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<UserPPData> call, Throwable t) {
        // A transport failure shows the same not-data toast as a non-2xx response.
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
    }
}
