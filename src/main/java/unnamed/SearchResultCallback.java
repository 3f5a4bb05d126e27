/*
 * Receives the answer of one request made through ApiClient or SearchClient, on the main thread:
 * the response body and its headers, or a message saying why the request failed (an HTTP error,
 * an unreachable server). AppInitializerResultCallback is the same callback under its other name.
 */
package unnamed;

import java.util.HashMap;

public interface SearchResultCallback {
    void onSuccess(String json, HashMap headers);

    void onFailure(String message);
}
