/*
 * Drives a window-insets animation from a ValueAnimator. On each frame it sets the controller's
 * state to the animator's fraction and reads back the interpolated fraction. It then builds an
 * insets snapshot that moves the masked inset types from the start values toward the end values.
 * The result is dispatched as progress to the view, with the controller as the only animation in
 * the list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimationController controller;
    public final InsetsSnapshot startInsets;
    public final InsetsSnapshot endInsets;
    public final int typeMask;
    public final View view;

    public InsetsAnimationListener(InsetsAnimationController insetsAnimationController, InsetsSnapshot windowInsets, InsetsSnapshot windowInsets2, int i, View view) {
        this.controller = insetsAnimationController;
        this.startInsets = windowInsets;
        this.endInsets = windowInsets2;
        this.typeMask = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float currAlpha = valueAnimator.getAnimatedFraction();
        InsetsAnimationController insetsAnimationController = this.controller;
        InsetsAnimationState insetsAnimationState = insetsAnimationController.state;
        insetsAnimationState.setFraction(currAlpha);
        // From here on the interpolated fraction, not the raw animator fraction, drives the
        // insets.
        currAlpha = insetsAnimationState.getInterpolatedFraction();
        InsetsBuilder insetsBuilder;
        InsetsSnapshot windowInsets = this.startInsets;
        // The builder class is chosen by the running platform level, from 36 down to a default
        // below 29.
        if (Build.VERSION.SDK_INT >= 36) {
            insetsBuilder = new Api36InsetsBuilder(windowInsets);
        } else if (Build.VERSION.SDK_INT >= 35) {
            insetsBuilder = new Api35InsetsBuilder(windowInsets);
        } else if (Build.VERSION.SDK_INT >= 34) {
            insetsBuilder = new Api34InsetsBuilder(windowInsets);
        } else if (Build.VERSION.SDK_INT >= 31) {
            insetsBuilder = new Api31InsetsBuilder(windowInsets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            insetsBuilder = new Api30InsetsBuilder(windowInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            insetsBuilder = new Api29InsetsBuilder(windowInsets);
        } else {
            insetsBuilder = new DefaultInsetsBuilder(windowInsets);
        }

        // Types outside the mask keep their start insets; the rest are interpolated toward the end insets.
        for (int i = 1; i <= 512; i <<= 1) {
            // Bits 1 through 512 are visited by doubling, so ten types are processed, each read
            // from the start snapshot.
            WindowInsetsSide windowInsetsSide = windowInsets.impl;
            if ((this.typeMask & i) == 0) {
                insetsBuilder.setInsets(i, windowInsetsSide.getInsets(i));
                continue;
            }
            EdgeInsets insets = windowInsetsSide.getInsets(i);
            EdgeInsets target = this.endInsets.impl.getInsets(i);
            // The amount passed to inset is the start-to-end difference scaled by the remaining
            // fraction. For example, with start bottom 100, end bottom 0 and fraction 0.25, the
            // bottom amount is 100 * 0.75 + 0.5 = 75.5, which truncates to 75. At fraction 1 every
            // amount is 0.
            float remaining = 1.0f - currAlpha;
            // Adding 0.5 before the int cast rounds non-negative differences to the nearest
            // integer; negative ones truncate toward zero.
            int left = (int) ((insets.left - target.left) * remaining + 0.5);
            int top = (int) ((insets.top - target.top) * remaining + 0.5);
            int right = (int) ((insets.right - target.right) * remaining + 0.5);
            int bottom = (int) ((insets.bottom - target.bottom) * remaining + 0.5);
            insetsBuilder.setInsets(i, InsetsSnapshot.inset(insets, left, top, right, bottom));
        }

        // The controller is passed to the progress dispatch as a one-element list.
        List list = Collections.singletonList(insetsAnimationController);
        InsetsAnimator.dispatchProgress(this.view, insetsBuilder.build(), list);
    }
}
