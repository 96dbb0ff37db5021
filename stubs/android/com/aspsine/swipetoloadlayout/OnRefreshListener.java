/*
 * Stand-in for SwipeToLoadLayout's refresh listener, which no registry serves.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
