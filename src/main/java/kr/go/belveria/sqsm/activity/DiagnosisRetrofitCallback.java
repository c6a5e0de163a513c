/*
 * Handles one SQSM0007 page: it clears the loading flag, parses the results string as a JSON
 * array, and appends each record to both the activity's list and its adapter before one refresh.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.servicedata.SelfCheckData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds one page of the SQSM0007 history (date headers and checks) to the list. An empty page
 * marks the end of the history.
 */
class DiagnosisRetrofitCallback implements Callback<RetrofitData> {
    final DiagnosisListActivity activity;

    DiagnosisRetrofitCallback(DiagnosisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // Cleared before the response check, so DiagnosisScrollListener can request again even
        // after an unusable response.
        activity.loading = false;
        if (!activity.checkRetrofitService(response)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(response.body().getResults());
            // An empty page sets lastPage, which stops the scroll listener from asking for more; a
            // non-empty page clears it.
            activity.lastPage = jsonArray.length() == 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                SelfCheckData data = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), SelfCheckData.class);
                activity.selfCheckList.add(data);
                activity.adapter.addItem(data);
            }
            // A JSON error in the middle of the loop leaves the earlier records added but skips
            // this refresh.
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Log.e(activity.TAG, "sqsm0007_callback JSON ERROR - " + e);
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(activity.TAG, "sqsm0007 Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
    }
}
