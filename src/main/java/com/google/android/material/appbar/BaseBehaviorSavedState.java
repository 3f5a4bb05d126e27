/*
 * Saved-state parcel that carries three flags, an int and a float on top of the nested parent
 * state.
 */
package com.google.android.material.appbar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class BaseBehaviorSavedState extends AbsSavedState {
    public static final Parcelable.Creator<BaseBehaviorSavedState> CREATOR = new BaseBehaviorSavedStateCreator();
    public boolean fullyScrolled;
    public boolean fullyExpanded;
    public int firstVisibleChildIndex;
    public float firstVisibleChildPercentageShown;
    public boolean firstVisibleChildAtMinimumHeight;

    public BaseBehaviorSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Booleans go out as single bytes, 1 or 0, in field order.
        parcel.writeByte(this.fullyScrolled ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.fullyExpanded ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.firstVisibleChildIndex);
        parcel.writeFloat(this.firstVisibleChildPercentageShown);
        parcel.writeByte(this.firstVisibleChildAtMinimumHeight ? (byte) 1 : (byte) 0);
    }

    public BaseBehaviorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads back in exactly the write order; any nonzero byte reads as true.
        this.fullyScrolled = parcel.readByte() != 0;
        this.fullyExpanded = parcel.readByte() != 0;
        this.firstVisibleChildIndex = parcel.readInt();
        this.firstVisibleChildPercentageShown = parcel.readFloat();
        this.firstVisibleChildAtMinimumHeight = parcel.readByte() != 0;
    }
}
