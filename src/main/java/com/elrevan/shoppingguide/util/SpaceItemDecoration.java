package com.elrevan.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space dp around each item of a goods grid; type names the list that it spaces.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int type, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets half the space, so neighbours add up to the full gap. Space 10 at density
        // 3 gives 15 px per side and 30 px between items. The cast truncates any fraction.
        int half = (int) (space * parent.getResources().getDisplayMetrics().density / 2);
        outRect.set(half, half, half, half);
    }
}
