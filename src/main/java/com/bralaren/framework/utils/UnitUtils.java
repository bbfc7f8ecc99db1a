/*
 * Scales a length by the display density of the given context.
 */
package com.bralaren.framework.utils;

import android.content.Context;

public class UnitUtils {

    /**
     * dip to pixels, rounded.
     */
    public static int dip2pix(Context context, float dip) {
        // Adding 0.5 before truncating rounds non-negative values: 3 dip at density 1.5 gives 4.5
        // + 0.5, so 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
