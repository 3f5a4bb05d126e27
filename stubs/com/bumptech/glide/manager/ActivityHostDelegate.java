// Stand-in for androidx.fragment.app.FragmentActivity.HostCallbacks' private fragmentManager under R8 names (library internal).
package com.bumptech.glide.manager;

import androidx.fragment.app.FragmentManager;

public final class ActivityHostDelegate {
    public FragmentManager fragments;
}
