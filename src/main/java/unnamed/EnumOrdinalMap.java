/*
 * Builds a lookup table sized to EnumKind's constant count that maps ordinals 0, 1 and 2 to the
 * case numbers 1, 2 and 3. Any further slots stay 0.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] $SwitchMap$unnamed$EnumKind;

    static {
        int[] map = new int[EnumKind.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EnumKind = map;
    }
}
