/*
 * Base class of the app's screens (an AppCompatActivity). registerForResult takes the result
 * callback first and the contract second, and registers them as registerForActivityResult does.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

public class ActivityContext extends AppCompatActivity {
    public final <I, O> ActivityResultLauncher<I> registerForResult(ActivityResultCallback<? super O> callback, ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback::onActivityResult);
    }
}
