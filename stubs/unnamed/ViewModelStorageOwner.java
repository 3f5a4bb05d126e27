// Stand-in for androidx.lifecycle.ViewModelStoreOwner under its R8 member name (library internal).
package unnamed;

import androidx.lifecycle.ViewModelStore;

public interface ViewModelStorageOwner {
    ViewModelStore getViewModelStorage();
}
