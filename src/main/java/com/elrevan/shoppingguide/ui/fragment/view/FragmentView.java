/*
 * Gives callers the personal page's host Activity and its top logo image.
 */
package com.elrevan.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;

/**
 * The personal page.
 */
public interface FragmentView {
    Activity getHostActivity();

    ImageView getTopLogo();
}
