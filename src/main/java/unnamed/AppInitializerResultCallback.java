/*
 * SearchResultCallback under the name the search screen uses, where the failure is called onError.
 */
package unnamed;

public interface AppInitializerResultCallback extends SearchResultCallback {
    void onError(String message);

    @Override
    default void onFailure(String message) {
        onError(message);
    }
}
