/*
 * Shows the "today" index page: a title bar with a logo and hot-search text, a tab strip over a
 * swipe pager, an error and reload area, a category popup grid and a floating button.
 * inflateContentView fills the static popup and float-button views, ButterKnife then fills the
 * instance fields, and initViews asks the presenter for title, hot search and data before wiring
 * clicks. The presenter is built with this fragment as its TodayNewsView, whose getters hand out
 * the views. Opening and closing the popup go through togglePop, which keeps popState in step, and
 * handleBackKey lets the host close the popup with Back.
 */
package com.elrevan.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.e.b.TodayNewsPresenter;
import com.elrevan.shoppingguide.ui.activity.GoodsSearchActivity;
import com.elrevan.shoppingguide.ui.fragment.a.TodayNewsView;
import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.elrevan.shoppingguide.ui.widget.HackyViewPager;
import com.elrevan.shoppingguide.util.LogUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Category popup, title bar and floating button for the "today" page. Its popup views, animations,
 * presenter and popState are static, so only the most recently inflated instance is reachable from
 * the static methods, and those methods fail with a NullPointerException before inflateContentView or
 * createPresenter has run, or after onDestroyView.
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, TodayNewsView {

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_today_search)
    LinearLayout linearTitleTodaySearch;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.viewpager)
    HackyViewPager viewPagerTodayNew;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Found inside the tab container only after initViews inflates the custom tab layout, so
     * getTabLayout returns null before that.
     */
    private SmartTabLayout tabLayout;

    /**
     * Assigned in createPresenter and cleared in onDestroyView; refreshAll, togglePop and the views
     * reach it statically, so a second instance replaces the first one's presenter.
     */
    private static TodayNewsPresenter presenter;

    /**
     * Static view references, set in inflateContentView and cleared in onDestroyView, so they point at
     * the last inflated layout while it lives.
     */
    private static LinearLayout popLayout;
    private static ImageView deployImage;
    private static GridView deployGrid;
    private static TextView chosenTypeText;
    private static View closeView;

    /**
     * Reloaded on every open or close rather than reused. togglePop resets the previous rotation
     * before loading the next, so rotateAnim must already hold an animation whenever the popup is
     * shown; the deploy click sets it before any toggle.
     */
    private static Animation rotateAnim;
    private static Animation gridAnim;
    private static Animation layoutAnim;

    // 0: 分类弹窗收起, 1: 分类弹窗展开
    private static int popState;

    /**
     * Float-button views handed out through the static getters below, so other classes reach the
     * float button of the last inflated layout.
     */
    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout toTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout titleNewLayout;
    private static View cutLine;

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static View getCutLine() {
        return cutLine;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    /**
     * Left empty: loading starts from initViews through presenter.loadData.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // The custom tab layout is inflated with attachToRoot false and then added by hand, so
        // tabLayout can be looked up inside tab on the next line.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_smart_text_tab, tab, false));
        tabLayout = (SmartTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // Needs presenter already assigned by createPresenter. Title and hot search are filled
        // before data loads. popState is reset to collapsed because the static value may still
        // hold 1 from an earlier instance.
        presenter.initTitle();
        presenter.initHotSearch();
        presenter.loadData();
        linearTitleTodaySearch.setOnClickListener(this);
        popState = 0;

        //弹出选择分类的grid的事件绑定
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePop(false);
            }
        });

        // Branches on popState rather than on visibility: 0 builds the grid and opens it, 1 closes
        // it. The animation set here is replaced inside togglePop, which resets it and loads its
        // own before starting.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 设置点击事件启动动画
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(rotateAnim);
                if (popState == 0) {
                    setupDeployGrid();
                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);
                    viewPagerTodayNew.setFocusable(false);
                }
            }
        });

    }


    /**
     * Same steps as initViews, except that it calls refreshData instead of loadData, on whichever
     * presenter is currently static.
     */
    public static void refreshAll() {
        presenter.initTitle();
        presenter.initHotSearch();
        presenter.refreshData();
    }


    /**
     * Opening always runs, but closing runs only while popLayout is shown, so closing an already
     * hidden popup leaves popState and the animations untouched. On close, popState turns 0 at
     * once while popLayout stays visible until the grid's dismiss animation ends. During that
     * animation isShown is still true, so a second close replays the dismiss.
     */
    private static void togglePop(boolean isDeploy) {
        if (isDeploy) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(rotateAnim);
            // 设置布局可见
            popLayout.setVisibility(View.VISIBLE);
            // 设置GridView动画
            gridAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(gridAnim);
            // 设置标题
            chosenTypeText.setVisibility(View.VISIBLE);
            popState = 1;
        } else if (popLayout.isShown()) {
            // 设置旋转动画
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
            deployImage.startAnimation(rotateAnim);
            // 设置GridView动画
            gridAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
            deployGrid.startAnimation(gridAnim);
            layoutAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
            // 设置动画监听
            gridAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    chosenTypeText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    closeView.setClickable(true);
                    popLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            popState = 0;
        }
    }


    /**
     * The grid position is used directly as the pager index, so grid items must be in the same
     * order as the pager's pages. For example, tapping the third item (position 2) starts closing
     * the popup and then smooth-scrolls to page 2.
     */
    private void selectPage(int pos) {
        // 隐藏pop后切换页面
        togglePop(false);
        viewPagerTodayNew.setCurrentItem(pos, true);
    }

    /**
     * Returns false only for Back while the popup is not shown, which leaves Back to the host.
     * Back with the popup shown closes it and returns true, and any other key code also returns
     * true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popLayout.isShown()) {
                togglePop(false);
            } else {
                consumed = false;
            }
        }
        return consumed;
    }

    /**
     * The presenter fills the grid first. The item listener is set again on every open, replacing
     * the previous one, and a tap also hides the float button.
     */
    private void setupDeployGrid() {
        presenter.initDeployGrid();
        // 设置点击事件
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Starts closing the popup before launching GoodsSearchActivity from the host activity.
     */
    private void openSearch() {
        togglePop(false);
        Intent in = new Intent(activity, GoodsSearchActivity.class);
        activity.startActivity(in);
    }

    /**
     * The tag is passed as a "tag" string argument through setArguments.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createPresenter() {
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates, presumably through inflateContentView, so
        // rootView already exists. ButterKnife fills only the @Bind fields; the static views are
        // found manually.
        ButterKnife.bind(this, v);
        LogUtil.log("Frag_status------->", "onCreateView");
        return v;
    }

    @Override
    public ImageView getTitleLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public TextView getHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public SmartTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public GridView getDeployGrid() {
        return deployGrid;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated with attachToRoot false so that the caller can return it as the
        // fragment's view. An id missing from fragment_index_today leaves its static field null
        // without error, unlike the required ButterKnife bindings.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        popLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        closeView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPagerTodayNew;
    }


    /**
     * Only the search bar registers this fragment as its listener, in initViews. Any other id
     * falls through the switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_today_search:
                openSearch();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("Frag_status------->", "onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields; the static views and presenter are let go here too, so they keep
        // no destroyed layout.
        ButterKnife.unbind(this);
        // The animations and popState are not cleared here, so popState can still read 1 after the
        // view is gone; initViews resets it for the next view.
        presenter = null;
        popLayout = null;
        deployImage = null;
        deployGrid = null;
        chosenTypeText = null;
        closeView = null;
        floatBtn = null;
        floatBtnNumLayout = null;
        toTopLayout = null;
        currentNumText = null;
        totalNumText = null;
        titleNewLayout = null;
        cutLine = null;
        LogUtil.log("Frag_status------->", "onDestroyView");
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
