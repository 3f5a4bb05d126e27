// Stand-in for androidx.fragment.app.FragmentViewLifecycleOwner (library internal).
package unnamed;

import androidx.savedstate.SavedStateRegistryController;

public final class SavedStateOwner {
    public SavedStateRegistryController savedStateController;
}
