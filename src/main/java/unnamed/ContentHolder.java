/*
 * Holds one value for whoever it is handed to: the home screen for its network monitor, a
 * settings or input-content object for MultiCallback.
 */
package unnamed;

public final class ContentHolder {
    public final Object value;

    public ContentHolder(Object value) {
        this.value = value;
    }
}
