/*
 * Turns broadcast actions into steps on the owning ForegroundService, whose fields it reads and
 * writes directly. Each action string is first mapped to a code. WPSRESET clears startResult, and
 * MOTION resets the motion state, with no further checks. GPSCHECK and WPSCHECK compare the
 * server's home coordinates in the user data with the location module's home point, reset home
 * when needed and start motion checking with a threshold. A parse or other failure in those two
 * paths reports a GPS error to the service and logs which path failed.
 */
package kr.go.belveria.sqsm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kr.go.belveria.sqsm.R;

class ActionReceiver extends BroadcastReceiver {

    final ForegroundService service;

    ActionReceiver(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Action strings map to codes 0 to 3. Any other action gets -1, which matches no case
        // below and so does nothing.
        int code;
        switch (intent.getAction()) {
            case "GPSCHECK":
                code = 0;
                break;
            case "WPSRESET":
                code = 1;
                break;
            case "WPSCHECK":
                code = 2;
                break;
            case "MOTION":
                code = 3;
                break;
            default:
                code = -1;
                break;
        }
        // These two codes need no parsing, so they return before the try block and never reach the
        // GPS error report.
        switch (code) {
            case 1:
                service.startResult = false;
                return;
            case 3:
                service.resetMotionState();
                return;
        }
        try {
            switch (code) {
                // Home is reset only when user data and both coordinates are present and either
                // coordinate differs from the current home by exact double comparison. The checks
                // run left to right, so a null user data stops before any parse.
                case 0:
                    // 초기 홈 설정 좌표와 다를때 셋팅하는 부분 (서버 좌표가 변경되었을 때)
                    if (service.app.getUserData() != null && service.app.getUserData().getISLLC_XCNTS() != null && service.app.getUserData().getISLLC_YDNTS() != null &&
                            (Double.parseDouble(service.app.getUserData().getISLLC_XCNTS()) != service.checkLocation.getHomeLocation().getLongitude() ||
                                    Double.parseDouble(service.app.getUserData().getISLLC_YDNTS()) != service.checkLocation.getHomeLocation().getLatitude())) {
                        // resetHome takes latitude (YDNTS) first and longitude (XCNTS) second, the
                        // reverse of the comparison order above.
                        service.checkLocation.resetHome(Double.parseDouble(service.app.getUserData().getISLLC_YDNTS()), Double.parseDouble(service.app.getUserData().getISLLC_XCNTS()));
                        Log.e(service.logTag, "resetHome 1");
                        // A threshold of -1 follows a server-driven home reset, while the
                        // scan-state paths below pass 0.1f.
                        service.startMotionCheck(-1);
                    }
                    break;
                // This path has no null checks, so missing user data or coordinates end in the
                // catch blocks with a GPS error report.
                case 2:
                    // WPS 측정이 완료되지 않았으면 서버에서 받은 좌표로 기준 좌표 셋팅
                    if (!service.getString(R.string.wpsCode_scanComplete).equals(service.app.getUserData().getWPS_STTUS_CODE())) {
                        service.checkLocation.resetHome(Double.parseDouble(service.app.getUserData().getISLLC_YDNTS()), Double.parseDouble(service.app.getUserData().getISLLC_XCNTS()));
                        Log.e(service.logTag, "resetHome 2");
                    }

                    // Motion checking restarts here only while startResult is false, and WPSRESET
                    // is the action that clears it.
                    if (!service.startResult) {
                        // rssi 완료 (측정 완료시)
                        if (service.getString(R.string.wpsCode_scanComplete).equals(service.app.getUserData().getWPS_STTUS_CODE())) {
                            service.startMotionCheck(0.1f);
                            // rssi 측정 준비 완료 (측정 전)
                        } else if (service.getString(R.string.wpsCode_scanRequest).equals(service.app.getUserData().getWPS_STTUS_CODE())) {
                            // 측정 제한 타이머 시작. 제한 시간 내 측정이 끝나지 않으면 기준 좌표를 다시 셋팅
                            service.startMotionCheck(0.1f);
                            // If the scan never finishes, the timer's onFinish restores home from
                            // the server coordinates and restarts motion checking with -1.
                            service.motionTimer.start();
                            // 그 외 상태
                        } else {
                            service.startMotionCheck(-1);
                        }
                    }
                    break;
            }
        } catch (NumberFormatException exception) {
            service.sendGpsError();
            // Only codes 0 and 2 can reach here, so any code other than 0 is logged as the WPS
            // check.
            Log.e(service.logTag, code == 0 ? "GPS_ERROR - NumberFormatException" : "WPS_CHECK - NumberFormatException");
        } catch (Exception e) {
            service.sendGpsError();
            Log.e(service.logTag, code == 0 ? "GPS_ERROR - Exception" : "WPS_CHECK - Exception");
        }
    }
}
