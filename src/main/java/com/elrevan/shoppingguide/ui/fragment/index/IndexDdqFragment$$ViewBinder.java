/*
 * Binds the IndexDdqFragment title rows, its RecyclerView and the SwipeToLoadLayout wrapping it by
 * id, and nulls them on unbind. Each lookup uses findRequiredView and then castView, so a missing
 * id or a view of another type stops binding with an error naming the field.
 */
package com.elrevan.shoppingguide.ui.fragment.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app514386.R;

public class IndexDdqFragment$$ViewBinder<T extends IndexDdqFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in order, so a failure partway through leaves the earlier fields set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_title_ddq_to_ytd, "field 'linearTitleDdqToYtd'");
    target.linearTitleDdqToYtd = finder.castView(view, R.id.linear_title_ddq_to_ytd, "field 'linearTitleDdqToYtd'");
    view = finder.findRequiredView(source, R.id.linear_title_ddq_to_tmr, "field 'linearTitleDdqToTmr'");
    target.linearTitleDdqToTmr = finder.castView(view, R.id.linear_title_ddq_to_tmr, "field 'linearTitleDdqToTmr'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  /**
   * Clears all four references; nothing else on the target is touched.
   */
  @Override public void unbind(T target) {
    target.linearTitleDdqToYtd = null;
    target.linearTitleDdqToTmr = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
