// Stand-in for androidx.savedstate.SavedStateRegistryOwner under its R8 member name (library internal).
package unnamed;

import androidx.savedstate.SavedStateRegistry;

public interface SavedStateStoreOwner {
    SavedStateRegistry getSavedStateStore();
}
