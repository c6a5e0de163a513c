package kr.go.belveria.sqsm.service;

import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

/**
 * Each tick moves the still-sample counter through four escalation stages. Each finish sends the
 * periodic status report and restarts the location runnable.
 */
class PeriodTimer extends CountDownTimer {
    final ForegroundService service;

    PeriodTimer(ForegroundService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onFinish() {
        String string;
        StringBuilder builder;
        // With checks ON the counter grows by one per finish while it is at most 780 plus the
        // interval, so it can reach 781 plus the interval. Unlike onTick, this limit is not
        // divided by state.
        if ("ON".equals(this.service.app.getUserData().getMOTNPRCP_ONOFF())) {
            ForegroundService foregroundService = this.service;
            if (foregroundService.stillSamples <= 780 + foregroundService.app.getMotionIntervalSeconds()) {
                string = this.service.logTag;
                builder = new StringBuilder();
                builder.append("detectCount - ");
                // Post-increment, so the log shows the value before the step.
                builder.append(this.service.stillSamples++);
                Log.e(string, builder.toString());
            }
        } else if ("OFF".equals(this.service.app.getUserData().getMOTNPRCP_ONOFF())) {
            ForegroundService foregroundService2 = this.service;
            // OFF clears the counter, so turning checks back on starts again below stage one.
            if (foregroundService2.stillSamples != 0) {
                foregroundService2.stillSamples = 0;
            }
            string = this.service.logTag;
            builder = new StringBuilder();
            builder.append("detectCount - ");
            builder.append(this.service.stillSamples);
            Log.e(string, builder.toString());
        }
        // Periodic status report (sqsm0006)
        try {
            Log.d(this.service.logTag, "sqsm0006_period");
            // While stepCount is negative the report is skipped and stepCount climbs by one per
            // finish. A start of -2 therefore delays the first report by two finishes.
            if (this.service.stepCount >= 0) {
                this.service.apiService.getRetrofitData(this.service.app.getToken(), this.service.app.getUserData().getISLPRSN_SN(), this.service.requestBuilder.SQSM0006(this.service.app.getUserData().getISLPRSN_SN(),
                        this.service.app.getUserData().getTRMNL_SN(),
                        String.valueOf(0),
                        String.valueOf(0),
                        this.service.app.getUserData().getSMTBND_SN() != null ? this.service.app.getUserData().getSMTBND_SN() : "",
                        this.service.app.getUserData().getSMTBND_ESNTL_NM() != null ? this.service.app.getUserData().getSMTBND_ESNTL_NM() : "",
                        this.service.app.getSmartBandStatusCode(),
                        this.service.app.getBluetoothAdapter().isEnabled() ? "ON" : "OFF", "",
                        this.service.pendingToken,
                        String.valueOf(this.service.app.getBandConnCount()), this.service.app.getSmartBandRssi().toString())).enqueue(this.service.secondCallback);
                // Cleared after the buffer was read into the request, so the next report carries
                // only entries logged since.
                this.service.app.resetSmartBandStats();
            } else {
                this.service.stepCount++;
            }
        } catch (NullPointerException e2) {
            // Every failure is only logged, so the location runnable below is still scheduled.
            Log.e(this.service.logTag, "Exception - " + e2);
        } catch (RuntimeException e3) {
            Log.e(this.service.logTag, "Exception - " + e3);
        } catch (Exception e4) {
            Log.e(this.service.logTag, "Exception - " + e4);
        }
        this.service.locationThread = this.service.new LocationUpdateThread();
        // A zero delay still defers the run until onFinish has returned, on the looper of the
        // calling thread.
        new Handler().postDelayed(this.service.locationThread, 0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.service.lastSensorTime = System.currentTimeMillis();
        this.service.now.setTime(this.service.lastSensorTime);
        // timerCount is the hour of day, compared against the window bounds below.
        this.service.timerCount = Integer.parseInt(this.service.hourFormat.format(this.service.now));
        // Whether the current hour lies inside the motion-check window, which may wrap past midnight
        if (this.service.app.getMotionBeginTime() < this.service.app.getMotionEndTime()) {
            ForegroundService foregroundService = this.service;
            foregroundService.motionFlag5 = foregroundService.timerCount >= this.service.app.getMotionBeginTime() && this.service.timerCount < this.service.app.getMotionEndTime();
        } else if (this.service.app.getMotionBeginTime() > this.service.app.getMotionEndTime()) {
            ForegroundService foregroundService2 = this.service;
            // Example with begin 22 and end 6: hours 22 to 23 and 0 to 5 are inside.
            foregroundService2.motionFlag5 = (foregroundService2.timerCount >= this.service.app.getMotionBeginTime()) || (this.service.timerCount < this.service.app.getMotionEndTime());
        }

        // When begin equals end, neither branch above runs and motionFlag5 keeps its value from
        // the previous tick.
        if ("ON".equals(this.service.app.getUserData().getMOTNPRCP_ONOFF()) && this.service.motionFlag5) {
            // Thresholds are checked highest first, so one tick fires at most one stage. With
            // interval 60 and state 1, stage one starts at 60 samples, two at 240, three at 540
            // and four at 840. Each flag lets its stage act only once.
            if (this.service.stillSamples >= (780 + this.service.app.getMotionIntervalSeconds()) / this.service.state) {
                if (!this.service.motionFlag4) {
                    Log.e(this.service.logTag, "isMove4");
                    this.service.app.setMotionStatusCode("01602");
                    this.service.apiService.getRetrofitData(this.service.app.getToken(),
                            this.service.app.getUserData().getISLPRSN_SN(),this.service.requestBuilder.SQSM0015(
                                    this.service.app.getUserData().getISLPRSN_SN(),
                                    this.service.app.getUserData().getTRMNL_SN(),
                                    this.service.app.getMotionStatusCode())).enqueue(this.service.thirdCallback);
                    this.service.motionFlag4 = true;
                }
                // Returning without incrementing freezes the counter once stage four is reached.
                return;
            } else if (this.service.stillSamples >= (480 + this.service.app.getMotionIntervalSeconds()) / this.service.state) {
                if (!this.service.motionFlag3) {
                    Log.e(this.service.logTag, "isMove3");
                    this.service.showNotMovementDialog("move3");
                    this.service.motionFlag3 = true;
                }
            } else if (this.service.stillSamples >= (180 + this.service.app.getMotionIntervalSeconds()) / this.service.state) {
                if (!this.service.motionFlag2) {
                    Log.e(this.service.logTag, "isMove2");
                    this.service.showNotMovementDialog("move2");
                    this.service.motionFlag2 = true;
                }
            } else if (this.service.stillSamples < this.service.app.getMotionIntervalSeconds() / this.service.state) {
                this.service.stillSamples++;
                return;
            } else if (!this.service.motionFlag1) {
                Log.e(this.service.logTag, "isMove1");
                // Stage one stops sensor updates before the notice goes out.
                this.service.unregisterSensor();
                this.service.showNotMovementDialog("move1");
                this.service.motionFlag1 = true;
            }
            this.service.stillSamples++;
        } else if (!this.service.motionFlag5) {
            // Outside the time window the count restarts. With checks OFF inside the window, it is
            // left untouched here.
            this.service.stillSamples = 0;
        }
    }
}
