package kr.go.belveria.sqsm.activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of the history when the list is scrolled to its end.
 */
class DiagnosisScrollListener extends RecyclerView.OnScrollListener {
    final DiagnosisListActivity activity;

    DiagnosisScrollListener(DiagnosisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && !activity.lastPage && !recyclerView.canScrollVertically(1)) {
            activity.page++;
            activity.requestPage();
        }
    }
}
