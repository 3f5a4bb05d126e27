/*
 * Builds and runs the app's home screen: it binds the layout by hand, fills each carousel with
 * placeholder rows, then starts parallel searches whose callbacks put live results into the
 * activity's lists. The songs, albums and playlists loaded for the home sections live in mutable
 * ArrayLists shared with those callbacks and with loadCachedSections, which fills from stored JSON
 * only the sections that are still empty. The three new-release lists (local, country, global) are
 * interleaved into yearReleases by mergeNewReleases, and filterNewReleases then copies the slice
 * picked by the chip group into newReleases for display. pendingRequests counts outstanding
 * searches so the pull-to-refresh spinner stops only after the last one reports back.
 */
package dev.welretro.uranophilelab.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import dev.welretro.uranophilelab.BaseApplicationClass
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.model.AlbumItem
import dev.welretro.uranophilelab.model.history.SongHistoryItem
import dev.welretro.uranophilelab.records.AlbumsSearch
import dev.welretro.uranophilelab.records.ArtistsSearch
import dev.welretro.uranophilelab.records.GlobalSearch
import dev.welretro.uranophilelab.records.PlaylistsSearch
import dev.welretro.uranophilelab.records.SongResponse
import dev.welretro.uranophilelab.records.SongSearch
import dev.welretro.uranophilelab.utils.customview.AurisGlassNavBar

import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashSet
import java.util.Locale

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

import unnamed.ContentHolder
import unnamed.SelfPermissions
import unnamed.ArtistsResultCallback
import unnamed.Lists
import unnamed.ResultContract
import unnamed.AlbumsResultCallback
import unnamed.AlbumCardAdapter
import unnamed.SearchClient
import unnamed.WindowSetup
import unnamed.PlaylistsResultCallback
import unnamed.ActionLambda
import unnamed.NewReleasesCallback
import unnamed.SimilarSongsCallback
import unnamed.StringUtils
import unnamed.MultiCallback
import unnamed.ArrayUtils
import unnamed.EmptyItems
import unnamed.TrackListAdapter
import unnamed.ActivityContext
import unnamed.Failures
import unnamed.SystemBarInsetsListener
import unnamed.ArtistAdapter
import unnamed.Throwers
import unnamed.ActivityUtils
import unnamed.ChipCheckedListener
import unnamed.MiniPlayerViews
import unnamed.MainBinding
import unnamed.ErrorHandler
import unnamed.CollectionHelpers
import unnamed.RecommendationLoader
import unnamed.LibrarySongsAdapter
import unnamed.NumberParsing
import unnamed.WindowInsetsSupport
import unnamed.AppInitializer as SearchRepository
import unnamed.NetworkMonitorTask
import unnamed.NetworkStateCallback
import unnamed.NetworkMonitor
import unnamed.MainClickListener
import unnamed.ActionClickListener
import unnamed.ViewBindingUtils
import unnamed.PendingAction
import unnamed.SongsResultCallback
import unnamed.ListUtils

/**
 * Home activity; every view-touching method first reads binding and returns early when it is null,
 * so callbacks that arrive after onDestroy do nothing.
 */
class MainActivity : ActivityContext() {

    /**
     * Set once in onCreate after every required view is found, and cleared in onDestroy; null
     * means there are no views to update.
     */
    @JvmField var binding: MainBinding? = null
    /**
     * Set to 7 by loadHomeContent, one per search it starts; onLoadFinished counts it down and
     * never lets it go below zero.
     */
    var pendingRequests = 0

    @JvmField val logTag = "MainActivity"
    /**
     * Song rows for the popular-songs carousel; also one of the three sources mixed by
     * updateRecommendations.
     */
    val recommendedSongs = ArrayList<AlbumItem>()
    /**
     * The list the new-releases adapter displays; filterNewReleases clears it and refills it from
     * one of the four lists below, so items added directly here are lost on the next chip change.
     */
    val newReleases = ArrayList<AlbumItem>()
    /**
     * Results of one local-language query; one of the inputs to mergeNewReleases.
     */
    val localReleases = ArrayList<AlbumItem>()
    val countryReleases = ArrayList<AlbumItem>()
    val globalReleases = ArrayList<AlbumItem>()
    /**
     * Interleaved, de-duplicated union of local, country and global releases, shown when the "all"
     * chip (or no known chip) is selected; loadCachedSections only reads the cache while this is
     * empty.
     */
    @JvmField val yearReleases = ArrayList<AlbumItem>()

    /**
     * Artist results for the popular-artists carousel, kept in the search model's own type rather
     * than as AlbumItem.
     */
    val recommendedArtists = ArrayList<ArtistsSearch.Data.Results>()
    val recommendedAlbums = ArrayList<AlbumItem>()
    val recommendedPlaylists = ArrayList<AlbumItem>()


    @JvmField var recommendedTitle = "Recommended For You"
    @JvmField var recommendedSubtitle = "Tailored track recommendations"
    @JvmField val reservedList = ArrayList<Any>()

    /**
     * Built in the property initializer, so it exists before onCreate; onResume and onPause
     * register and unregister its network callback.
     */
    val networkMonitor = NetworkMonitor(ContentHolder(this))

