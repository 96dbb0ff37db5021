/*
 * Backs a ViewPager with BaseFragment pages and their titles, which are set together through
 * setTitlesAndFragments. When the pager shows or drops pages, it calls instantiateItem and
 * destroyItem, and both queue add, attach or detach steps on one shared FragmentTransaction.
 * finishUpdate commits that transaction, runs it at once and clears it. setPrimaryItem tracks the
 * page in front, so hint changes reach only the page that moved in or out of it.
 */
package com.elrevan.shoppingguide.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elrevan.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of titled fragments in a ViewPager. A page that leaves the pager is detached and attached
 * again when it comes back; only the primary page has its user-visible hint set.
 */
public class BaseFragmentAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Opened by the first instantiateItem or destroyItem of an update and cleared by finishUpdate;
     * null between updates.
     */
    private FragmentTransaction transaction;
    /**
     * The page last passed to setPrimaryItem; null until the pager picks one.
     */
    private Fragment primary;

    public BaseFragmentAdapter(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Both lists are kept as given and matched by index, so titles.get(i) must name
     * fragments.get(i); getCount follows the fragment list only.
     */
    public void setTitlesAndFragments(List<String> titles, List<BaseFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = fragments.get(position);
        // A detached fragment is still added to the manager, so it is attached back instead of
        // being added a second time.
        if (fragment.isAdded()) {
            transaction.attach(fragment);
        } else {
            transaction.add(container.getId(), fragment);
        }
        // A page that comes back while it is still the primary keeps its visible hint.
        if (fragment != primary) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            // Running the commit at once gives added or attached fragments their views before the
            // pager compares them in isViewFromObject.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
