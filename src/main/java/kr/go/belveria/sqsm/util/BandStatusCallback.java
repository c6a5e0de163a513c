/*
 * Handles the server's reply to a band status request and turns the returned status code into a
 * dialog plus the matching connect or countdown action on the owning activity. It always stops the
 * progress indicator and dismisses any open menu first. It then checks the HTTP result, the body
 * and a result code of "100" before parsing. The status is stored on the application object before
 * any dialog is shown, so it is saved even when no case matches.
 */
package kr.go.belveria.sqsm.util;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BandStatusCallback implements retrofit2.Callback<RetrofitData> {

  final BaseActivity activity;

  BandStatusCallback (BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(retrofit2.Call<RetrofitData> call, retrofit2.Response<RetrofitData> response) {

    activity.stopProgress();
    if(activity.menuDialog != null && activity.menuDialog.isShowing()) {
      activity.menuDialog.dismiss();
    }
    if(response.isSuccessful()){
      if(response.body() != null && response.body().getRes_cd() != null){

        if(response.body().getRes_cd().equals("100")) {  //status 100 : success
          // 밴드 상태
          // 01501	정상연결
          // 01502	연결끊금
          // 01503	파쇄
          // 01504	강제탈퇴

          try {
            // Results must be a JSON array string. When several entries come back, only the last
            // one is used.
            JSONArray bandArray = new JSONArray(response.body().getResults());

            if(bandArray.length() > 0) {

              JSONObject bandObj = (JSONObject) bandArray.get(bandArray.length()-1);
              String bandStatus = activity.jsonNullCheck(bandObj,"SMTBND_STTUS_CODE");
              activity.mApplicationSQSM.setBandStatus(bandStatus);

              // Codes other than the four below are stored but trigger no dialog or action.
              switch (bandStatus) {
                case "01501":
                  activity.bandConnectDialog();
                  if(activity.isDisableCount) {
                    // When isDisableCount is set, this runs disableCountDown's finish step at once
                    // instead of waiting for it.
                    activity.disableCountDown.onFinish();
                  }
                  break;
                case "01502":
                  // Marks the link as disconnecting and starts disableCountDown before showing the
                  // dialog.
                  activity.mConnectState = BaseActivity.ConnectState.DISCONNECTING;
                  activity.disableCountDown.start();
                  activity.bandDisconnectDialog();
                  break;
                case "01503":
                  // Destroyed and force-withdrawn bands first drop an existing GATT connection,
                  // then show their dialog.
                  if (activity.mApplicationSQSM.getBluetoothGatt() != null) {
                    activity.disconnect();
                  }
                  if(activity.isDisableCount) {
                    activity.disableCountDown.onFinish();
                  }
                  activity.bandDestructionDialog();
                  break;
                case "01504":
                  if (activity.mApplicationSQSM.getBluetoothGatt() != null) {
                    activity.disconnect();
                  }
                  if(activity.isDisableCount) {
                    activity.disableCountDown.onFinish();
                  }
                  activity.bandOutDialog();
                  break;
              }
            } else {
              activity.makeToast(activity.mContext.getString(R.string.network_error_message));
            }
          } catch (JSONException e) {
            Log.e(activity.TAG, "SQSM0014 JSONERROR - " + e);
            activity.makeToast(activity.mContext.getString(R.string.network_error_message));
          }
          Log.e(activity.TAG, "SQSM0014 상태 성공");
        } else {
          // A result code other than "100" is only logged; the user sees nothing.
          Log.e(activity.TAG, "SQSM0014 상태 실패");
        }
      } else {
        activity.makeToast(activity.mContext.getString(R.string.network_error_message));
      }
    } else {
      activity.makeToast(activity.mContext.getString(R.string.not_data_message));
    }
  }

  /**
   * Transport failures show the no-data message and stop the progress indicator.
   */
  @Override
  public void onFailure(retrofit2.Call<RetrofitData> call, Throwable t) {
    Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
    activity.makeToast(activity.mContext.getString(R.string.not_data_message));
    activity.stopProgress();
  }
}
