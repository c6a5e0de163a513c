/*
 * Second link of the province, sigungu, dong lookup chain. It handles the sigungu code list, picks
 * the entry whose code equals the saved ISLPRSN_SIGNGU_CODE, puts its name on the sigungu button
 * and into ISLLC_SIGNGU, and then asks for the dong list. Progress stops as soon as a reply
 * arrives, whatever its content.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.LoginServiceData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 인적정보에 저장되어있는 거주지 시군구를 찾아서 화면에 표시해준다.
class FindSigunguCallback implements retrofit2.Callback<LoginServiceData> {
    final EnrollmentActivity activity;

    FindSigunguCallback(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<LoginServiceData> call, retrofit2.Response<LoginServiceData> response) {

        activity.stopProgress();

        if (activity.checkRetrofitState(response)) {
            try {
                // The results are re-serialised and parsed as a JSON array; if parsing fails, the
                // fail-data toast is shown and no dong request follows.
                JSONArray jsonArray = new JSONArray(response.body().getResults().toString());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String codeNmString = activity.jsonNullCheck(jsonObject, activity.getString(R.string.code_nm));
                    String codeString = activity.jsonNullCheck(jsonObject, activity.getString(R.string.code));

                    // Only the first entry whose code equals the saved sigungu code is taken. With
                    // no match, nothing on screen or in inputData changes and the chain stops.
                    if (codeString.equals(activity.inputData.getISLPRSN_SIGNGU_CODE())) {
                        activity.sigunguButton.setText(codeNmString);
                        activity.inputData.setISLLC_SIGNGU(codeNmString);

                        // The dong request needs the saved province code as well as this sigungu
                        // code. An empty match skips it, and the reply goes to findDongCallback.
                        if (!codeString.equals(""))
                            activity.retrofit.postServiceData(activity.mRetrofitBody
                                    .SQSMC011(activity.inputData.getISLPRSN_CTPRVN_CODE(), codeString))
                                    .enqueue(activity.findDongCallback);

                        return;
                    }
                }
            } catch (JSONException e) {
                Log.e(activity.TAG, "findSigunguFromPP JSON ERROR - " + e);
                activity.makeToast(activity.mContext.getString(R.string.fail_data_message));
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<LoginServiceData> call, Throwable t) {
        // On a transport failure the chain stops: the failure is logged and progress stops, with
        // no toast.
        Log.e(activity.TAG, "Retrofit findSigunguFromPP Callback Fail - " + t);
        activity.stopProgress();
    }
}
