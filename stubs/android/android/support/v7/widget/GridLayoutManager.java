/*
 * Stand-in for the support library's GridLayoutManager (see RecyclerView): spanCount items a row.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // This stub takes any spanCount; the support GridLayoutManager throws for one below 1.
        this.spanCount = spanCount;
    }
}
