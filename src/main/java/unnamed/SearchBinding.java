/*
 * SearchActivity's views, bound by hand from activity_search: the query input, the category
 * chips, the loading and message lines, the recent searches and one list per result category
 * (albums twice: cards under "All", rows under "Albums").
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import dev.welretro.uranophilelab.R;

/**
 * Holds one reference per view of activity_search, looked up once at construction, so callers
 * reach the views through these fields.
 */
public final class SearchBinding {
    public final View root;
    public final EditText searchInput;
    public final ChipGroup chipGroup;
    public final ProgressBar loading;
    public final TextView message;
    public final View recentSection;
    public final LinearLayout recentQueries;
    public final TextView songsTitle;
    public final RecyclerView songsRecycler;
    public final TextView albumsTitle;
    public final RecyclerView albumsRecycler;
    public final RecyclerView albumResultsRecycler;
    public final TextView artistsTitle;
    public final RecyclerView artistsRecycler;
    public final TextView playlistsTitle;
    public final RecyclerView playlistsRecycler;

    /**
     * Private, so inflate is the only way to build one. findViewById returns null for an id
     * missing from the layout, and that field then stays null.
     */
    private SearchBinding(View root) {
        this.root = root;
        searchInput = root.findViewById(R.id.searchInput);
        chipGroup = root.findViewById(R.id.chipGroup);
        loading = root.findViewById(R.id.loading);
        message = root.findViewById(R.id.message);
        recentSection = root.findViewById(R.id.recentSection);
        recentQueries = root.findViewById(R.id.recentQueries);
        songsTitle = root.findViewById(R.id.songsTitle);
        songsRecycler = root.findViewById(R.id.songsRecycler);
        albumsTitle = root.findViewById(R.id.albumsTitle);
        albumsRecycler = root.findViewById(R.id.albumsRecycler);
        albumResultsRecycler = root.findViewById(R.id.albumResultsRecycler);
        artistsTitle = root.findViewById(R.id.artistsTitle);
        artistsRecycler = root.findViewById(R.id.artistsRecycler);
        playlistsTitle = root.findViewById(R.id.playlistsTitle);
        playlistsRecycler = root.findViewById(R.id.playlistsRecycler);
    }

    /**
     * Inflates with no parent and attachToRoot false. The root is not attached anywhere, so the
     * caller must set it as the content view itself, and the root's layout_ attributes take effect
     * only then.
     */
    public static SearchBinding inflate(LayoutInflater inflater) {
        return new SearchBinding(inflater.inflate(R.layout.activity_search, null, false));
    }
}
