package kr.go.belveria.sqsm.service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import kr.go.belveria.sqsm.R;

/**
 * WPS 측정 제한 시간 타이머
 */
class WpsScanTimer extends CountDownTimer {

    final ForegroundService service;
    /**
     * Counts ticks. It is compared with motionCheckSeconds, so it equals seconds only when
     * countDownInterval is 1000 ms.
     */
    int count = 0;

    WpsScanTimer(ForegroundService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ends early once the scan has finished. With count still below motionCheckSeconds, the
        // failure path is skipped.
        if (service.active) {
            onFinish();
            return;
        }
        count++;
    }

    @Override
    public void onFinish() {
        // The failure path runs only after enough ticks have passed without active being
        // set. It restores home from the server coordinates.
        if (count >= service.motionCheckSeconds) {
            service.app.showToast(service.context, service.context.getString(R.string.wifi_scan_fail));
            Intent progressVisible = new Intent(service.getString(R.string.lbc_stopProgress));
            LocalBroadcastManager.getInstance(service.context).sendBroadcast(progressVisible);
            Log.e(service.logTag, service.context.getString(R.string.wifi_scan_fail));

            // 측정 실패 시 서버 좌표로 기준 좌표를 다시 셋팅
            service.checkLocation.resetHome(Double.parseDouble(service.app.getUserData().getISLLC_YDNTS()), Double.parseDouble(service.app.getUserData().getISLLC_XCNTS()));
            service.startMotionCheck(-1);
            Log.e(service.logTag, "resetHome 3");
            // active is cleared only on the failure path.
            service.active = false;
        }
        // This runs on every exit, including direct calls from GpsLocationListener, so the next
        // start counts from zero.
        count = 0;
        service.motionTimer.cancel();
    }
}
