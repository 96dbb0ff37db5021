/*
 * Drives the today page through the TodayNewsView: it sets the logo, loads the hot search words
 * into one line and builds the category pager from the server's category list. Each categories
 * answer becomes a new BaseFragmentAdapter on the child fragment manager of the view's fragment.
 * Its first page is a TodayNewsArrivalFragment, followed by one TodayCategoryFragment per
 * category. The titles of the last built pager are kept, so refreshData can skip an unchanged
 * answer and initDeployGrid can list the titles held at the time it is called.
 */
package com.elrevan.shoppingguide.e.b;

import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.adapter.BaseFragmentAdapter;
import com.elrevan.shoppingguide.ui.fragment.TodayCategoryFragment;
import com.elrevan.shoppingguide.ui.fragment.a.TodayNewsView;
import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.elrevan.shoppingguide.ui.fragment.today.TodayNewsArrivalFragment;
import com.elrevan.shoppingguide.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the today page: the title logo, the hot search words, and a page a category after
 * "Today's new", with the same titles in the tab strip and in the category popup grid.
 */
public class TodayNewsPresenter {

    private final TodayNewsView view;
    /**
     * Titles of the pages now in the pager; a rebuild replaces the list as a whole instead of
     * editing it.
     */
    private List<String> titles = new ArrayList<>();

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    public void initTitle() {
        view.getTitleLogo().setImageResource(R.drawable.logo);
        view.getTitleLogoLayout().setVisibility(View.VISIBLE);
    }

    public void initHotSearch() {
        HttpUtil.get(view.getHostActivity(), "hot", new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONArray words = result.optJSONArray("words");
                // Words are joined by single spaces with none in front: ["a","b"] gives "a b". A
                // missing array leaves the joined text empty.
                StringBuilder text = new StringBuilder();
                for (int i = 0; words != null && i < words.length(); i++) {
                    text.append(i == 0 ? "" : " ").append(words.optString(i));
                }
                view.getHotSearchDesc().setText(view.getHostActivity().getString(R.string.hot_search, text));
            }

            // A failed request leaves the hot search text as it was.
            @Override
            public void onFailure() {
            }
        });
    }

    public void loadData() {
        // The reload button is bound again on each loadData call; a click repeats both the hot
        // words request and the categories request.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initHotSearch();
                loadData();
            }
        });
        // A first load builds the pager even when the titles match the kept ones, and its failure
        // shows the error layout.
        requestCategories(false);
    }

    /** Brings the pages up to date with the server's categories; unchanged ones stay as they are. */
    public void refreshData() {
        requestCategories(true);
    }

    private void requestCategories(final boolean onlyChanges) {
        HttpUtil.get(view.getHostActivity(), "categories", new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONArray categories = result.optJSONArray("categories");
                List<String> names = new ArrayList<>();
                List<BaseFragment> fragments = new ArrayList<>();
                // Today's new is always page 0, so category i of the answer becomes page i + 1
                // with title i + 1.
                names.add(view.getHostActivity().getString(R.string.today_new));
                fragments.add(new TodayNewsArrivalFragment());
                for (int i = 0; categories != null && i < categories.length(); i++) {
                    JSONObject category = categories.optJSONObject(i);
                    names.add(category.optString("name"));
                    fragments.add(TodayCategoryFragment.newInstance(category.optString("name"), category.optString("cid")));
                }
                // The error layout hides on any success, even when the rebuild below is skipped.
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // List.equals compares the titles in order, so a reordered or renamed category
                // rebuilds the pager, while a change only in a cid keeps the old pages.
                if (onlyChanges && names.equals(titles)) {
                    return;
                }
                titles = names;
                // A new adapter, not an update of the old one, so the pager and the tab strip
                // start over with the new fragments.
                BaseFragmentAdapter adapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
                adapter.setTitlesAndFragments(names, fragments);
                view.getViewPager().setAdapter(adapter);
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onFailure() {
                // A failed refresh leaves the shown pages and the error layout as they are.
                if (!onlyChanges) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** The popup grid lists the page titles in page order, so item N stands for page N. */
    public void initDeployGrid() {
        // A later rebuild assigns a new list to titles, so this adapter keeps listing the titles
        // it was given here.
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, titles));
    }
}
