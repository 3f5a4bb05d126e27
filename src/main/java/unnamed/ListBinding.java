/*
 * The list screen's views, bound by hand from activity_list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;

/**
 * Holds the views of the list screen, each looked up by id once when the layout is inflated, so
 * callers read fields instead of searching the view tree again. A field is null if the inflated
 * layout has no view with that id.
 */
public final class ListBinding {
    public final View rootView;
    public final ImageView coverImage;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView shareButton;
    public final ImageView libraryButton;
    public final ImageView downloadButton;
    public final ProgressBar progress;
    public final RecyclerView trackList;

    /**
     * Private, so inflate is the only way to build one and the fields always come from a freshly
     * inflated tree.
     */
    private ListBinding(View root) {
        rootView = root;
        coverImage = root.findViewById(R.id.list_cover);
        titleView = root.findViewById(R.id.list_title);
        subtitleView = root.findViewById(R.id.list_subtitle);
        shareButton = root.findViewById(R.id.list_share);
        libraryButton = root.findViewById(R.id.list_library);
        downloadButton = root.findViewById(R.id.list_download);
        progress = root.findViewById(R.id.list_progress);
        trackList = root.findViewById(R.id.list_tracks);
    }

    public static ListBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the root element's layout_
        // attributes have no parent to apply to, and the caller must put rootView on screen
        // itself, for example through setContentView.
        return new ListBinding(inflater.inflate(R.layout.activity_list, null, false));
    }
}
