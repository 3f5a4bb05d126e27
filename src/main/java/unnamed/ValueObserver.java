/*
 * An activity-result callback for a yes/no result (a single permission) under the name Throwers
 * answers to: the result goes to onValue.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

public interface ValueObserver extends ActivityResultCallback<Boolean> {
    void onValue(Object value);

    @Override
    default void onActivityResult(Boolean result) {
        onValue(result);
    }
}
