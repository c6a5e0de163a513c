/*
 * Handles a passport lookup that returns a list of records. On status "S" it fills the enrollment
 * form from the first record and closes the menu dialog. Other statuses are counted on the shared
 * pendingCount, and the second such reply closes the menu dialog.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.InfoDataFromPassport;
import kr.go.belveria.sqsm.data.UsersPPData;

class PassportInfosCallback implements retrofit2.Callback<UsersPPData> {
    final EnrollmentActivity activity;

    PassportInfosCallback(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<UsersPPData> call, retrofit2.Response<UsersPPData> response) {

        activity.stopProgress();
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatus().equals("S")) {

                    if (activity.menuDialog != null)
                        activity.menuDialog.dismiss();

                    InfoDataFromPassport passportData;
                    // Only the first record, at index 0, is used; any further records are ignored.
                    passportData = response.body().getData().getInfos().get(0);
                    activity.fillFromPassport(passportData);

                    if (activity.menuDialog != null)
                        activity.menuDialog.dismiss();

                } else {
                    // pendingCount lives on the activity, so the count carries across replies.
                    // First non-"S" reply: count 1, toast only. Second: count 2, the menu dialog
                    // is dismissed and the count goes back to 0.
                    activity.pendingCount++;
                    if (activity.pendingCount == 2) {
                        activity.menuDialog.dismiss();
                        activity.pendingCount = 0;
                    }

                    activity.makeToast(activity.getString(R.string.dial_sn_negative));
                }


            } else
                activity.makeToast(activity.mContext.getString(R.string.network_error_message));

        } else {
            // A non-2xx response logs its HTTP message and shows the not-data toast; pendingCount
            // is not touched.
            Log.i(activity.TAG, "response msg : " + response.message());
            activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<UsersPPData> call, Throwable t) {
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
    }
}
