// Stand-in for androidx.fragment.app.Fragment's package-private saved view state (library internal).
package unnamed;

import android.os.Bundle;

public final class SavedStateHolder {
    public SavedStateOwner stateOwner;
    public Bundle savedState;
}
