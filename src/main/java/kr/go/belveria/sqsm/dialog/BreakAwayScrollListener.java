/*
 * Scroll listener that runs the default handling and then passes the scrolled RecyclerView to
 * BreakAwayDialog.onListScrolled on every scroll callback.
 */
package kr.go.belveria.sqsm.dialog;

import androidx.recyclerview.widget.RecyclerView;

class BreakAwayScrollListener extends RecyclerView.OnScrollListener {

    final BreakAwayDialog dialog;

    BreakAwayScrollListener(BreakAwayDialog d) {
        dialog = d;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        dialog.onListScrolled(recyclerView);

    }
}
