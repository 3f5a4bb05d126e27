// Stand-in for com.google.android.material.appbar.AppBarLayout$BaseBehavior$SavedState$1, an anonymous ClassLoaderCreator (library internal).
package com.google.android.material.appbar;

import android.os.Parcel;
import android.os.Parcelable;

public final class BaseBehaviorSavedStateCreator implements Parcelable.ClassLoaderCreator<BaseBehaviorSavedState> {

    @Override
    public BaseBehaviorSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return null;
    }

    @Override
    public BaseBehaviorSavedState createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public BaseBehaviorSavedState[] newArray(int size) {
        return null;
    }
}
