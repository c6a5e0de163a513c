package kr.go.belveria.sqsm.util;

import android.os.CountDownTimer;
import android.util.Log;

/* Counts ticks without a connection; from 180 on, the band is reported as away when the timer finishes */
class DisableCountTimer extends CountDownTimer {
    final BaseActivity owner;

    DisableCountTimer(BaseActivity owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void onFinish() {
        // disableCount holds ticks counted without a connection; at 180 or more, the band is
        // reported as away.
        if (owner.disableCount >= 180) {
            Log.e(owner.TAG, "disableCountDown FINISH 이탈처리");
            owner.disableCount = 0;
            owner.mApplicationSQSM.setBandName(owner.mApplicationSQSM.getBluetoothGatt().getDevice().getName());

            // The away report is sent only when the band is both registered and in use, each flag
            // "Y".
            if ("Y".equals(owner.mApplicationSQSM.getUserData().getSMTBND_REGIST_AT())
                    && "Y".equals(owner.mApplicationSQSM.getUserData().getSMTBND_USE_AT())) {
                owner.retrofit.getRetrofitData(owner.mApplicationSQSM.getToken(),
                        owner.mApplicationSQSM.getUserData().getISLPRSN_SN(),
                        owner.mRetrofitBody.SQSM0014("01504")).enqueue(owner.sqsm0014_callback);
            }

        } else {
            Log.e(owner.TAG, "disableCountDown FINISH 미처리");
            owner.disableCount = 0;
        }
        // Cleared on both branches, and the counter reset, so the next countdown starts from zero.
        owner.isDisableCount = false;
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A tick while connected ends the countdown early through onFinish, which resets the count,
        // clears isDisableCount and cancels the timer.
        if(owner.mConnectState == BaseActivity.ConnectState.CONNECTED) {
            onFinish();
            return;

        }else {
            owner.disableCount = owner.disableCount + 1;
        }
        Log.e(owner.TAG, "disableCountDown : " + owner.disableCount);
        owner.isDisableCount = true;
    }
}
