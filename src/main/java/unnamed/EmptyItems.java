/*
 * The shared empty list under its other name (EmptyItemList.INSTANCE).
 */
package unnamed;

import java.util.List;

public final class EmptyItems {
    public static final List<Object> list = EmptyItemList.INSTANCE;
}
