package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.InfoDataFromPassport;
import kr.go.belveria.sqsm.data.UserPPData;

/**
 * Fills the enrollment form from a single passport lookup result.
 */
class PassportInfoCallback implements h.d_2<UserPPData> {
    final EnrollmentActivity activity;

    PassportInfoCallback(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.b_2<UserPPData> call, h.u<UserPPData> response) {

        activity.stopProgress();
        if (response.b()) {
            if (response.a() != null) {
                // Only status "S" fills the form. Any other status shows a no-data toast and
                // leaves menuDialog open.
                if (response.a().getStatus().equals("S")) {

                    // menuDialog is dismissed both before and after filling. The null checks allow
                    // the dialog to be absent.
                    if (activity.menuDialog != null)
                        activity.menuDialog.dismiss();

                    Log.i(activity.TAG, "조회 데이터 : " + response.a().getData().getPsprnbr());
                    Log.i(activity.TAG, "암호화 여권번호 : " + response.a().getData().getPsprnbr());

                    InfoDataFromPassport passportData;
                    passportData = response.a().getData().getInfo();

                    activity.fillFromPassport(passportData);
                    
                    if (activity.menuDialog != null)
                        activity.menuDialog.dismiss();

                } else {
                    activity.makeToast("여권으로부터 조회되는 개인정보가 없습니다.");
                }


            } else
                activity.makeToast(activity.mContext.getString(R.string.network_error_message));

        } else {
            // When response.b() is false, the message from response.c() is logged and the not-data
            // toast is shown.
            Log.i(activity.TAG, "response msg : " + response.c());
            activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        }
    }

    @Override
    public void a(h.b_2<UserPPData> call, Throwable t) {
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
    }
}
