// Stand-in for androidx.fragment.app.FragmentActivity.HostCallbacks' private fragmentManager under R8 names (library internal).
package com.bumptech.glide.manager;

import unnamed.HostFragments;

public final class ActivityHostDelegate {
    public HostFragments fragments;
}
