/*
 * Runs one paged goods list. load() goes back to page 1 and asks the server, and onScrolled asks
 * for the next page once the last row shows and fewer goods are held than the server's total. Each
 * request path joins the fixed query, the chosen sort and the page, and its callback applies only
 * if no load() came after it. The adapter is set on the list at the first load and grows page by
 * page. Scroll state drives the float button, which counts positions while the list moves and
 * scrolls to the top when tapped.
 */
package com.elrevan.shoppingguide.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elrevan.shoppingguide.adapter.GoodsAdapter;
import com.elrevan.shoppingguide.util.HttpUtil;

import org.json.JSONObject;

/**
 * The goods list code that every goods list presenter configures with its views and its query:
 * loading and error layouts, pull to refresh, paging to the server's total, the order group and
 * the float button. A view that a list doesn't have is null.
 */
public class GoodsListLoader extends RecyclerView.OnScrollListener implements View.OnClickListener {

    /** Pull-to-refresh load. */
    public static final int REFRESH = 70001;
    /** First load, behind the loading layout. */
    public static final int FIRST_LOAD = 70002;
    /**
     * Goods asked for per page; with a total of 25, the list fills after pages 1, 2 and 3 (10 + 10
     * + 5).
     */
    static final int PAGE_SIZE = 10;

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final GridLayoutManager layoutManager;
    private final SwipeToLoadLayout swipeLayout;
    private final String query;
    private final LinearLayout loadingLayout;
    private final LinearLayout errorLayout;
    private final LinearLayout orderLayout;
    private final RelativeLayout floatButton;
    private final LinearLayout numLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final LinearLayout toTopLayout;
    private final View cutLine;
    private final GoodsAdapter adapter = new GoodsAdapter();

    /**
     * The last page applied. It is 0 after resetPage until page 1's answer arrives, which keeps
     * onScrolled from paging.
     */
    private int page;
    /**
     * The server's goods count from the last answer; paging stops once the adapter holds this
     * many.
     */
    private int total;
    /**
     * Index of the checked order button, sent as sort; 0 until a button is picked.
     */
    private int sort;
    /** Counts load() calls; an answer to a request made before the latest one is dropped. */
    private int loads;
    /**
     * True while a request is out, so scrolling can't ask for the same next page twice.
     */
    private boolean loading;
    /**
     * Kept from onScrollStateChanged, so onScrolled can redraw the float button in the same mode.
     */
    private boolean scrolling;

    public GoodsListLoader(Activity activity, RecyclerView recyclerView, GridLayoutManager layoutManager,
                           SwipeToLoadLayout swipeLayout, String query, LinearLayout loadingLayout,
                           LinearLayout errorLayout, Button reloadButton, final RadioGroup orderGroup,
                           LinearLayout orderLayout, RelativeLayout floatButton, LinearLayout numLayout,
                           TextView currentText, TextView totalText, LinearLayout toTopLayout, View cutLine) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.swipeLayout = swipeLayout;
        this.query = query;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.orderLayout = orderLayout;
        this.floatButton = floatButton;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        this.cutLine = cutLine;
        // The loader listens to its own list's scrolling, both for paging and for the float
        // button.
        recyclerView.addOnScrollListener(this);
        // Unlike the loading, order and cut line views, reloadButton, errorLayout, swipeLayout and
        // the float button views are used without null checks, so each list must pass them.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(FIRST_LOAD);
            }
        });
        if (orderGroup != null) {
            orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The buttons stand in sort order: average, latest, sell, price.
                    sort = group.indexOfChild(group.findViewById(checkedId));
                    // Goods of the old sort are cleared at once, so the list stays empty while the
                    // new first page loads.
                    clearGoods();
                    load(FIRST_LOAD);
                }
            });
        }
    }

    public void clearGoods() {
        adapter.clearGoods();
    }

    public void resetPage() {
        page = 0;
    }

    public void setCurrentPosition(int position) {
        // onScrolled passes the first visible item index here, which starts at 0.
        currentText.setText(String.valueOf(position));
    }

    /** Loads page 1 again: REFRESH stops the pull when done, FIRST_LOAD shows the loading layout. */
    public void load(int type) {
        // NewsArrivalPresenterImpl tests getAdapter() for null to tell a first load from a
        // refresh, so the adapter is set here and not in the constructor.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        if (type == FIRST_LOAD && loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        errorLayout.setVisibility(View.GONE);
        resetPage();
        // Raising loads marks every answer still out as stale, so after a quick refresh an old
        // page 2 can't append to the new page 1.
        loads++;
        request(1);
    }

    private void request(final int wanted) {
        loading = true;
        // This request's number, which the callbacks compare with loads.
        final int load = loads;
        // For query cid=7, sort 2 and page 3, the path is goods?cid=7&sort=2&page=3&size=10.
        String path = "goods?" + query + "&sort=" + sort + "&page=" + wanted + "&size=" + PAGE_SIZE;
        HttpUtil.get(activity, path, new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Stale answers return before finish(), so they can't clear loading or stop the
                // pull of the newer request.
                if (load != loads) {
                    return;
                }
                finish();
                // Page 1 replaces the list, which a REFRESH left on screen until now; later pages
                // append.
                if (wanted == 1) {
                    adapter.clearGoods();
                }
                // page moves only on success, so a failed page 3 leaves page at 2 and the next
                // scroll asks for page 3 again.
                page = wanted;
                // A missing total reads as 0, which stops any further paging.
                total = result.optInt("total");
                adapter.addGoods(result.optJSONArray("goods"));
                totalText.setText(String.valueOf(total));
                if (orderLayout != null) {
                    orderLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure() {
                if (load != loads) {
                    return;
                }
                finish();
                // Only a failed first page shows the error layout; a failed later page keeps the
                // goods already shown.
                if (wanted == 1) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void finish() {
        loading = false;
        swipeLayout.setRefreshing(false);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling both count as scrolling; only the idle state doesn't.
        scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        showFloatButton(scrolling);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int last = layoutManager.findLastVisibleItemPosition();
        setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
        showFloatButton(scrolling);
        // Example: with total 25, 20 goods held, page 2 and no request out, page 3 is asked for
        // once item 19 shows. With 25 held, the size check stops further requests.
        if (!loading && page > 0 && adapter.getItemCount() < total && last >= adapter.getItemCount() - 1) {
            request(page + 1);
        }
    }

    /** The float button shows current/total while scrolling, to-top when idle, and hides at the top. */
    public void showFloatButton(boolean scrolling) {
        // atTop holds a visibility, not a boolean: it is GONE when item 0 is the first one
        // visible.
        int atTop = layoutManager.findFirstVisibleItemPosition() == 0 ? View.GONE : View.VISIBLE;
        floatButton.setVisibility(atTop);
        floatButton.setOnClickListener(this);
        if (cutLine != null) {
            cutLine.setVisibility(atTop);
        }
        numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        recyclerView.scrollToPosition(0);
        // The button is hidden here at once instead of waiting for a scroll callback to hide it.
        floatButton.setVisibility(View.GONE);
    }
}
