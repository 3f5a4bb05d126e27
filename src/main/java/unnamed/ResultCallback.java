/*
 * An activity-result callback under the name MultiCallback answers to: the result goes to
 * onPermissionResult.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

public interface ResultCallback extends ActivityResultCallback<Object> {
    void onPermissionResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onPermissionResult(result);
    }
}
