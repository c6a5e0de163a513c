/*
 * Handles the server's reply to the save request sent from ModifyActivity. When
 * activity.checkRetrofitService accepts the reply, it stores the activity's edited userData in the
 * shared application object and reapplies the motion settings. If the saved data marks the band as
 * unused, it closes any open Bluetooth GATT link. It then shows a success toast and closes the
 * activity. Progress is stopped before anything else in both the reply and the failure paths, so
 * the spinner clears whatever the outcome.
 */
package kr.go.belveria.sqsm.activity;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddressSaveCallback implements Callback<RetrofitData> {

    final ModifyActivity activity;

    AddressSaveCallback(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        activity.stopProgress();
        if (activity.checkRetrofitService(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response.body().getResults().toString());
                // Only the last element of the results array is read. An empty array makes get(-1)
                // throw JSONException, so nothing is stored locally and the network error toast is
                // shown instead.
                JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                // setUserData runs before the SMTBND_USE_AT check so that the check reads the
                // values just saved rather than the old ones.
                activity.mApplicationSQSM.setUserData(activity.userData);
                activity.mApplicationSQSM.applyMotionSettings();

                // band no longer in use: drop the connection
                if ("N".equals(activity.mApplicationSQSM.getUserData().getSMTBND_USE_AT())) {
                    if (activity.mApplicationSQSM.bluetoothGatt != null) {
                        activity.mApplicationSQSM.bluetoothGatt.disconnect();
                        activity.mApplicationSQSM.bluetoothGatt.close();
                        // Nulling the field after close() means a repeated save skips this block.
                        // The "DISCONNECT" broadcast, the action MainReceiver handles, goes out
                        // only when a link was actually open.
                        activity.mApplicationSQSM.bluetoothGatt = null;
                        Intent internIntent = new Intent("DISCONNECT");
                        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(internIntent);
                    }
                }
                activity.makeToast(activity.mContext.getString(R.string.info_save_success));
                activity.finish();

            } catch (JSONException e) {
                Log.e(activity.TAG, "adrr JSON ERROR - " + e);
                activity.makeToast(activity.mContext.getString(R.string.network_error_message));
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }
}
