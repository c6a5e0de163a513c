package kr.go.belveria.sqsm.activity;

import android.util.Log;

import kr.go.belveria.sqsm.data.AddressData;

/**
 * Forwards a response to onSearchResponse only if checkRetrofitState accepts it. Progress stops on
 * both paths.
 */
class SearchAddressResultCallback implements h.d_2<AddressData> {
    final SearchAddressActivity activity;

    SearchAddressResultCallback(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.b_2<AddressData> call, h.u<AddressData> response) {

        activity.stopProgress();
        if (activity.checkRetrofitState(response))
            activity.onSearchResponse(response);
    }

    @Override
    public void a(h.b_2<AddressData> call, Throwable t) {
        activity.stopProgress();
        // A failure is only logged, and the user sees no message.
        Log.e("response_fail", String.valueOf(t));
    }
}
