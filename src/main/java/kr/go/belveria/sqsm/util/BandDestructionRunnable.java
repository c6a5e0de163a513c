/*
 * Main-thread task that GattCallback posts when the stored band name matches the connected device,
 * opening the activity's band destruction dialog.
 */
package kr.go.belveria.sqsm.util;

class BandDestructionRunnable implements Runnable {
    final GattCallback gattCallback;

    BandDestructionRunnable(GattCallback gattCallback) {
        this.gattCallback = gattCallback;
    }

    @Override
    public void run() {
        gattCallback.activity.bandDestructionDialog();                                    // 밴드 파기로 인한 연결 해제
    }
}
