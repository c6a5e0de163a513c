/*
 * Callback the adapters use to report a tapped view and its adapter position.
 */
package kr.go.belveria.sqsm.a;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
