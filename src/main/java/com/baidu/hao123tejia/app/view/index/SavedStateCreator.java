/*
 * Parcelable creator callbacks for LoopViewPager.SavedState: it rebuilds a state from a Parcel
 * using the supplied class loader and allocates typed arrays of the requested size.
 */
package com.baidu.hao123tejia.app.view.index;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<LoopViewPager.SavedState> {
    @Override
    public LoopViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new LoopViewPager.SavedState(in, loader);
    }

    @Override
    public LoopViewPager.SavedState[] newArray(int size) {
        return new LoopViewPager.SavedState[size];
    }
}
