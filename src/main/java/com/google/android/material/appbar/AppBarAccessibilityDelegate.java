/*
 * Accessibility delegate that lets a screen reader scroll a collapsing app bar.
 * onInitializeAccessibilityNodeInfo advertises scroll-forward and scroll-backward only when the bar
 * can move and a sibling with ScrollingViewBehavior exists. performAccessibilityAction carries out
 * those two actions by collapsing the bar, expanding it, or handing a nested pre-scroll to the
 * behavior.
 */
package com.google.android.material.appbar;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AppBarAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final AppBarLayout.BaseBehavior behavior;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;

    public AppBarAccessibilityDelegate(CoordinatorLayout coordinatorLayout, AppBarLayout.BaseBehavior baseBehavior, AppBarLayout appBarLayout) {
        this.behavior = baseBehavior;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // Reported as a ScrollView, so accessibility services treat the bar as scrollable content.
        info.setClassName(ScrollView.class.getName());
        AppBarLayout appBarLayout = this.appBarLayout;
        // A bar with zero scroll range cannot move, so no actions are added.
        if (appBarLayout.getTotalScrollRange() == 0) {
            return;
        }
        CoordinatorLayout coordinatorLayout = this.coordinatorLayout;
        int childCount = coordinatorLayout.getChildCount();
        View scrollingView = null;
        int index = 0;
        while (true) {
            if (index >= childCount) {
                break;
            }
            View childAt = coordinatorLayout.getChildAt(index);
            if (((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() instanceof AppBarLayout.ScrollingViewBehavior) {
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
                AppBarLayout.BaseBehavior baseBehavior = this.behavior;
                // Forward is offered unless the offset already equals the negated total range; with
                // a range of 200, any offset other than -200 adds it.
                if (baseBehavior.getTopBottomOffsetForScrollingSibling() != -appBarLayout.getTotalScrollRange()) {
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                    info.setScrollable(true);
                }
                if (baseBehavior.getTopBottomOffsetForScrollingSibling() != 0) {
                    // While the scrolling sibling can still scroll up, backward is offered only
                    // for a nonzero down pre-scroll range; otherwise it is always offered once the
                    // offset is not 0.
                    if (scrollingView.canScrollVertically(-1)) {
                        if (-appBarLayout.getDownNestedPreScrollRange() != 0) {
                            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                            info.setScrollable(true);
                        }
                        return;
                    }
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                    info.setScrollable(true);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        CoordinatorLayout coordinatorLayout = this.coordinatorLayout;
        AppBarLayout appBarLayout = this.appBarLayout;
        // Scroll-forward is answered by collapsing the bar.
        if (i == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
            appBarLayout.setExpanded(false);
            return true;
        } else if (i == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
            AppBarLayout.BaseBehavior baseBehavior = this.behavior;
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
                if (((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() instanceof AppBarLayout.ScrollingViewBehavior) {
                    scrollingView = childAt;
                    break;
                }
                index++;
            }
            // Mirrors the check in onInitializeAccessibilityNodeInfo: while the sibling can still scroll up, the negated down
            // pre-scroll range goes to onNestedPreScroll with a fresh zero pair; otherwise the bar
            // just expands.
            if (scrollingView.canScrollVertically(-1)) {
                int offset = -appBarLayout.getDownNestedPreScrollRange();
                if (offset == 0) {
                    return false;
                }
                baseBehavior.onNestedPreScroll(coordinatorLayout, this.appBarLayout, scrollingView, 0, offset, new int[]{0, 0}, 1);
                return true;
            }
            appBarLayout.setExpanded(true);
            return true;
        } else {
            // Any other action goes to the base delegate.
            return super.performAccessibilityAction(view, i, bundle);
        }
    }
}
