// Stand-in for com.google.gson.internal.ConstructorConstructor's private lambdas (library internal).
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorConstructor {
    public static Object e(Class type) {
        return null;
    }

    public static Object s(Constructor constructor) {
        return null;
    }
}
