/*
 * Told the new value whenever a MaterialCustomSwitch changes.
 */
package unnamed;

public interface OnCheckChangeListener {
    void checkChangeListener(boolean value);
}
