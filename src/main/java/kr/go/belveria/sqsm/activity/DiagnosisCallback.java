/*
 * Fills the self-diagnosis form from an SQSM0010 response. The results string is parsed as a JSON
 * array, its last element is mapped to SelfCheckData with Gson, and each field is copied into the
 * activity's radio buttons and text views.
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
 * Shows a stored self-check (SQSM0010): its four answers, temperature and remarks.
 */
class DiagnosisCallback implements Callback<RetrofitData> {
    final SelfDiagnosisActivity activity;

    DiagnosisCallback(SelfDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // checkRetrofitService decides whether the response is usable; when it isn't, the form is
        // left unchanged.
        if (!activity.checkRetrofitService(response)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(response.body().getResults());
            // Only the last array element is shown. An empty array makes index -1 throw
            // JSONException, which is logged and leaves the form unchanged.
            SelfCheckData data = new Gson().fromJson(jsonArray.getJSONObject(jsonArray.length() - 1).toString(), SelfCheckData.class);
            activity.selfCheckData = data;
            // Each answer checks yes for "Y" and no for "N"; any other value, null included,
            // leaves both buttons unchecked.
            activity.tempYesButton.setChecked("Y".equals(data.getPYRXIA_AT()));
            activity.tempNoButton.setChecked("N".equals(data.getPYRXIA_AT()));
            activity.coughYesButton.setChecked("Y".equals(data.getCOUGH_AT()));
            activity.coughNoButton.setChecked("N".equals(data.getCOUGH_AT()));
            activity.soreThroatYesButton.setChecked("Y".equals(data.getSORE_THROAT_AT()));
            activity.soreThroatNoButton.setChecked("N".equals(data.getSORE_THROAT_AT()));
            activity.dyspneaYesButton.setChecked("Y".equals(data.getDYSPNEA_AT()));
            activity.dyspneaNoButton.setChecked("N".equals(data.getDYSPNEA_AT()));
            // The no-symptom box is checked only when all four answers are "N". For example, a "Y"
            // fever answer with three "N"s leaves it unchecked.
            activity.notSymptomCheck.setChecked("N".equals(data.getPYRXIA_AT()) && "N".equals(data.getCOUGH_AT())
                    && "N".equals(data.getSORE_THROAT_AT()) && "N".equals(data.getDYSPNEA_AT()));
            activity.bodyHeatText.setText(data.getBDHEAT());
            activity.etcInput.setText(data.getRM());
        } catch (JSONException e) {
            Log.e(activity.TAG, "sqsm0010_callback JSON ERROR - " + e);
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        Log.e(activity.TAG, "sqsm0010 Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
    }
}
