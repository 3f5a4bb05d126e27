/*
 * Whether this app holds a permission: 0 (PERMISSION_GRANTED) or -1.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class SelfPermissions {
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
