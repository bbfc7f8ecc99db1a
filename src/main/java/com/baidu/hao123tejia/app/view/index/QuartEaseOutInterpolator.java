/*
 * Ease-out curve computing (t−1)^5 + 1: t=0 gives 0, t=1 gives 1, t=0.5 gives 0.96875, so most
 * motion happens early.
 */
package com.baidu.hao123tejia.app.view.index;

import android.view.animation.Interpolator;

final class QuartEaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * (t * t * t * t) + 1.0f;
    }
}
