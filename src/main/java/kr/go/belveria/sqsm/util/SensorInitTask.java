/*
 * Calls the owner's sensor_init while mQueryCount is 3 or less; above 3 it resets the count to 0
 * instead.
 */
package kr.go.belveria.sqsm.util;

/* sensor_init 재호출 태스크 */
class SensorInitTask implements Runnable {
    final BaseActivity owner;

    SensorInitTask(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mQueryCount > 3) {
            owner.mQueryCount = 0;
        } else {
            owner.sensor_init();
        }
    }
}
