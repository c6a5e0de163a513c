/*
 * Receives callbacks from the location module and passes them to the ForegroundService and the
 * server. The first fix while initialized is false sends the user's coordinates (sqsm0020), with a
 * retry flag chosen from the last status given to onStatusChanged. WpsStatusCallback clears
 * initialized again when that request completes. GPS status changes become status codes reported
 * as sqsm0018. WPS scan completion stops the progress display, marks the service active, ends the
 * scan timer and, in the scan-request state, reports sqsm0016.
 */
package kr.go.belveria.sqsm.service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.tortavia.CheckLocationModule.CheckLocationListener;

import kr.go.belveria.sqsm.R;

class GpsLocationListener implements CheckLocationListener {

    final ForegroundService service;

    GpsLocationListener(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onStatusChanged(int result) {
        // Stored so that the next first fix can choose its retry flag from it.
        service.locationStatus = result;
        Log.e(service.logTag, "onStatusChanged");
    }

    @Override
    public void onGPSLocationChanged(Location location) {
        service.location = location; // 좌표

        // The flag is set before sending, so later fixes skip this block until the sqsm0020 reply
        // or failure clears it.
        if (!service.initialized) { // 서비스 초기 좌표 전송 여부
            service.initialized = true;
            String retryYn = "";
            // Status 0 sends retry N and 1 sends Y. Status 2 sends nothing but still leaves
            // initialized set. Any other status returns early with initialized already true.
            switch (service.locationStatus) {
                case 0:
                    retryYn = "N";
                    Log.e(service.logTag, "onGPSLocationChanged - 0");
                    break;
                case 1:
                    retryYn = "Y";
                    Log.e(service.logTag, "onGPSLocationChanged - 1");
                    break;
                case 2:
                    retryYn = "";
                    Log.e(service.logTag, "onGPSLocationChanged - 2");
                    break;
                default:
                    return;
            }
            if (!"".equals(retryYn)) { // retryYn이 비어 있지 않으면 사용자 위치 정보를 전송한다 (sqsm0020)
                // Longitude goes before latitude. The last argument is Y only when the stored WPS
                // status equals the scan-complete code.
                service.apiService.getRetrofitData(service.app.getToken(), service.app.getUserData().getISLPRSN_SN(), service.requestBuilder.SQSM0020(service.app.getUserData().getISLPRSN_SN(), service.app.getUserData().getTRMNL_SN(), String.valueOf(service.location.getLongitude()), String.valueOf(service.location.getLatitude()), retryYn, service.getString(R.string.wpsCode_scanComplete).equals(service.app.getUserData().getWPS_STTUS_CODE()) ? "Y" : "N")).enqueue(service.locationCallback);
                Log.e(service.logTag, "sqsm0020");
            }
            Log.e(service.logTag, "onGPSLocationChanged");
        }
    }

    @Override
    public void onWPSStatusChanged(int status) {
        Log.e(service.logTag, "API4 - " + status);
        // Other WPS statuses are only logged.
        if (status == 3) { // 상태 3: WPS_OFF 알림
            Intent intent = new Intent("WPS_OFF");
            LocalBroadcastManager.getInstance(service.context).sendBroadcast(intent);
        }
    }

    @Override
    public void onGPSStatusChanged(int status) {
        // Status 3 and unlisted values leave gpsStatusCode unchanged. Any earlier code still in it
        // is sent again below.
        switch (status) {
            case 0:
                service.gpsStatusCode = "01801";
                break;
            case 1:
                service.gpsStatusCode = "01802";
                break;
            case 2:
                service.gpsStatusCode = "01803";
                break;
            case 4:
                service.gpsStatusCode = "01804";
                break;
        }
        if (!"".equals(service.gpsStatusCode)) {
            service.apiService.getRetrofitData(service.app.getToken(), service.app.getUserData().getISLPRSN_SN(), service.requestBuilder.SQSM0018(service.app.getUserData().getISLPRSN_SN(), service.app.getUserData().getTRMNL_SN(), service.gpsStatusCode)).enqueue(service.gpsStatusCallback);
            Log.e(service.logTag, "sqsm0018");
        }
        Log.e(service.logTag, "onGPSStatusChanged");
    }

    @Override
    public void onLogMessage(int i, String log) {
        Log.e(service.logTag, "i - " + i + ", log - " + log);
    }

    @Override
    public void onWPSScanHomeFinished() {
        // 측정이 종료 되었을때, 진행사항 프로그래스바 중지
        Log.e(service.logTag, "API6");
        // The broadcast action comes from the lbc_stopProgress resource, so receivers must
        // register for that same value.
        Intent intent = new Intent(service.getString(R.string.lbc_stopProgress));
        LocalBroadcastManager.getInstance(service.context).sendBroadcast(intent);
        // With active set, the direct onFinish call below resets the timer's count and cancels it.
        // The failure path there still runs if the count has already reached motionCheckSeconds.
        service.active = true;

        //rssi 값 체크 완료 시,
        service.motionTimer.onFinish(); // 측정 타이머를 바로 종료시킨다.
        LocalBroadcastManager.getInstance(service.context).sendBroadcast(intent); // 진행 프로그레스바 중지

        // sqsm0016 is sent only in the scan-request state, with the reply going to wpsOnCallback.
        if (service.getString(R.string.wpsCode_scanRequest).equals(service.app.getUserData().getWPS_STTUS_CODE())) {
            service.apiService.getRetrofitData(service.app.getToken(), service.app.getUserData().getISLPRSN_SN(), service.requestBuilder.SQSM0016(service.app.getUserData().getISLPRSN_SN(), service.app.getUserData().getTRMNL_SN())).enqueue(service.wpsOnCallback); // 측정 요청 상태이면 WPS 상태를 서버에 전송 (sqsm0016)
            Log.e(service.logTag, "sqsm0016");
        }
        Log.e(service.logTag, "onWPSScanHomeFinished");
    }
}
