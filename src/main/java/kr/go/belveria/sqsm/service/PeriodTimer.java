/*
 * Drives the service's periodic work as a CountDownTimer. Each tick stamps the current time,
 * decides whether the hour lies inside the motion-check window, and steps a shared stillness
 * counter through four escalating levels. The first three levels show a no-movement dialog, and
 * the fourth sends a motion status report. Each level fires only once, because a motionFlag on
 * ForegroundService records that it has been handled. On finish, the timer adjusts the counter by
 * the motion on/off setting, enqueues a status report whose reply WpsSettingCallback handles, and
 * schedules a fresh LocationUpdateThread.
 */
package kr.go.belveria.sqsm.service;

import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

class PeriodTimer extends CountDownTimer {
    /**
     * Owning service, whose counters, flags, API client and callbacks this timer reads and writes
     * directly.
     */
    final ForegroundService service;

    PeriodTimer(ForegroundService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onFinish() {
        // With motion checking ON, the counter is raised only while it is at most 780 plus the
        // interval. With interval 60, the last raise happens at 840 and leaves it at 841.
        if ("ON".equals(service.app.getUserData().getMOTNPRCP_ONOFF())) {
            if (service.stillSamples <= 780 + service.app.getMotionIntervalSeconds()) {
                Log.e(service.logTag, "detectCount - " + service.stillSamples++);
            }
        } else if ("OFF".equals(service.app.getUserData().getMOTNPRCP_ONOFF())) {
            // With motion checking OFF, the counter is forced back to 0.
            if (service.stillSamples != 0) {
                service.stillSamples = 0;
            }
            Log.e(service.logTag, "detectCount - " + service.stillSamples);
        }
        // Periodic status report (sqsm0006)
        try {
            Log.d(service.logTag, "sqsm0006_period");
            // A negative stepCount skips the report and counts up by one per finish. With -2, two
            // finishes pass without a report and the third one sends it.
            if (service.stepCount >= 0) {
                service.apiService.getRetrofitData(service.app.getToken(), service.app.getUserData().getISLPRSN_SN(), service.requestBuilder.SQSM0006(service.app.getUserData().getISLPRSN_SN(),
                        service.app.getUserData().getTRMNL_SN(),
                        String.valueOf(0),
                        String.valueOf(0),
                        service.app.getUserData().getSMTBND_SN() != null ? service.app.getUserData().getSMTBND_SN() : "",
                        service.app.getUserData().getSMTBND_ESNTL_NM() != null ? service.app.getUserData().getSMTBND_ESNTL_NM() : "",
                        service.app.getSmartBandStatusCode(),
                        service.app.getBluetoothAdapter().isEnabled() ? "ON" : "OFF", "",
                        service.gpsStatusCode,
                        String.valueOf(service.app.getBandConnCount()), service.app.getSmartBandRssi().toString())).enqueue(service.wpsSettingCallback);
                // The request arguments, band connection count and RSSI included, are evaluated
                // before this reset runs, so the report carries the values held before it.
                service.app.resetSmartBandStats();
            } else {
                service.stepCount++;
            }
        } catch (NullPointerException e) {
            // All three handlers only log, so a failure while building or enqueuing the report
            // still lets the location thread below be scheduled.
            Log.e(service.logTag, "Exception - " + e);
        } catch (RuntimeException e) {
            Log.e(service.logTag, "Exception - " + e);
        } catch (Exception e) {
            Log.e(service.logTag, "Exception - " + e);
        }
        // A new thread object is made on every finish. It is posted with zero delay through a
        // Handler on the calling thread's looper.
        service.locationThread = service.new LocationUpdateThread();
        new Handler().postDelayed(service.locationThread, 0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // lastSensorTime, now and currentHour are written each tick and kept on the service for
        // other code to read.
        service.lastSensorTime = System.currentTimeMillis();
        service.now.setTime(service.lastSensorTime);
        // currentHour is the hour of day, compared against the window bounds below.
        service.currentHour = Integer.parseInt(service.hourFormat.format(service.now));
        // Whether the current hour lies inside the motion-check window, which may wrap past midnight
        if (service.app.getMotionBeginTime() < service.app.getMotionEndTime()) {
            // Window with no wrap. Begin 9 and end 18 cover hours 9 through 17.
            service.inMotionHours = service.currentHour >= service.app.getMotionBeginTime() && service.currentHour < service.app.getMotionEndTime();
        } else if (service.app.getMotionBeginTime() > service.app.getMotionEndTime()) {
            // Window that wraps past midnight. Begin 22 and end 6 cover hours 22 and 23 and hours
            // 0 through 5.
            service.inMotionHours = (service.currentHour >= service.app.getMotionBeginTime()) || (service.currentHour < service.app.getMotionEndTime());
        }

        // When begin equals end, neither branch above runs and inMotionHours keeps its value from
        // the previous tick.
        if ("ON".equals(service.app.getUserData().getMOTNPRCP_ONOFF()) && service.inMotionHours) {
            // Thresholds are divided by state, so each sample counts for state units. With
            // interval 60 and state 1, the four levels start at 60, 240, 540 and 840.
            if (service.stillSamples >= (780 + service.app.getMotionIntervalSeconds()) / service.state) {
                if (!service.motionFlag4) {
                    Log.e(service.logTag, "isMove4");
                    service.app.setMotionStatusCode("01602");
                    service.apiService.getRetrofitData(service.app.getToken(),
                            service.app.getUserData().getISLPRSN_SN(),service.requestBuilder.SQSM0015(
                                    service.app.getUserData().getISLPRSN_SN(),
                                    service.app.getUserData().getTRMNL_SN(),
                                    service.app.getMotionStatusCode())).enqueue(service.settingLogCallback);
                    service.motionFlag4 = true;
                }
                // At the top level the method returns before the increment below, so the counter
                // stops rising here.
                return;
            } else if (service.stillSamples >= (480 + service.app.getMotionIntervalSeconds()) / service.state) {
                if (!service.motionFlag3) {
                    Log.e(service.logTag, "isMove3");
                    service.showNotMovementDialog("move3");
                    service.motionFlag3 = true;
                }
            } else if (service.stillSamples >= (180 + service.app.getMotionIntervalSeconds()) / service.state) {
                if (!service.motionFlag2) {
                    Log.e(service.logTag, "isMove2");
                    service.showNotMovementDialog("move2");
                    service.motionFlag2 = true;
                }
            } else if (service.stillSamples < service.app.getMotionIntervalSeconds() / service.state) {
                service.stillSamples++;
                return;
            } else if (!service.motionFlag1) {
                Log.e(service.logTag, "isMove1");
                // Only the first level unregisters the sensor before showing its dialog.
                service.unregisterSensor();
                service.showNotMovementDialog("move1");
                service.motionFlag1 = true;
            }
            // From the first threshold up to just below the top level, the counter rises once per
            // tick. This happens even after a level's flag is already set.
            service.stillSamples++;
        } else if (!service.inMotionHours) {
            // Outside the window the counter restarts from 0, but the motionFlags are left as they
            // are.
            service.stillSamples = 0;
        }
    }
}
