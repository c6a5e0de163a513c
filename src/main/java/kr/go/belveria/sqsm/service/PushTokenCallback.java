/*
 * Handles the server reply to a push-token request for the messaging service. On either a response
 * or a failure, it broadcasts STOPPROGRESS through LocalBroadcastManager. A 2xx reply whose body
 * carries result code "100" counts as success and is only logged. A failed call, or a 2xx reply
 * without that code, shows a toast. A non-2xx reply shows nothing.
 */
package kr.go.belveria.sqsm.service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.servicedata.tokenData;

class PushTokenCallback implements Callback<tokenData> {
    final MyFireBaseMessagingService service;

    PushTokenCallback(MyFireBaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<tokenData> call, Response<tokenData> response) {
        // The broadcast is sent before the status is checked, so a progress indicator is stopped
        // for every kind of response.
        Intent intentProgress = new Intent("STOPPROGRESS");
        LocalBroadcastManager.getInstance(service.appContext).sendBroadcast(intentProgress);

        if (response.isSuccessful()) {
            if (response.body() != null) {
                Log.e(service.logTag, "code " + response.body().getRes_cd());
                Log.e(service.logTag, "msg " + response.body().getRes_msg());
                Log.e(service.logTag, "result " + response.body().getResults());
            }
            // A null body, a null code or any code other than "100" all count as errors here.
            if ((response.body() == null) || (response.body().getRes_cd() == null) || !response.body().getRes_cd().equals("100")) {
                service.app.showToast(service.appContext, service.appContext.getString(R.string.network_error_message));
            } else {
                Log.e(service.logTag, "PUSH 성공");
            }
        }
    }

    @Override
    public void onFailure(Call<tokenData> call, Throwable e) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + e);
        service.app.showToast(service.appContext, service.appContext.getString(R.string.not_data_message));
        // On failure the toast is shown first, and then the same progress-stop broadcast is sent
        // as in onResponse.
        Intent intentProgress = new Intent("STOPPROGRESS");
        LocalBroadcastManager.getInstance(service.appContext).sendBroadcast(intentProgress);
    }
}
