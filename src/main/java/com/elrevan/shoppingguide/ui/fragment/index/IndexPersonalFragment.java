/*
 * Shows the shopping guide's personal page as a lazily loaded fragment that hands all its work to
 * an IndexPersonalPresenter. onCreateView inflates the layout through the base class and binds the
 * views. initViews registers the fragment as click listener on eleven rows and then marks it
 * prepared. loadData asks the presenter to initialise data only when the page is both visible and
 * prepared, and each row tap becomes a presenter call carrying a page code. The presenter reaches
 * back into the page through getHostActivity and getTopLogo.
 */
package com.elrevan.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.presenter.fragment.IndexPersonalPresenterImpl;
import com.elrevan.shoppingguide.presenter.fragment.contract.IndexPersonalPresenter;
import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.elrevan.shoppingguide.ui.fragment.view.FragmentView;

/**
 * 个人页
 *
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener , FragmentView{

    /**
     * Stores tag in the argument bundle under the key "tag"; Android keeps arguments passed
     * through setArguments when it recreates the fragment, which constructor parameters would not
     * survive.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment personalFragment = new IndexPersonalFragment();
        personalFragment.setArguments(bundle);
        return personalFragment;
    }

    //    region 控件绑定
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    //endregion

    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
//region MVP架构代码实现
    private IndexPersonalPresenter presenter;

    /**
     * Must run before loadData, since loadData calls presenter.initData without a null check.
     */
    @Override
    public void createPresenter() {
        presenter = new IndexPersonalPresenterImpl(this);
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Returns null before binding and after onDestroyView, since unbind clears the field.
     */
    @Override
    public ImageView getTopLogo(){
        return imagePersonalTopLogo;
    }
//endregion

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // True for every key code except back; event is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

//    region Fragment基础生命周期方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView, which is expected to call inflateContentView
        // and set rootView; binding earlier would find no views.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * 创建布局内容
     */
    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the fragment framework
        // adds it to container.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding follows super.onDestroyView; afterwards every bound field stays null until the
        // next onCreateView binds again.
        ButterKnife.unbind(this);
    }
    //endregion

    //    region 懒加载
    @Override
    protected void loadData() {
        //如果不可见不进行加载
        if (!isVisible || !isPrepared) {
            // isPrepared is never reset here, so every call made while visible and prepared
            // reaches initData again, unlike the shop cart page, which clears its flag after one
            // load.
            return;
        }
        // Runs only once the fragment is both visible and prepared; isPrepared is set by
        // initViews, so data is not loaded before the click listeners exist.
        presenter.initData();
    }
    //endregion


    @Override
    protected void initViews() {
        // Only the eleven rows get this listener; the top logo image has none, so onClick never
        // sees its id.
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // Set only after all listeners are attached, so a loadData triggered by visibility cannot
        // load data on a half-wired page.
        isPrepared = true;
        // Covers the case where the page became visible before its views were ready: that earlier
        // loadData returned early, and this call does the load.
        loadData();
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View view) {
        // Four rows open personal pages with codes 20005 to 20008, four open trade pages with
        // codes 30001 to 30004, and clear cache, share and update call their own presenter
        // methods; for example a tap on linear_to_mycar sends 30001. An id not listed passes
        // through with no action.
        switch (view.getId()) {
            case R.id.linear_personal_foot:
                presenter.toPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.toPersonalPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.toPersonalPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.toPersonalPage(20008);
                break;
            case R.id.linear_to_myorder:
                presenter.toTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.toTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.toTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.toTradePage(30004);
                break;
        }
    }
}
