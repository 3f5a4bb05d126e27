// Stand-in for com.bumptech.glide.Glide under its R8 name (library internal).
package com.bumptech.glide;

import android.content.Context;

public final class a {
    public static a a(Context context) {
        return null;
    }
}
