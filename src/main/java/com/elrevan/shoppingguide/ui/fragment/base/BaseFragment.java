package com.elrevan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every page: onCreateView creates the presenter and inflates rootView, initViews runs
 * once ButterKnife has bound the views, and loadData runs whenever the page turns visible, by its
 * pager's user-visible hint or by being shown.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * One value shared by every page: the activity of the last page attached. onDetach clears it
     * only while it is still that page's own context.
     */
    public static Activity activity;
    protected Context context;
    protected View rootView;
    protected boolean isVisible;
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Pages must attach to an Activity, since any other context makes this cast throw.
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The static activity goes with its pages, so it keeps no destroyed activity.
        if (activity == context) {
            activity = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created before inflation, so inflateContentView may already use it.
        createPresenter();
        inflateContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisible(!hidden);
    }

    /**
     * loadData runs only when a page goes from not visible to visible, so a hint and an unhide in
     * a row load once. isVisible starts false, so the first visible signal always loads, even if
     * it comes before initViews.
     */
    private void setVisible(boolean visible) {
        boolean turnsVisible = visible && !isVisible;
        isVisible = visible;
        if (turnsVisible) {
            loadData();
        }
    }

    public abstract void createPresenter();

    protected abstract void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void loadData();
}
