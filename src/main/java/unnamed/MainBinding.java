/*
 * The home screen's views, looked up once by MainActivity.onCreate. Fields typed nullable there
 * (greeting, history and settings buttons, chips, new releases, artists, trending) may be null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import dev.welretro.uranophilelab.utils.customview.AurisGlassNavBar;

/**
 * Only holds views; it looks nothing up. Every field is final and set once by the constructor, so
 * a screen can reach each view without repeated findViewById calls.
 */
public final class MainBinding {
    /**
     * rootView and main are both ConstraintLayout and come from separate parameters. Nothing here
     * requires them to be different objects or the same one.
     */
    public final ConstraintLayout rootView;
    public final AurisGlassNavBar bottomNavBar;
    public final TextView greetingText;
    public final ImageView historyButton;
    public final ConstraintLayout main;
    public final NestedScrollView nestedScrollView;
    /**
     * The chip group and the RecyclerView after it are separate parameters; nothing in this class
     * ties the chips to the list's content.
     */
    public final ChipGroup newReleasesChipGroup;
    public final RecyclerView newReleasesRecyclerView;
    public final TextView newReleasesSubtitle;
    public final RecyclerView playlistRecyclerView;
    public final RecyclerView popularAlbumsRecyclerView;
    public final RecyclerView popularArtistsRecyclerView;
    public final RecyclerView popularSongsRecyclerView;
    public final MaterialCardView profileButton;
    public final RecyclerView recommendationsRecyclerView;
    public final TextView recommendationsSeeAll;
    public final TextView recommendationsSubtitle;
    public final TextView recommendationsTitle;
    /**
     * Kept here so the screen can reach the pull-to-refresh container directly, for example to end
     * its refreshing state after a reload.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout savedLibrariesSection;
    public final RecyclerView savedRecyclerView;
    public final ImageView settingsButton;
    public final LinearLayout toolbar;
    public final RecyclerView trendingRecyclerView;

    /**
     * Parameters map one to one onto the fields of the same name. Eight are RecyclerView and five
     * are TextView, so swapping two arguments of the same type still compiles and silently binds
     * the wrong view. Keep the argument order at the call site matched to this list.
     */
    public MainBinding(ConstraintLayout rootView, AurisGlassNavBar bottomNavBar, TextView greetingText, ImageView historyButton,
                       ConstraintLayout main, NestedScrollView nestedScrollView, ChipGroup newReleasesChipGroup,
                       RecyclerView newReleasesRecyclerView, TextView newReleasesSubtitle, RecyclerView playlistRecyclerView,
                       RecyclerView popularAlbumsRecyclerView, RecyclerView popularArtistsRecyclerView,
                       RecyclerView popularSongsRecyclerView, MaterialCardView profileButton,
                       RecyclerView recommendationsRecyclerView, TextView recommendationsSeeAll,
                       TextView recommendationsSubtitle, TextView recommendationsTitle, SwipeRefreshLayout refreshLayout,
                       LinearLayout savedLibrariesSection, RecyclerView savedRecyclerView, ImageView settingsButton,
                       LinearLayout toolbar, RecyclerView trendingRecyclerView) {
        // No argument is checked: each value, null included, is stored as given, so callers must
        // check the nullable views before using them.
        this.rootView = rootView;
        this.bottomNavBar = bottomNavBar;
        this.greetingText = greetingText;
        this.historyButton = historyButton;
        this.main = main;
        this.nestedScrollView = nestedScrollView;
        this.newReleasesChipGroup = newReleasesChipGroup;
        this.newReleasesRecyclerView = newReleasesRecyclerView;
        this.newReleasesSubtitle = newReleasesSubtitle;
        this.playlistRecyclerView = playlistRecyclerView;
        this.popularAlbumsRecyclerView = popularAlbumsRecyclerView;
        this.popularArtistsRecyclerView = popularArtistsRecyclerView;
        this.popularSongsRecyclerView = popularSongsRecyclerView;
        this.profileButton = profileButton;
        this.recommendationsRecyclerView = recommendationsRecyclerView;
        this.recommendationsSeeAll = recommendationsSeeAll;
        this.recommendationsSubtitle = recommendationsSubtitle;
        this.recommendationsTitle = recommendationsTitle;
        this.refreshLayout = refreshLayout;
        this.savedLibrariesSection = savedLibrariesSection;
        this.savedRecyclerView = savedRecyclerView;
        this.settingsButton = settingsButton;
        this.toolbar = toolbar;
        this.trendingRecyclerView = trendingRecyclerView;
    }
}
