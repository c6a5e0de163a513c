/*
 * Retrofit handler for the address search list; only the response, not the call, is passed on.
 */
package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.data.AddressData;

/**
 * Forwards a response to onSearchListResponse only if checkRetrofitState accepts it. Progress stops on
 * both paths.
 */
class SearchAddressResultCallback implements retrofit2.Callback<AddressData> {
    final SearchAddressActivity activity;

    SearchAddressResultCallback(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<AddressData> call, retrofit2.Response<AddressData> response) {

        activity.stopProgress();
        if (activity.checkRetrofitState(response))
            activity.onSearchListResponse(response);
    }

    @Override
    public void onFailure(retrofit2.Call<AddressData> call, Throwable t) {
        activity.stopProgress();
        // A failure is logged under the "response_fail" tag and no message is shown to the user.
        Log.e("response_fail", String.valueOf(t));
    }
}
