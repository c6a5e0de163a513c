/*
 * Handles the certification reply for AgreeActivity. The flow continues only for a successful HTTP
 * response whose body has res_cd "100". It takes the last results object, adds the selected
 * nationality and stores the object as mApplicationSQSM.userInfo. With a non-empty MNGR_SN it
 * leaves AgreeActivity, either for another app through its URL scheme or for EnrollmentActivity.
 * Every other outcome shows a toast and stays on the screen.
 */
package kr.go.belveria.sqsm.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.LoginServiceData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginCallback2 implements Callback<LoginServiceData> {

    final AgreeActivity activity;

    LoginCallback2(AgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginServiceData> call, Response<LoginServiceData> response) {
        activity.stopProgress();
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getRes_cd() != null) {
                    // "100" is the only code treated as success. For any other code, the server's
                    // own res_msg is shown unchanged.
                    if (response.body().getRes_cd().equals("100")) {
                        try {

                            JSONArray jsonArray = new JSONArray(response.body().getResults());
                            // Only the last element of the results array is used. An empty array
                            // throws here; the user is told the data could not be read.
                            JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                            // The nationality chosen in the country picker is added under the key
                            // taken from the national_kr string resource before the object is
                            // shared as userInfo.
                            jsonObject.put(activity.getString(R.string.national_kr), activity.nationality);

                            Intent intent = new Intent(activity.mContext, EnrollmentActivity.class);
                            // The id is upper-cased before the case-sensitive comparison below, so
                            // login_id_corona can only match if its letters are upper case.
                            String login_id = activity.jsonNullCheck(jsonObject, "LOGIN_ID").toUpperCase();
                            // userInfo, the success toast and the menuDialog dismissal all come
                            // before the MNGR_SN check. The fail_data_message branch therefore
                            // still keeps the new userInfo and closes the menu.
                            activity.mApplicationSQSM.userInfo = jsonObject;
                            activity.makeToast(activity.mContext.getString(R.string.user_certification_success));
                            activity.menuDialog.dismiss();
                            if (!"".equals(activity.jsonNullCheck(jsonObject, "MNGR_SN"))) {
                                if (login_id.equals(activity.getString(R.string.login_id_corona))) {
                                    // The hand-over to the other app is tried only for this login
                                    // id and only while mApplicationSQSM.passportNumber is empty.
                                    if ("".equals(activity.mApplicationSQSM.passportNumber)) {
                                        // hand over to the installed app when present
                                        boolean isAppInstalled = activity.isAppInstalled(activity.covidAppPackage);
                                        if (isAppInstalled) {
                                            // The other app is opened through the covidAppScheme
                                            // URI rather than by component, so it handles the link
                                            // itself.
                                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.covidAppScheme));
                                            activity.startActivity(intent2);
                                            activity.finish();
                                        } else {
                                            Log.i(activity.TAG, "앱설치되지 않음.");
                                            // Every branch that leaves the screen finishes
                                            // AgreeActivity after starting the next one, so Back
                                            // does not return to this step.
                                            activity.mContext.startActivity(intent);
                                            activity.finish();
                                        }
                                    } else {
                                        activity.mContext.startActivity(intent);
                                        activity.finish();
                                    }
                                } else {
                                    Log.i(activity.TAG, "코로나 입력 아님.");
                                    activity.mContext.startActivity(intent);
                                    activity.finish();
                                }
                            } else {
                                activity.makeToast(activity.mContext.getString(R.string.fail_data_message));
                            }

                        } catch (JSONException e) {
                            Log.e(activity.TAG, "sqsm0011_callback JSON ERROR - " + e);
                            activity.makeToast(activity.mContext.getString(R.string.fail_data_message));
                        }

                    } else {
                        activity.makeToast(response.body().getRes_msg());
                    }

                } else {
                    // A body with no res_cd is reported the same way as a missing body. A non-2xx
                    // HTTP status gets not_data_message instead.
                    activity.makeToast(activity.mContext.getString(R.string.network_error_message));
                }
            } else {
                activity.makeToast(activity.mContext.getString(R.string.network_error_message));
            }

        } else {
            activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        }
    }

    @Override
    public void onFailure(Call<LoginServiceData> call, Throwable t) {
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }
}
