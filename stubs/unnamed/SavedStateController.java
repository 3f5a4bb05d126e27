// Stand-in for androidx.savedstate.SavedStateRegistryController's private savedStateRegistry field (library internal).
package unnamed;

import androidx.savedstate.SavedStateRegistry;

public final class SavedStateController {
    public SavedStateRegistry savedStateStore;
}
