// Stand-in for androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback under its R8 name (library internal).
package unnamed;

public abstract class LoaderCallback {
    public void onLoaded(EmojiMetadata metadata) {
    }

    public void onFailed(Throwable throwable) {
    }
}
