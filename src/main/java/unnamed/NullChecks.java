/*
 * Throws Kotlin's UninitializedPropertyAccessException for a lateinit property read too early.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