    /**
     * Puts 11 placeholder rows (0..10 is inclusive) into every carousel so the screen has content
     * before any search returns; the live adapters later replace these.
     */
    fun showShimmer() {
        val b = binding ?: return
        val shimmerSongs = ArrayList<AlbumItem>()
        val shimmerArtists = ArrayList<ArtistsSearch.Data.Results>()

        // Both placeholder lists share the same marker string in every field;
        // updateRecommendations uses that marker to skip such rows.
        for (i in 0..10) {
            shimmerSongs.add(AlbumItem("<shimmer>", "<shimmer>", "<shimmer>", "<shimmer>"))
            shimmerArtists.add(
                ArtistsSearch.Data.Results(
                    "<shimmer>",
                    "<shimmer>",
                    "<shimmer>",
                    "<shimmer>",
                    "<shimmer>",
                    null
                )
            )
        }

        // The same shimmerSongs list backs several adapters at once, which is harmless only
        // because nothing adds to or removes from it after this method.
        b.recommendationsRecyclerView.adapter = TrackListAdapter(shimmerSongs, 0)
        // newReleasesRecyclerView and popularArtistsRecyclerView are optional in the layout, hence
        // the safe calls; the other carousels are required views that onCreate has already
        // checked.
        b.newReleasesRecyclerView?.adapter = TrackListAdapter(shimmerSongs, 0)
        b.popularSongsRecyclerView.adapter =
            TrackListAdapter(shimmerSongs, 0)
        b.popularAlbumsRecyclerView.adapter = TrackListAdapter(shimmerSongs, 0)
        b.popularArtistsRecyclerView?.adapter =
            ArtistAdapter(shimmerArtists)
        b.playlistRecyclerView.adapter =
            TrackListAdapter(shimmerSongs, 1)
    }

    /**
     * Shows one slice of new releases for the checked chip id and rewrites the subtitle with the
     * current year; any id other than local, country or global falls through to the full
     * yearReleases list.
     */
    fun filterNewReleases(checkedId: Int) {
        val b = binding ?: return
        val sub = b.newReleasesSubtitle
        val year = Calendar.getInstance().get(Calendar.YEAR)

        // Clearing first matters: newReleases is refilled from scratch, so switching chips never
        // leaves rows from the previous slice behind.
        newReleases.clear()
        when (checkedId) {
            R.id.new_releases_chip_local -> {
                newReleases.addAll(localReleases)
                sub?.text = "Local & regional fresh releases ($year)"
            }
            R.id.new_releases_chip_country -> {
                newReleases.addAll(countryReleases)
                sub?.text = "Country-wide top fresh releases ($year)"
            }
            R.id.new_releases_chip_global -> {
                newReleases.addAll(globalReleases)
                sub?.text = "Global international fresh releases ($year)"
            }
            else -> { // R.id.new_releases_chip_all
                // The else branch also covers the fallback id mergeNewReleases passes when the
                // chip group is missing or reports no checked chip.
                newReleases.addAll(yearReleases)
                sub?.text = "This year's fresh tracks • Local, Country & Global ($year)"
            }
        }

        // A fresh adapter is built each time instead of notifying the old one, so the view always
        // shows this exact list.
        val adapter = TrackListAdapter(
            newReleases,
            2
        )
        b.newReleasesRecyclerView?.adapter = adapter
        adapter.notifyDataSetChanged()
        // The trending mix draws from newReleases, so it is reshuffled whenever the selected slice
        // changes.
        updateRecommendations()
    }

    /**
     * Builds a mix of up to six items for the trending grid from recommended albums, recommended
     * songs and the current new-releases slice.
     */
    fun updateRecommendations() {
        val b = binding ?: return
        val recommendedMix = ArrayList<AlbumItem>()
        val combined = ArrayList<AlbumItem>().apply {
            addAll(ListUtils.snapshot(recommendedAlbums))
            addAll(ListUtils.snapshot(recommendedSongs))
            addAll(ListUtils.snapshot(newReleases))
        }
        // Shuffling before the loop means the six picked are a random subset; for example with 4
        // albums, 10 songs and 8 releases (22 candidates) only the first 6 non-placeholder items
        // after the shuffle are kept.
        Collections.shuffle(combined)
        for (item in combined) {
            // Null entries and placeholder rows are skipped, and the size check stops adding once
            // six are collected; the loop still runs over the rest but adds nothing.
            if (item != null && item.id != "<shimmer>" && recommendedMix.size < 6) {
                recommendedMix.add(item)
            }
        }

        // When every source is empty or still holds only placeholders, the previous trending
        // adapter is left in place rather than replaced with an empty one.
        if (recommendedMix.isNotEmpty()) {
            b.trendingRecyclerView?.adapter =
                AlbumCardAdapter(recommendedMix, 1)
        }
    }

    /**
     * Registered as a property initializer, so it is in place before onCreate can call launch on
     * it for the notification permission.
     */
    val permissionLauncher =
        registerForResult(Throwers(18), ResultContract(2))

