/*
 * Implements press-back-twice-to-exit. The first back press shows an exit hint toast and opens a
 * 2000 ms window; a second press within that window closes the toast and finishes the whole task
 * through finishAffinity.
 */
package kr.go.belveria.sqsm.util;

import android.app.AlertDialog;

import kr.go.belveria.sqsm.R;

public class BackPressHandler {

  private BaseActivity activity;
  private final String tag = BackPressHandler.class.getSimpleName();
  private long lastBackTime = 0;

  public BackPressHandler(BaseActivity activity) {
    this.activity = activity;
  }

  public void handleBackPress() {
    // For example, a first press at t=10000 shows the toast. A press at 11500 (at most 12000)
    // exits, while a press at 12500 shows the toast again and restarts the window.
    if (System.currentTimeMillis() > lastBackTime + 2000) {
      lastBackTime = System.currentTimeMillis();
      activity.makeToast(activity.getString(R.string.exit_message));
      return;
    }
    if (System.currentTimeMillis() <= lastBackTime + 2000) {
      activity.closeToast();
      activity.finishAffinity();
    }
  }

  public void handleBackPressWithDialog(AlertDialog dialog) {
    if (System.currentTimeMillis() > lastBackTime + 2000) {
      lastBackTime = System.currentTimeMillis();
      activity.makeToast(activity.getString(R.string.exit_message));
      return;
    }
    if (System.currentTimeMillis() <= lastBackTime + 2000) {
      dialog.dismiss();
      activity.closeToast();
      activity.finishAffinity();
    }
  }
}
