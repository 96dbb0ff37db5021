/*
 * Hosts six index fragments in one container under a bottom radio group; all of them are added at
 * start and switched by hiding and showing. current holds the index of the shown page, which both
 * the tab listener and the key handling read. A key first goes to the shown page's handler; a back
 * press that handler doesn't consume closes the activity.
 */
package com.elrevan.shoppingguide.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.dataoke.shoppingguide.app514386.R;
import com.elrevan.shoppingguide.ui.fragment.index.IndexBroadcastFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexShopCarFragment;
import com.elrevan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * The start: a bottom tab bar over the six index pages, one shown at a time, Today first.
 */
public class MainActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The order must match the radio buttons' order in the tab group, because a button's child
     * index picks the page.
     */
    private Fragment[] pages;
    /**
     * Starts at 0, so Today shows first.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pages = new Fragment[]{
                IndexTodayNewsFragment.newInstance("today"),
                IndexNineNineFragment.newInstance("nine_nine"),
                new IndexDdqFragment(),
                new IndexBroadcastFragment(),
                new IndexShopCarFragment(),
                IndexPersonalFragment.newInstance("personal")};
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Every page is added at once and all but current are hidden, so switching tabs keeps each
        // page's state.
        for (int i = 0; i < pages.length; i++) {
            transaction.add(R.id.frame_main_container, pages[i]);
            if (i != current) {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rgp_main_tab);
        // The check comes before the listener is set, so it doesn't run a page switch at start.
        tabs.check(R.id.rbt_main_today);
        tabs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tab's child index is the page index: the third button shows pages[2].
        int index = group.indexOfChild(group.findViewById(checkedId));
        getFragmentManager().beginTransaction().hide(pages[current]).show(pages[index]).commit();
        current = index;
    }

    /**
     * The current page's handler sees the key first; a back press that it doesn't consume leaves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Index 1 has no case, so on that page the key goes straight to the back check below.
        boolean consumed = false;
        switch (current) {
            case 0:
                consumed = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 2:
                consumed = IndexDdqFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                consumed = IndexBroadcastFragment.isNotBackKey(keyCode, event);
                break;
            case 4:
                consumed = IndexShopCarFragment.handleBackKey(keyCode, event);
                break;
            case 5:
                consumed = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
        }
        if (consumed) {
            return true;
        }
        // Back closes the activity without calling super; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
