/*
 * The views of layout activity_music_overview, as the now-playing screen binds them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import dev.welretro.uranophilelab.utils.customview.AnimatedEqualizerView;

/**
 * Holds the now-playing screen's views as final fields. It looks nothing up itself: every view
 * arrives already found, through the constructor. Implementing ViewBinding lets code written
 * against that interface reach the root through getRoot.
 */
public final class ActivityMusicOverviewBinding implements ViewBinding {
    /**
     * This is the view getRoot returns. main has the same type, but nothing here makes the two the
     * same view.
     */
    public final ConstraintLayout root;
    public final ImageView collapseIcon;
    public final View coverArtFrame;
    public final ImageView coverImage;
    public final MaterialCardView coverImageCard;
    public final TextView description;
    public final TextView elapsedDuration;
    public final ImageView favoriteIcon;
    public final TextView headerTitle;
    public final RecyclerView lyricsRecycler;
    public final ConstraintLayout main;
    public final ImageView moreIcon;
    public final ImageView nextIcon;
    /**
     * Its bars move only after setAnimating(true); otherwise they rest low.
     */
    public final AnimatedEqualizerView nowPlayingEqualizer;
    public final ImageView playPauseIcon;
    public final ImageView prevIcon;
    public final ImageView queueIcon;
    public final ImageView repeatIcon;
    public final SeekBar seekbar;
    public final ImageView shareIcon;
    public final ImageView shuffleIcon;
    public final TextView title;
    public final TextView totalDuration;

    /**
     * Takes 23 views: root first, then the other 22 in alphabetical order of their field names.
     * Many parameters share a type (ImageView, TextView), so two swapped arguments still compile
     * but bind the wrong views; keep calls in exactly this order.
     */
    public ActivityMusicOverviewBinding(ConstraintLayout root, ImageView collapseIcon, View coverArtFrame,
            ImageView coverImage, MaterialCardView coverImageCard, TextView description, TextView elapsedDuration,
            ImageView favoriteIcon, TextView headerTitle, RecyclerView lyricsRecycler, ConstraintLayout main,
            ImageView moreIcon, ImageView nextIcon, AnimatedEqualizerView nowPlayingEqualizer, ImageView playPauseIcon,
            ImageView prevIcon, ImageView queueIcon, ImageView repeatIcon, SeekBar seekbar, ImageView shareIcon,
            ImageView shuffleIcon, TextView title, TextView totalDuration) {
        this.root = root;
        this.collapseIcon = collapseIcon;
        this.coverArtFrame = coverArtFrame;
        this.coverImage = coverImage;
        this.coverImageCard = coverImageCard;
        this.description = description;
        this.elapsedDuration = elapsedDuration;
        this.favoriteIcon = favoriteIcon;
        this.headerTitle = headerTitle;
        this.lyricsRecycler = lyricsRecycler;
        this.main = main;
        this.moreIcon = moreIcon;
        this.nextIcon = nextIcon;
        this.nowPlayingEqualizer = nowPlayingEqualizer;
        this.playPauseIcon = playPauseIcon;
        this.prevIcon = prevIcon;
        this.queueIcon = queueIcon;
        this.repeatIcon = repeatIcon;
        this.seekbar = seekbar;
        this.shareIcon = shareIcon;
        this.shuffleIcon = shuffleIcon;
        this.title = title;
        this.totalDuration = totalDuration;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout
     * without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