    /**
     * Inflates the layout and looks up each view by id; optional views are simply kept nullable,
     * while each required view guards a nested block, so one missing required view skips all setup
     * and drops to the error at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = layoutInflater.inflate(R.layout.activity_main, null, false)
        // i always holds the id of the last required view looked up; if any required lookup
        // returns null, control falls out of the nesting and i names the view that was missing.
        var i = R.id.bottom_nav_bar
        val bottomNavBar = ViewBindingUtils.findChildViewById(R.id.bottom_nav_bar, inflate) as AurisGlassNavBar?
        if (bottomNavBar != null) {
            val greetingText = ViewBindingUtils.findChildViewById(R.id.greeting_text, inflate) as TextView?
            val historyButton = ViewBindingUtils.findChildViewById(R.id.history_button, inflate) as ImageView?
            val constraintLayout = inflate as ConstraintLayout

            i = R.id.mini_player
            val miniPlayer = ViewBindingUtils.findChildViewById(R.id.mini_player, inflate) as View?
            if (miniPlayer != null) {
                // MiniPlayerViews.bind runs as soon as the mini player is found, before the rest
                // of the required views are checked.
                MiniPlayerViews.bind(miniPlayer)

                i = R.id.nestedScrollView
                val nestedScrollView = ViewBindingUtils.findChildViewById(R.id.nestedScrollView, inflate) as NestedScrollView?
                if (nestedScrollView != null) {
                    val newReleasesChipAll = ViewBindingUtils.findChildViewById(R.id.new_releases_chip_all, inflate) as Chip?
                    val newReleasesChipCountry = ViewBindingUtils.findChildViewById(R.id.new_releases_chip_country, inflate) as Chip?
                    val newReleasesChipGlobal = ViewBindingUtils.findChildViewById(R.id.new_releases_chip_global, inflate) as Chip?
                    val newReleasesChipGroup = ViewBindingUtils.findChildViewById(R.id.new_releases_chip_group, inflate) as ChipGroup?
                    val newReleasesChipLocal = ViewBindingUtils.findChildViewById(R.id.new_releases_chip_local, inflate) as Chip?
                    val newReleasesRecyclerView = ViewBindingUtils.findChildViewById(R.id.new_releases_recycler_view, inflate) as RecyclerView?
                    val newReleasesSection = ViewBindingUtils.findChildViewById(R.id.new_releases_section, inflate) as LinearLayout?
                    val newReleasesSubtitle = ViewBindingUtils.findChildViewById(R.id.new_releases_subtitle, inflate) as TextView?
                    val newReleasesTitle = ViewBindingUtils.findChildViewById(R.id.new_releases_title, inflate) as TextView?

                    i = R.id.playlist_recycler_view
                    val playlistRecyclerView = ViewBindingUtils.findChildViewById(R.id.playlist_recycler_view, inflate) as RecyclerView?
                    if (playlistRecyclerView != null) {
                        i = R.id.popular_albums_recycler_view
                        val popularAlbumsRecyclerView = ViewBindingUtils.findChildViewById(R.id.popular_albums_recycler_view, inflate) as RecyclerView?
                        if (popularAlbumsRecyclerView != null) {
                            i = R.id.popular_albums_section
                            val popularAlbumsSection = ViewBindingUtils.findChildViewById(R.id.popular_albums_section, inflate) as LinearLayout?
                            if (popularAlbumsSection != null) {
                                val popularArtistsRecyclerView = ViewBindingUtils.findChildViewById(R.id.popular_artists_recycler_view, inflate) as RecyclerView?
                                val popularArtistsSection = ViewBindingUtils.findChildViewById(R.id.popular_artists_section, inflate) as LinearLayout?

                                i = R.id.popular_playlists_section
                                val popularPlaylistsSection = ViewBindingUtils.findChildViewById(R.id.popular_playlists_section, inflate) as LinearLayout?
                                if (popularPlaylistsSection != null) {
                                    i = R.id.popular_songs_recycler_view
                                    val popularSongsRecyclerView = ViewBindingUtils.findChildViewById(R.id.popular_songs_recycler_view, inflate) as RecyclerView?
                                    if (popularSongsRecyclerView != null) {
                                        i = R.id.popular_songs_section
                                        val popularSongsSection = ViewBindingUtils.findChildViewById(R.id.popular_songs_section, inflate) as LinearLayout?
                                        if (popularSongsSection != null) {
                                            i = R.id.profile_button
                                            val profileButton = ViewBindingUtils.findChildViewById(R.id.profile_button, inflate) as MaterialCardView?
                                            if (profileButton != null) {
                                                i = R.id.profile_icon
                                                val profileIcon = ViewBindingUtils.findChildViewById(R.id.profile_icon, inflate) as ImageView?
                                                if (profileIcon != null) {
                                                    i = R.id.recommendations_recycler_view
                                                    val recommendationsRecyclerView = ViewBindingUtils.findChildViewById(R.id.recommendations_recycler_view, inflate) as RecyclerView?
                                                    if (recommendationsRecyclerView != null) {
                                                        i = R.id.recommendations_section
                                                        val recommendationsSection = ViewBindingUtils.findChildViewById(R.id.recommendations_section, inflate) as LinearLayout?
                                                        if (recommendationsSection != null) {
                                                            i = R.id.recommendations_see_all
                                                            val recommendationsSeeAll = ViewBindingUtils.findChildViewById(R.id.recommendations_see_all, inflate) as TextView?
                                                            if (recommendationsSeeAll != null) {
                                                                i = R.id.recommendations_subtitle
                                                                val recommendationsSubtitle = ViewBindingUtils.findChildViewById(R.id.recommendations_subtitle, inflate) as TextView?
                                                                if (recommendationsSubtitle != null) {
                                                                    i = R.id.recommendations_title
                                                                    val recommendationsTitle = ViewBindingUtils.findChildViewById(R.id.recommendations_title, inflate) as TextView?
                                                                    if (recommendationsTitle != null) {
                                                                        i = R.id.refreshLayout
                                                                        val swipeRefreshLayout = ViewBindingUtils.findChildViewById(R.id.refreshLayout, inflate) as SwipeRefreshLayout?
                                                                        if (swipeRefreshLayout != null) {
                                                                            i = R.id.saved_libraries_section
                                                                            val savedLibrariesSection = ViewBindingUtils.findChildViewById(R.id.saved_libraries_section, inflate) as LinearLayout?
                                                                            if (savedLibrariesSection != null) {
                                                                                i = R.id.saved_recycler_view
                                                                                val savedRecyclerView = ViewBindingUtils.findChildViewById(R.id.saved_recycler_view, inflate) as RecyclerView?
                                                                                if (savedRecyclerView != null) {
                                                                                    val settingsButton = ViewBindingUtils.findChildViewById(R.id.settings_button, inflate) as ImageView?
                                                                                    val subGreetingText = ViewBindingUtils.findChildViewById(R.id.sub_greeting_text, inflate) as TextView?
                                                                                    i = R.id.toolbar
                                                                                    val toolbar = ViewBindingUtils.findChildViewById(R.id.toolbar, inflate) as LinearLayout?
                                                                                    if (toolbar != null) {
                                                                                        val trendingRecyclerView = ViewBindingUtils.findChildViewById(R.id.trending_recycler_view, inflate) as RecyclerView?
                                                                                        val trendingSection = ViewBindingUtils.findChildViewById(R.id.trending_section, inflate) as LinearLayout?

                                                                                        val b = MainBinding(
                                                                                            constraintLayout,
                                                                                            bottomNavBar,
                                                                                            greetingText,
                                                                                            historyButton,
                                                                                            constraintLayout,
                                                                                            nestedScrollView,
                                                                                            newReleasesChipGroup,
                                                                                            newReleasesRecyclerView,
                                                                                            newReleasesSubtitle,
                                                                                            playlistRecyclerView,
                                                                                            popularAlbumsRecyclerView,
                                                                                            popularArtistsRecyclerView,
                                                                                            popularSongsRecyclerView,
                                                                                            profileButton,
                                                                                            recommendationsRecyclerView,
                                                                                            recommendationsSeeAll,
                                                                                            recommendationsSubtitle,
                                                                                            recommendationsTitle,
                                                                                            swipeRefreshLayout,
                                                                                            savedLibrariesSection,
                                                                                            savedRecyclerView,
                                                                                            settingsButton,
                                                                                            toolbar,
                                                                                            trendingRecyclerView
                                                                                        )
                                                                                        // binding is stored before any listener or loader
                                                                                        // below runs, since showShimmer, loadHomeContent and
                                                                                        // updateSavedLibraries all return early when it is
                                                                                        // null.
                                                                                        binding = b
                                                                                        setContentView(constraintLayout)


                                                                                        WindowSetup.apply(this)


                                                                                        // Toolbar top padding and nav bar bottom margin are
                                                                                        // read from the freshly inflated layout and handed
                                                                                        // to the insets listener together with the binding.
                                                                                        val initialPaddingTop = toolbar.paddingTop
                                                                                        val navParams = bottomNavBar.layoutParams as? ViewGroup.MarginLayoutParams
                                                                                        // A nav bar without margin layout params is treated
                                                                                        // as having a bottom margin of 0.
                                                                                        val initialBottomMargin = navParams?.bottomMargin ?: 0

                                                                                        val insetsListener = SystemBarInsetsListener(initialPaddingTop, initialBottomMargin, b)
                                                                                        WindowInsetsSupport.setListener(constraintLayout, insetsListener)


                                                                                        // HOUR_OF_DAY runs from 0 to 23; for
                                                                                        // example hour 23 or hour 2 falls outside every
                                                                                        // range below and gets "Good Night".
                                                                                        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                                                                                        val greetingStr = when {
                                                                                            hour in 4..11 -> "Good Morning"
                                                                                            hour in 12..16 -> "Good Afternoon"
                                                                                            hour in 17..22 -> "Good Evening"
                                                                                            else -> "Good Night"
                                                                                        }
                                                                                        binding?.greetingText?.text = greetingStr

                                                                                        binding?.bottomNavBar?.setOnTabSelectedListener(ErrorHandler(3, this))

                                                                                        historyButton?.setOnClickListener(MainClickListener(this, 0))
                                                                                        settingsButton?.setOnClickListener(MainClickListener(this, 1))
                                                                                        profileButton.setOnClickListener(MainClickListener(this, 2))

                                                                                        // One PendingAction is shared by the "see all" link
                                                                                        // and the section title, so both taps run the same
                                                                                        // action.
                                                                                        val openRecommendations = PendingAction(9, this)
                                                                                        recommendationsSeeAll.setOnClickListener(ActionClickListener(openRecommendations, 0))
                                                                                        recommendationsTitle.setOnClickListener(ActionClickListener(openRecommendations, 1))

                                                                                        val displayMetrics = resources.displayMetrics
                                                                                        // Grid columns come from screen width in dp divided
                                                                                        // by 200, rounded to nearest; for example 1080 px at
                                                                                        // density 2.625 is about 411 dp, 411 / 200 = 2.06,
                                                                                        // plus 0.5 gives 2.56, which truncates to 2 columns.
                                                                                        // A screen narrower than 100 dp would give 0.
                                                                                        val columns = (displayMetrics.widthPixels / displayMetrics.density / 200.0f + 0.5).toInt()
                                                                                        playlistRecyclerView.layoutManager = GridLayoutManager(this, columns)
                                                                                        trendingRecyclerView?.layoutManager = GridLayoutManager(this, 2)

                                                                                        recommendationsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                                                                                        newReleasesRecyclerView?.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
                                                                                        popularSongsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                                                                                        popularAlbumsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                                                                                        savedRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

                                                                                        // Chip changes reach filterNewReleases through this
                                                                                        // listener, which holds the binding and the
                                                                                        // activity.
                                                                                        newReleasesChipGroup?.setOnCheckedStateChangeListener(ChipCheckedListener(b, 14, this))


                                                                                        ArrayUtils.configure(recommendationsRecyclerView)
                                                                                        newReleasesRecyclerView?.let { ArrayUtils.configure(it) }
                                                                                        ArrayUtils.configure(popularSongsRecyclerView)
                                                                                        ArrayUtils.configure(popularAlbumsRecyclerView)
                                                                                        ArrayUtils.configure(savedRecyclerView)

                                                                                        OverScrollDecoratorHelper.setUpOverScroll(recommendationsRecyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL)
                                                                                        newReleasesRecyclerView?.let { OverScrollDecoratorHelper.setUpOverScroll(it, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL) }
                                                                                        OverScrollDecoratorHelper.setUpOverScroll(popularSongsRecyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL)
                                                                                        OverScrollDecoratorHelper.setUpOverScroll(popularAlbumsRecyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL)
                                                                                        OverScrollDecoratorHelper.setUpOverScroll(savedRecyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL)

                                                                                        // A pull-to-refresh runs through MultiCallback; the
                                                                                        // spinner it starts is stopped by onLoadFinished
                                                                                        // once pendingRequests reaches zero.
                                                                                        swipeRefreshLayout.setOnRefreshListener(MultiCallback(14, this))


                                                                                        ActivityUtils.onActivityCreated(this)


                                                                                        // Order matters: placeholders go in first, then
                                                                                        // loadHomeContent starts the searches whose
                                                                                        // callbacks replace them, then the saved-libraries
                                                                                        // row is filled from local data.
                                                                                        showShimmer()
                                                                                        loadHomeContent()
                                                                                        updateSavedLibraries()


                                                                                        // POST_NOTIFICATIONS is a runtime permission only
                                                                                        // from API 33, so older devices skip the request; on
                                                                                        // newer ones it is asked for only while the check
                                                                                        // reports anything other than granted.
                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && SelfPermissions.check(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                                                                                            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                                                                                        }

                                                                                        // Early return on success; only a missing required
                                                                                        // view lets execution reach the error below.
                                                                                        return
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id held in i into its resource name so the error names the
        // missing view.
        val missingId = inflate.resources.getResourceName(i)
        Failures.raise("Missing required view with ID: $missingId")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the view tree and makes every later binding check return
        // early, which matters because search callbacks can finish after the activity is gone.
        binding = null
    }

    /**
     * Unregisters the network callback while the activity is not visible and clears the stored
     * reference so onResume registers a new one.
     */
    override fun onPause() {
        super.onPause()
        val monitor = networkMonitor
        val callback = monitor.networkCallback
        if (callback != null) {
            val manager = applicationContext.getSystemService("connectivity") as? ConnectivityManager
            if (manager != null) {
                try {
                    // An exception from unregistering is swallowed; the finally block still clears
                    // the reference, so a failed unregister never blocks re-registration. When no
                    // ConnectivityManager is available the reference stays set.
                    manager.unregisterNetworkCallback(callback)
                } catch (e: Exception) {
                } finally {
                    monitor.networkCallback = null
                }
            }
        }
        ActivityUtils.onActivityPaused(this)
    }

