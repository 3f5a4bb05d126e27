/*
 * Accessibility delegate that lets a screen reader scroll a collapsing app bar. d advertises
 * scroll-forward and scroll-backward only when the bar can move and a sibling with
 * ScrollingViewBehavior exists. g carries out those two actions by collapsing the bar, expanding
 * it, or handing a nested pre-scroll to the behavior.
 */
package com.google.android.material.appbar;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.AccessibilityDelegateBase;
import unnamed.ActionWrapper;
import unnamed.CoordinatorParams;
import unnamed.NodeInfoWrapper;

public final class b extends AccessibilityDelegateBase {
    public final AppBarLayout.BaseBehavior f;
    public final AppBarLayout d;
    public final CoordinatorLayout e;

    public b(CoordinatorLayout coordinatorLayout, AppBarLayout.BaseBehavior baseBehavior, AppBarLayout appBarLayout) {
        this.f = baseBehavior;
        this.d = appBarLayout;
        this.e = coordinatorLayout;
    }

    @Override
    public final void d(View view, NodeInfoWrapper info) {
        platformDelegate.onInitializeAccessibilityNodeInfo(view, info.info);
        // Reported as a ScrollView, so accessibility services treat the bar as scrollable content.
        info.setClassName(ScrollView.class.getName());
        AppBarLayout appBarLayout = this.d;
        // A bar with zero scroll range cannot move, so no actions are added.
        if (appBarLayout.getTotalScrollRange() == 0) {
            return;
        }
        CoordinatorLayout coordinatorLayout = this.e;
        int childCount = coordinatorLayout.getChildCount();
        View scrollingView = null;
        int index = 0;
        while (true) {
            if (index >= childCount) {
                break;
            }
            View childAt = coordinatorLayout.getChildAt(index);
            if (((CoordinatorParams) childAt.getLayoutParams()).behavior instanceof AppBarLayout.ScrollingViewBehavior) {
                scrollingView = childAt;
                break;
            }
            index++;
        }
        if (scrollingView == null) {
            return;
        }
        // Scroll actions are only offered once some app bar child has scroll flags
        int appBarChildCount = appBarLayout.getChildCount();
        for (int i = 0; i < appBarChildCount; i++) {
            if (((AppBarLayout.LayoutParams) appBarLayout.getChildAt(i).getLayoutParams()).scrollFlags != 0) {
                AppBarLayout.BaseBehavior baseBehavior = this.f;
                // Forward is offered unless the offset already equals the negated total range; with
                // a range of 200, any offset other than -200 adds it.
                if (baseBehavior.getTopBottomOffsetForScrollingSibling() != -appBarLayout.getTotalScrollRange()) {
                    info.addAction(ActionWrapper.SCROLL_FORWARD);
                    info.setScrollable(true);
                }
                if (baseBehavior.getTopBottomOffsetForScrollingSibling() != 0) {
                    // While the scrolling sibling can still scroll up, backward is offered only
                    // for a nonzero down pre-scroll range; otherwise it is always offered once the
                    // offset is not 0.
                    if (scrollingView.canScrollVertically(-1)) {
                        if (-appBarLayout.getDownNestedPreScrollRange() != 0) {
                            info.addAction(ActionWrapper.SCROLL_BACKWARD);
                            info.setScrollable(true);
                        }
                        return;
                    }
                    info.addAction(ActionWrapper.SCROLL_BACKWARD);
                    info.setScrollable(true);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final boolean g(View view, int i, Bundle bundle) {
        CoordinatorLayout coordinatorLayout = this.e;
        AppBarLayout appBarLayout = this.d;
        // 4096 is the platform scroll-forward action id, answered by collapsing the bar.
        if (i == 4096) {
            appBarLayout.setExpanded(false);
            return true;
        } else if (i == 8192) {
            AppBarLayout.BaseBehavior baseBehavior = this.f;
            if (baseBehavior.getTopBottomOffsetForScrollingSibling() == 0) {
                return false;
            }
            int childCount = coordinatorLayout.getChildCount();
            View scrollingView = null;
            int index = 0;
            while (true) {
                if (index >= childCount) {
                    break;
                }
                View childAt = coordinatorLayout.getChildAt(index);
                if (((CoordinatorParams) childAt.getLayoutParams()).behavior instanceof AppBarLayout.ScrollingViewBehavior) {
                    scrollingView = childAt;
                    break;
                }
                index++;
            }
            // Mirrors the check in d: while the sibling can still scroll up, the negated down
            // pre-scroll range goes to onNestedPreScroll with a fresh zero pair; otherwise the bar
            // just expands.
            if (scrollingView.canScrollVertically(-1)) {
                int offset = -appBarLayout.getDownNestedPreScrollRange();
                if (offset == 0) {
                    return false;
                }
                baseBehavior.onNestedPreScroll(coordinatorLayout, this.d, scrollingView, 0, offset, new int[]{0, 0}, 1);
                return true;
            }
            appBarLayout.setExpanded(true);
            return true;
        } else {
            // Any other action goes to the base delegate.
            return super.g(view, i, bundle);
        }
    }
}
