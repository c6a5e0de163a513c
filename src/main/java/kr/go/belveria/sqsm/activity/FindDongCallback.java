/*
 * Handles the reply to a dong-list request. It stops progress, scans the returned code list for
 * the entry whose code equals the saved ISLPRSN_DONG_CODE, and shows and stores that entry's name.
 * No further request is made from here, so this ends the province, sigungu, dong chain.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.LoginServiceData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FindDongCallback implements retrofit2.Callback<LoginServiceData> {
    final EnrollmentActivity activity;

    FindDongCallback(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<LoginServiceData> call, retrofit2.Response<LoginServiceData> response) {

        activity.stopProgress();

        if (activity.checkRetrofitState(response)) {
            try {
                // Results is turned back into text and parsed as a JSON array; a parse failure
                // goes to the catch, which logs and shows the fail-data toast.
                JSONArray jsonArray = new JSONArray(response.body().getResults().toString());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String codeNmString = activity.jsonNullCheck(jsonObject, activity.getString(R.string.code_nm));
                    String codeString = activity.jsonNullCheck(jsonObject, activity.getString(R.string.code));

                    // Only the first matching code is used, and return ends the scan. If nothing
                    // matches, the dong button and ISLLC_DONG are left unchanged.
                    if (codeString.equals(activity.inputData.getISLPRSN_DONG_CODE())) {
                        activity.dongButton.setText(codeNmString);
                        activity.inputData.setISLLC_DONG(codeNmString);
                        return;
                    }
                }
            } catch (JSONException e) {
                Log.e(activity.TAG, "findDongFromPP JSON ERROR - " + e);
                activity.makeToast(activity.mContext.getString(R.string.fail_data_message));
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<LoginServiceData> call, Throwable t) {
        // On a transport failure only progress stops; no toast is shown, unlike the JSON error
        // path above.
        Log.e(activity.TAG, "Retrofit findDongFromPP Callback Fail - " + t);
        activity.stopProgress();
    }
}
