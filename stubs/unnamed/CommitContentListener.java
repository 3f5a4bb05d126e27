// Stand-in for androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener under its R8 name (library internal).
package unnamed;

public interface CommitContentListener {
}
