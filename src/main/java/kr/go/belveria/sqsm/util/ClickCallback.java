/*
 * Callback contract for a view click; it receives the clicked view.
 */
package kr.go.belveria.sqsm.util;

import android.view.View;

public interface ClickCallback {
  void onClick(View view);
}
