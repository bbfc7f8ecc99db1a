/*
 * Animation listener that sets the view passed to its constructor to GONE when the animation ends,
 * so the view leaves the layout; start and repeat events are ignored.
 */
package com.baidu.hao123tejia.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the faded view once its fade-out ends.
 */
class HideAnimationListener implements Animation.AnimationListener {
    final View view;

    HideAnimationListener(WebView owner, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