    /**
     * Re-registers network monitoring, refreshes saved libraries, and puts the bottom bar back on
     * the home tab each time the activity returns.
     */
    override fun onResume() {
        super.onResume()

        val monitor = networkMonitor
        val manager = applicationContext.getSystemService("connectivity") as? ConnectivityManager
        // The null check on networkCallback prevents a second registration of the same monitor
        // when onResume runs without a matching onPause.
        if (manager != null && monitor.networkCallback == null) {
            val callback = NetworkStateCallback(monitor, manager)
            try {
                manager.registerDefaultNetworkCallback(callback)
                // The callback is stored only after registration succeeds; if
                // registerDefaultNetworkCallback throws, the reference stays null and the next
                // onResume tries again.
                monitor.networkCallback = callback
                // Registration alone does not report a network that is already down, so that case
                // is checked here and a NetworkMonitorTask is posted to the monitor's handler.
                if (!NetworkMonitor.isConnected(manager)) {
                    monitor.handler.post(NetworkMonitorTask(monitor, 0))
                }
            } catch (e: Exception) {
            }
        }

        // Saved libraries are reloaded on every resume, so changes made on other screens show up
        // when the user comes back.
        updateSavedLibraries()

        binding?.let { b ->
            val nav = b.bottomNavBar
            // The home tab is forced only when the bar actually has a view for it; the selected id
            // is set and the tabs are redrawn before selectTab is called.
            if (nav.tabViews.containsKey(R.id.nav_home)) {
                nav.selectedTabId = R.id.nav_home
                nav.updateTabs()
                nav.selectTab(R.id.nav_home, false)
            }
        }

        ActivityUtils.onActivityResumed(this)
    }

