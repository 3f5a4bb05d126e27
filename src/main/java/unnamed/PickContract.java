/*
 * Asks for several permissions at once; the result maps each permission to whether it was
 * granted. The result is typed Object so one ResultCallback (MultiCallback) can receive it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class PickContract extends ActivityResultContract<String[], Object> {
    private final ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();

    @Override
    public Intent createIntent(Context context, String[] input) {
        return contract.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, String[] input) {
        SynchronousResult<?> result = contract.getSynchronousResult(context, input);
        return result == null ? null : new SynchronousResult<>(result.getValue());
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
