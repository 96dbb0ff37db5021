/*
 * Stand-in for the support library's LinearLayoutManager (see RecyclerView): one item a row.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** The adapter position of the first visible item. */
    public int findFirstVisibleItemPosition() {
        // Before setLayoutManager this throws here; the support class returns -1 (NO_POSITION)
        // when no item is shown.
        return recyclerView.grid.getFirstVisiblePosition();
    }

    public int findLastVisibleItemPosition() {
        return recyclerView.grid.getLastVisiblePosition();
    }
}
