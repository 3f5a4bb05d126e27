/*
 * An activity-result callback that receives the result as onValue.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

public interface ValueObserver extends ActivityResultCallback<Object> {
    void onValue(Object value);

    @Override
    default void onActivityResult(Object result) {
        onValue(result);
    }
}
