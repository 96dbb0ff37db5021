/*
 * Stand-in for the support library's RecyclerView, which no registry serves. It shows its
 * adapter's items through a platform GridView, so they are laid out and scroll for real, and it
 * has only the members that this app calls, under the names that it calls them.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    final GridView grid;
    private Adapter adapter;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirst;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                    listener.onScrollStateChanged(RecyclerView.this, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                // dy is counted in items here, not in pixels.
                int dy = first - lastFirst;
                lastFirst = first;
                for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                    listener.onScrolled(RecyclerView.this, 0, dy);
                }
            }
        });
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only a layout hint in the real widget; the grid measures its items itself.
    }

    public void setLayoutManager(LayoutManager layout) {
        layout.recyclerView = this;
        grid.setNumColumns(layout.spanCount);
    }

    /** Adds an item decoration, whose offsets pad every item. */
    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(final Adapter newAdapter) {
        adapter = newAdapter;
        final BaseAdapter bridge = new BaseAdapter() {
            @Override
            public int getCount() {
                return newAdapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    // Every view holder is created with view type 0. This stub's Adapter has no
                    // getItemViewType, which the real RecyclerView calls to pick the type passed
                    // here.
                    ViewHolder holder = newAdapter.onCreateViewHolder(parent, 0);
                    cell = new FrameLayout(getContext());
                    cell.addView(holder.itemView);
                    cell.setTag(holder);
                }
                ViewHolder holder = (ViewHolder) cell.getTag();
                newAdapter.onBindViewHolder(holder, position);
                Rect offsets = new Rect();
                // Each decoration gets the rect left by the one before, and the padding is
                // whatever the last one leaves. The real RecyclerView instead gives each
                // decoration a zeroed rect and adds up their offsets.
                for (ItemDecoration decoration : decorations) {
                    decoration.getItemOffsets(offsets, holder.itemView, RecyclerView.this, state);
                }
                cell.setPadding(offsets.left, offsets.top, offsets.right, offsets.bottom);
                return cell;
            }
        };
        newAdapter.bridge = bridge;
        grid.setAdapter(bridge);
    }

    public void scrollToPosition(int position) {
        grid.setSelection(position);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return grid.canScrollVertically(direction);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        BaseAdapter bridge;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (bridge != null) {
                bridge.notifyDataSetChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int spanCount = 1;
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