    @Suppress("UNUSED_PARAMETER")
    fun openSearch(view: View) {
        startActivity(Intent(this, SearchActivity::class.java))
    }


    /**
     * Called once per finished home search; decrements the counter, never below zero, and hides
     * the refresh spinner at zero. For example with 7 pending, the seventh call reaches 0 and
     * stops the spinner, and any extra call leaves it at 0 with the spinner off.
     */
    fun onLoadFinished() {
        if (pendingRequests > 0) pendingRequests--
        if (pendingRequests <= 0) {
            binding?.refreshLayout?.isRefreshing = false
        }
    }

    /**
     * Clears the recommendation lists, starts the profile-based or default recommendation load,
     * then launches seven searches: three for new-release slices and one each for songs, artists,
     * albums and playlists.
     */
    fun loadHomeContent() {
        val songsPage = 0
        val songsLimit = 15

        recommendedSongs.clear()
        newReleases.clear()
        recommendedArtists.clear()
        recommendedAlbums.clear()
        recommendedPlaylists.clear()

        // The same ActionLambda is handed to whichever recommendation path runs below.
        val initLaunchAction = ActionLambda(
            1,
            this
        )

        val repository = BaseApplicationClass.cacheManager
        var favorites: List<*> = EmptyItems.list
        // recentHistory is computed before favorites is reassigned, so with no repository both
        // fall back to the same empty list.
        val recentHistory: List<*> = if (repository != null) repository.getHistory() else favorites
        if (repository != null) {
            favorites = repository.getFavorites()
        }

        val search = SearchClient(this)

        // The profile track is the first history entry or, when history is empty, the first
        // favorite; both lists are cast to SongHistoryItem, so they must hold that type.
        val profileTrack = (ListUtils.firstItem(recentHistory) as SongHistoryItem?)
            ?: (ListUtils.firstItem(favorites) as SongHistoryItem?)

        if (profileTrack != null) {
            val recId = profileTrack.id
            val title = profileTrack.title ?: "your taste"
            val artist = profileTrack.artist ?: ""
            // Subtitle choice: a blank or "Unknown" artist gives "Based on <title>"; otherwise it
            // says "Because you listened to" when history exists and "Based on your favorite" when
            // the track came from favorites. A track with no title and artist "Unknown" gives
            // "Based on your taste".
            val profileSubtitle = if (StringUtils.isBlank(artist) || artist.equals("Unknown", ignoreCase = true)) {
                "Based on $title"
            } else {
                if (recentHistory.isNotEmpty()) {
                    "Because you listened to $artist"
                } else {
                    "Based on your favorite $artist"
                }
            }

            // Without an id there is nothing to find similar songs for, so the default
            // recommendations are loaded instead.
            if (!recId.isNullOrEmpty()) {
                val imageUrl = profileTrack.imageUrl

                // Builds a minimal song model holding only id, title, the "song" type, one artist
                // (omitted when blank), one image (omitted when its URL is empty) and the "saavn"
                // source; every other field is null or false.
                val songModel = SongResponse.Song(
                    recId,
                    title,
                    "song",
                    null, null, null, null, false, null, null, false, null,
                    null, null,
                    null,
                    null, SongResponse.Artists(
                        if (StringUtils.isBlank(artist)) null else Lists.mutableOf(
                            arrayOf(
                                SongResponse.Artist(
                                    null,
                                    artist,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            )
                        ),
                        null,
                        null
                    ),
                    if (imageUrl.isNullOrEmpty()) null else Lists.mutableOf(
                        arrayOf(
                            SongResponse.Image(
                                null,
                                profileTrack.imageUrl
                            )
                        )
                    ),
                    null,
                    "saavn"
                )
                // Asks for 15 songs similar to the profile track; the callback receives the search
                // client, the shared launch action and the subtitle computed above.
                RecommendationLoader.loadForSong(
                    this, songModel, 15, SimilarSongsCallback(
                        search,
                        initLaunchAction,
                        profileSubtitle
                    )
                )
            } else {
                RecommendationLoader.loadDefault(search, initLaunchAction)
            }
        } else {
            RecommendationLoader.loadDefault(search, initLaunchAction)
        }

        // All new-release lists, including newReleases again, are emptied before their searches
        // start so results from an earlier load are not mixed in.
        localReleases.clear()
        countryReleases.clear()
        globalReleases.clear()
        yearReleases.clear()
        newReleases.clear()

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val yearStr = currentYear.toString()

        val locale = Locale.getDefault()
        // The default locale's display names fill the queries; a blank country becomes "India",
        // and a blank or English language becomes "Hindi". For example a locale showing language
        // "English" and country "Canada" yields queries such as "<year> Hindi latest songs" and
        // "<year> Canada hits".
        val country = locale.displayCountry.takeIf { !StringUtils.isBlank(it) } ?: "India"
        val lang = locale.displayLanguage.takeIf { !StringUtils.isBlank(it) && !it.equals("English", ignoreCase = true) } ?: "Hindi"


        // One query from each of these lists is chosen by ListUtils.pickOne; the year string is
        // built into most entries so the results lean toward the current year.
        val localQueries = Lists.of(
            arrayOf(
                "$yearStr $lang latest songs",
                "$yearStr regional hits",
                "$yearStr local new releases",
                "$yearStr Punjabi new songs"
            )
        )

        val countryQueries = Lists.of(
            arrayOf(
                "$yearStr $country hits",
                "$yearStr Bollywood new",
                "$yearStr national new releases",
                "$yearStr top $country"
            )
        )

        val globalQueries = Lists.of(
            arrayOf(
                "$yearStr Global new releases",
                "$yearStr Global top hits",
                "$yearStr Billboard new",
                "$yearStr International pop hits"
            )
        )

        // The current year string is itself one of the choices, so a search may be for the bare
        // year.
        val moodQueriesList = Lists.of(
            arrayOf(
                yearStr,
                "Hits",
                "Latest",
                "Romantic",
                "Chill",
                "Lo-Fi",
                "Dance",
                "Hindi",
                "Sad",
                "Love",
                "Workout"
            )
        )

        val artistQueriesList = Lists.of(
            arrayOf(
                "Arijit",
                "Taylor",
                "Drake",
                "BTS",
                "Ed Sheeran",
                "Shreya",
                "Justin",
                "Badshah"
            )
        )

        val genreQueriesList = Lists.of(
            arrayOf(
                yearStr,
                "Hits",
                "Latest",
                "New",
                "Sad",
                "Lo-Fi",
                "Romantic",
                "Rock",
                "Pop",
                "Classic",
                "Party"
            )
        )

        val vibeQueriesList = Lists.of(
            arrayOf(
                yearStr,
                "Hits",
                "Latest",
                "Trending",
                "Party",
                "Devotional",
                "Chill",
                "Love",
                "Sad",
                "Top",
                "Classic"
            )
        )

        val songQuery = ListUtils.pickOne(moodQueriesList) as String
        val artistQuery = ListUtils.pickOne(artistQueriesList) as String
        val albumQuery = ListUtils.pickOne(genreQueriesList) as String
        val playlistQuery = ListUtils.pickOne(vibeQueriesList) as String

        val pool = SearchClient(this)
        // Set before any search starts so a callback that finishes quickly cannot bring the
        // counter to zero early; 7 equals the three searchInto calls plus the four searches below.
        pendingRequests = 7

        // Each new-release search gets its own target list, which its callback fills.
        searchInto(pool, yearStr, this, currentYear, ListUtils.pickOne(localQueries) as String, localReleases)
        searchInto(pool, yearStr, this, currentYear, ListUtils.pickOne(countryQueries) as String, countryReleases)
        searchInto(pool, yearStr, this, currentYear, ListUtils.pickOne(globalQueries) as String, globalReleases)

        // Songs, artists and albums are requested from page 0 with a limit of 15; playlists pass
        // null for both.
        pool.searchSongs(songQuery, songsPage, songsLimit, SongsResultCallback(this))
        pool.searchArtists(artistQuery, songsPage, songsLimit, ArtistsResultCallback(this))
        pool.searchAlbums(albumQuery, songsPage, songsLimit, AlbumsResultCallback(this))
        pool.searchPlaylists(playlistQuery, null, null, PlaylistsResultCallback(this))
    }

    /**
     * Fills home sections from JSON stored in the repository, either all of them (null filter) or
     * only the one named by tabFilter; a section is touched only while its in-memory list is still
     * empty, so cached data never overwrites live results.
     */
    fun loadCachedSections(tabFilter: String?) {
        val b = binding ?: return
        val cm = BaseApplicationClass.cacheManager ?: return
        val gson = cm.gson

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Used whenever a parsed response has no data or results, so each loop below runs zero
        // times instead of failing on null.
        val emptyList = EmptyItems.list

        // 1. NEW RELEASES
        if (tabFilter == null || tabFilter == "newReleases") {
            // yearReleases, not newReleases, decides whether the cache is read, because
            // newReleases holds only the current chip's slice.
            if (yearReleases.isEmpty()) {
                newReleases.clear()
                localReleases.clear()
                countryReleases.clear()
                globalReleases.clear()
                val jsonStr = cm.getString("home_new_releases_recommended")
                // Missing, empty or unparsable JSON all lead to null; a parse failure is logged
                // and the section is left as it was.
                val cachedFresh = if (jsonStr.isNullOrEmpty()) null else try {
                    gson.fromJson(jsonStr, SongSearch::class.java)
                } catch (e: Exception) {
                    Log.e("SharedPreferenceManager", "Corrupt home_new_releases_recommended cache", e)
                    null
                }
                // Only responses marked as successful are used.
                if (cachedFresh != null && cachedFresh.success) {
                    val songs = (cachedFresh.data?.results ?: emptyList) as List<SongResponse.Song?>
                    for (song in songs) {
                        if (song == null) continue
                        // Cached songs pass through isFreshRelease, so entries from earlier years
                        // are dropped even if they were stored.
                        if (isFreshRelease(song, currentYear)) {
                            val img = song.image?.takeIf { it.isNotEmpty() }?.let { CollectionHelpers.itemFromEnd(it, 1) as SongResponse.Image? }
                            val imageUrl = img?.url ?: ""
                            val title = song.name()
                            val language = song.language ?: ""
                            // A missing year falls back to the current year; with language null
                            // and year null the subtitle is " <current year>", which trim reduces
                            // to just the year.
                            val year: Any = song.year ?: currentYear
                            val subtitle = StringUtils.trim("$language $year").toString()
                            newReleases.add(AlbumItem(title, subtitle, imageUrl, song.id, "song"))
                        }
                    }
                    // The filtered list is also kept as yearReleases, so the "all" chip can bring
                    // it back later through filterNewReleases.
                    yearReleases.addAll(ListUtils.snapshot(newReleases))
                    val adapter = TrackListAdapter(newReleases, 2)
                    b.newReleasesRecyclerView?.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // 2. TRACKS (Recommended Songs)
        if (tabFilter == null || tabFilter == "songs") {
            if (recommendedSongs.isEmpty()) {
                val jsonStr = cm.getString("home_songs_recommended")
                val songsResponse = if (jsonStr.isNullOrEmpty()) null else try {
                    gson.fromJson(jsonStr, SongSearch::class.java)
                } catch (e: Exception) {
                    Log.e("SharedPreferenceManager", "Corrupt home_songs_recommended cache", e)
                    null
                }
                if (songsResponse != null && songsResponse.success) {
                    val songs = (songsResponse.data?.results ?: emptyList) as List<SongResponse.Song?>
                    for (song in songs) {
                        if (song == null) continue
                        val img = song.image?.takeIf { it.isNotEmpty() }?.let { CollectionHelpers.itemFromEnd(it, 1) as SongResponse.Image? }
                        val imageUrl = img?.url ?: ""
                        val title = song.name()
                        val language = song.language ?: ""
                        // Here a missing year becomes empty, so a song with language "hindi" and
                        // no year gets subtitle "hindi" after trimming.
                        val year = song.year ?: ""
                        val subtitle = StringUtils.trim("$language $year").toString()
                        recommendedSongs.add(AlbumItem(title, subtitle, imageUrl, song.id, "song"))
                    }
                    val adapter = TrackListAdapter(recommendedSongs, 2)
                    b.popularSongsRecyclerView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // 3. RECOMMENDED ARTISTS
        if (tabFilter == null || tabFilter == "artists") {
            if (recommendedArtists.isEmpty()) {
                val jsonStr = cm.getString("home_artists_recommended")
                val artistsResponse = if (jsonStr.isNullOrEmpty()) null else try {
                    gson.fromJson(jsonStr, ArtistsSearch::class.java)
                } catch (e: Exception) {
                    Log.e("SharedPreferenceManager", "Corrupt home_artists_recommended cache", e)
                    null
                }
                if (artistsResponse != null && artistsResponse.success) {
                    val artists = (artistsResponse.data?.results ?: emptyList) as List<ArtistsSearch.Data.Results?>
                    for (artist in artists) {
                        if (artist == null) continue
                        // Artists are kept in their parsed form; only null entries are dropped.
                        recommendedArtists.add(artist)
                    }
                    val adapter = ArtistAdapter(recommendedArtists)
                    b.popularArtistsRecyclerView?.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // 4. RECOMMENDED ALBUMS
        if (tabFilter == null || tabFilter == "albums") {
            if (recommendedAlbums.isEmpty()) {
                val jsonStr = cm.getString("home_albums_recommended")
                val albumsResponse = if (jsonStr.isNullOrEmpty()) null else try {
                    gson.fromJson(jsonStr, AlbumsSearch::class.java)
                } catch (e: Exception) {
                    Log.e("SharedPreferenceManager", "Corrupt home_albums_recommended cache", e)
                    null
                }
                if (albumsResponse != null && albumsResponse.success) {
                    val albums = (albumsResponse.data?.results ?: emptyList) as List<AlbumsSearch.Data.Results?>
                    for (album in albums) {
                        if (album == null) continue
                        val img = album.image?.takeIf { it.isNotEmpty() }?.let { CollectionHelpers.itemFromEnd(it, 1) as GlobalSearch.Image? }
                        val imageUrl = img?.url ?: ""
                        val title = album.name()
                        val language = album.language ?: ""
                        val year = album.year
                        val subtitle = StringUtils.trim("$language $year").toString()
                        recommendedAlbums.add(AlbumItem(title, subtitle, imageUrl, album.id, "album"))
                    }
                    val adapter = TrackListAdapter(recommendedAlbums, 0)
                    b.popularAlbumsRecyclerView.adapter = adapter
                    adapter.notifyDataSetChanged()
                    // Albums feed the trending mix, so it is rebuilt once they are loaded from the
                    // cache.
                    updateRecommendations()
                }
            }
        }

        // 5. RECOMMENDED PLAYLISTS
        if (tabFilter == null || tabFilter == "playlists") {
            if (recommendedPlaylists.isEmpty()) {
                val jsonStr = cm.getString("home_playlists_recommended")
                val playlistsResponse = if (jsonStr.isNullOrEmpty()) null else try {
                    gson.fromJson(jsonStr, PlaylistsSearch::class.java)
                } catch (e: Exception) {
                    Log.e("SharedPreferenceManager", "Corrupt home_playlists_recommended cache", e)
                    null
                }
                if (playlistsResponse != null && playlistsResponse.success) {
                    val playlists = (playlistsResponse.data?.results ?: emptyList) as List<PlaylistsSearch.Data.Results?>
                    for (playlist in playlists) {
                        if (playlist == null) continue
                        val img = playlist.image?.takeIf { it.isNotEmpty() }?.let { CollectionHelpers.itemFromEnd(it, 1) as GlobalSearch.Image? }
                        val imageUrl = img?.url ?: ""
                        val title = playlist.name()
                        // Playlists get an empty subtitle; only name, image and id are carried
                        // over.
                        recommendedPlaylists.add(AlbumItem(title, "", imageUrl, playlist.id, "playlist"))
                    }
                    val adapter = TrackListAdapter(recommendedPlaylists, 1)
                    b.playlistRecyclerView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Reloads the repository, then shows the saved-libraries row only when at least one non-null
     * list exists and hands the lists to a new adapter.
     */
    fun updateSavedLibraries() {
        val b = binding ?: return
        val repo = SearchRepository.getInstance(this)
        repo.reload()
        val saved = repo.getSavedLibraries()
        val lists = saved?.lists

        // A null lists field counts as nothing to show, the same as a list made only of null
        // entries.
        val visible = lists?.any { it != null } ?: false
        b.savedLibrariesSection.visibility = if (visible) View.VISIBLE else View.GONE
        // The adapter is set whenever saved data exists, even while the section is hidden; a null
        // lists field gives the adapter an empty list.
        if (saved != null) {
            b.savedRecyclerView.adapter = LibrarySongsAdapter(saved.lists ?: arrayListOf())
        }
    }

    companion object {

        /**
         * Treats a song as a current release when any test passes: its trimmed year equals the
         * current year, its trimmed release date starts with the current year's digits, or its
         * year parses to a number at or above the current year. For example with current year Y, a
         * song whose year is blank but whose release date begins with Y passes the second test,
         * and a null song is always rejected.
         */
        @JvmStatic
        fun isFreshRelease(song: SongResponse.Song?, currentYear: Int): Boolean {
            song ?: return false
            val current = currentYear.toString()
            val y = song.year?.let { StringUtils.trim(it).toString() }
            val d = song.releaseDate?.let { StringUtils.trim(it).toString() }
            return y == current ||
                    (!d.isNullOrEmpty() && StringUtils.startsWith(d, current, false)) ||
                    (y?.let { NumberParsing.toIntOrNull(it) }?.let { it >= currentYear } == true)
        }

        /**
         * Runs one new-release song search for the given query (page 0, up to 20 results);
         * NewReleasesCallback receives the target list, the year string, the activity and the
         * current year.
         */
        @JvmStatic
        fun searchInto(
            search: SearchClient,
            yearStr: String,
            activity: MainActivity,
            currentYear: Int,
            query: String,
            list: ArrayList<AlbumItem>
        ) {
            search.searchSongs(
                query,
                0,
                20,
                NewReleasesCallback(list, yearStr, activity, currentYear)
            )
        }

        /**
         * Rebuilds yearReleases by interleaving the local, country and global lists by position
         * and dropping repeated ids, then reapplies the chip filter so the display reflects the
         * merge.
         */
        @JvmStatic
        fun mergeNewReleases(activity: MainActivity) {
            val b = activity.binding ?: return

            val yearReleases = activity.yearReleases
            val global = activity.globalReleases
            val country = activity.countryReleases
            val local = activity.localReleases

            // Interleave local, country and global releases, skipping repeated ids
            val merged = ArrayList<AlbumItem>()
            // The first item seen with a given id wins; later items sharing that id, including a
            // null id, are skipped.
            val seen = HashSet<String?>()
            // The loop runs to the length of the longest list, and the index checks skip lists
            // that are already used up.
            val max = maxOf(local.size, country.size, global.size)
            for (i in 0 until max) {
                // Order within each round is local, then country, then global; for example local
                // [a, b], country [c] and global [a, d, e] merge to [a, c, b, d, e], since the
                // second a repeats an id.
                if (i < local.size && seen.add(local[i].id)) merged.add(local[i])
                if (i < country.size && seen.add(country[i].id)) merged.add(country[i])
                if (i < global.size && seen.add(global[i].id)) merged.add(global[i])
            }
            // yearReleases is cleared and refilled in place, so callers keep the same list object.
            yearReleases.clear()
            yearReleases.addAll(merged)
            // With no chip group or no checked chip, the "all" id is used, which shows the merged
            // list.
            activity.filterNewReleases(b.newReleasesChipGroup?.checkedChipId ?: R.id.new_releases_chip_all)
        }
    }
}
