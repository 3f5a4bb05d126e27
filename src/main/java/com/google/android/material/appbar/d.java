/*
 * Saved-state parcel that carries three flags, an int and a float on top of the nested parent
 * state.
 */
package com.google.android.material.appbar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class d extends AbsSavedState {
    public static final Parcelable.Creator<d> CREATOR = new c();
    public boolean d;
    public boolean e;
    public int f;
    public float g;
    public boolean h;

    public d(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Booleans go out as single bytes, 1 or 0, in the order d, e, f, g, h.
        parcel.writeByte(this.d ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.e ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.f);
        parcel.writeFloat(this.g);
        parcel.writeByte(this.h ? (byte) 1 : (byte) 0);
    }

    public d(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads back in exactly the write order; any nonzero byte reads as true.
        this.d = parcel.readByte() != 0;
        this.e = parcel.readByte() != 0;
        this.f = parcel.readInt();
        this.g = parcel.readFloat();
        this.h = parcel.readByte() != 0;
    }
}
