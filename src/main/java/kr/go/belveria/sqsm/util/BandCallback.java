/*
 * Handles the Retrofit reply to a band request for a BaseActivity owner. Every outcome first stops
 * the owner's progress indicator and clears flag_13. It then picks a toast message, or the band
 * success dialog, from the HTTP status and the body's res_cd.
 */
package kr.go.belveria.sqsm.util;

import android.util.Log;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BandCallback implements Callback<RetrofitData> {
    final BaseActivity owner;

    BandCallback(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        owner.stopProgress();
        owner.flag_13 = false;

        // An HTTP error status shows the no-data message, while a missing body or res_cd shows the
        // network-error message.
        if (!response.isSuccessful()) {
            owner.makeToast(owner.mContext.getString(R.string.not_data_message));

        } else if (response.body() == null || response.body().getRes_cd() == null) {
            owner.makeToast(owner.mContext.getString(R.string.network_error_message));

        } else {
            // Only res_cd "100" can open the success dialog, and only when results parses to a
            // non-empty JSON array; for example "[]" has length 0 and gets the network-error
            // toast.
            if (response.body().getRes_cd().equals("100")) {
                try {
                    JSONArray ja = new JSONArray(response.body().getResults());
                    if (ja.length() > 0) {
                        JSONObject jo = (JSONObject) ja.get(ja.length() - 1);
                        owner.bandSuccessDialog();
                    } else {
                        owner.makeToast(owner.mContext.getString(R.string.network_error_message));
                    }
                } catch (JSONException e) {
                    // A parse failure is logged and shown like an empty results array.
                    Log.e(owner.TAG, "SQSM0013 callBack JSON ERROR - " + e);
                    owner.makeToast(owner.mContext.getString(R.string.network_error_message));
                }
            } else if (response.body().getRes_cd().equals("301")) {
                // Codes 301 and 302 each map to their own band message.
                owner.makeToast(owner.mContext.getString(R.string.server_fail_band_msg));

            } else if (response.body().getRes_cd().equals("302")) {
                owner.makeToast(owner.mContext.getString(R.string.band_destruction_msg));

            } else {
                // Any other res_cd, such as "200", gets the generic network-error toast.
                owner.makeToast(owner.mContext.getString(R.string.network_error_message));
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        // A transport failure also clears flag_13 and stops progress, but shows the no-data
        // message instead.
        owner.flag_13 = false;
        Log.e(owner.TAG, "Retrofit Callback Fail - " + t);
        owner.makeToast(owner.mContext.getString(R.string.not_data_message));
        owner.stopProgress();
    }
}
