/*
 * Told how one track download ended: saved, nothing to do, or failed with a message.
 */
package unnamed;

public interface DownloadListener {
    void onSuccess();

    void onIdle();

    void onError(String message);
}
