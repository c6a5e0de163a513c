package kr.go.belveria.sqsm.service;

import android.content.Intent;
import android.util.Log;

import h.b_2;
import h.d_2;
import h.u;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.servicedata.tokenData;

class PushTokenCallback implements d_2<tokenData> {
    final MyFireBaseMessagingService service;

    PushTokenCallback(MyFireBaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void a(b_2<tokenData> call, u<tokenData> response) {
        // The progress stop is broadcast on both paths, using the literal action name rather than
        // a string resource.
        Intent intentProgress = new Intent("STOPPROGRESS");
        b.m.a.b_2.a(service.appContext).a(intentProgress);

        if (response.b()) {
            Log.e(service.logTag, "code " + response.a().getRes_cd());
            Log.e(service.logTag, "msg " + response.a().getRes_msg());
            Log.e(service.logTag, "result " + response.a().getResults());
            // Only result code "100" counts as success. A null body, a null code or any other code
            // shows the network-error toast.
            if ((response.a() == null) || (response.a().getRes_cd() == null) || !response.a().getRes_cd().equals("100")) {
                service.app.showToast(service.appContext, service.appContext.getString(R.string.network_error_message));
            } else {
                Log.e(service.logTag, "PUSH 성공");
            }
        }
    }

    @Override
    public void a(b_2<tokenData> call, Throwable e) {
        Log.e(service.logTag, "Retrofit Callback Fail - " + e);
        service.app.showToast(service.appContext, service.appContext.getString(R.string.not_data_message));
        Intent intentProgress = new Intent("STOPPROGRESS");
        b.m.a.b_2.a(service.appContext).a(intentProgress);
    }
}
