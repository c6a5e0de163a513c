/*
 * Pages the history list: when a scroll leaves the bottom of the list visible, it raises the
 * activity's page and requests that page.
 */
package kr.go.belveria.sqsm.activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of the history when the end of the list is shown, after a scroll or a
 * layout, one page at a time.
 */
class DiagnosisScrollListener extends RecyclerView.OnScrollListener {
    final DiagnosisListActivity activity;

    DiagnosisScrollListener(DiagnosisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!activity.loading && !activity.lastPage && !recyclerView.canScrollVertically(1)) {
            // loading is set before the request, so further scroll events wait until
            // DiagnosisRetrofitCallback clears it.
            activity.loading = true;
            activity.page++;
            activity.requestPage();
        }
    }
}
