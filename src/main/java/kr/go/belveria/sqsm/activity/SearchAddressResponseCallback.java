/*
 * Retrofit handler for an address lookup. Progress stops first on both paths. A response accepted
 * by checkRetrofitState goes, together with its call, to onEnrollSearchResponse. A failure is only
 * logged under the "response_fail" tag.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.data.AddressData;

class SearchAddressResponseCallback implements retrofit2.Callback<AddressData> {
    final SearchAddressActivity activity;

    SearchAddressResponseCallback(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<AddressData> call, retrofit2.Response<AddressData> response) {

        activity.stopProgress();
        if (activity.checkRetrofitState(response))
            activity.onEnrollSearchResponse(call, response);
    }

    @Override
    public void onFailure(retrofit2.Call<AddressData> call, Throwable t) {
        activity.stopProgress();
        Log.e("response_fail", String.valueOf(t));

    }
}
