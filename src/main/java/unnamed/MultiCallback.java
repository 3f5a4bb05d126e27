/*
 * Bundles many single-method callback interfaces into one class. Each instance carries a kind code
 * and a target object, and each interface method casts target to the type it needs and forwards
 * the call to it. Methods that serve several callers (accept, consume, onPermissionResult,
 * onCheckedChanged, construct) switch on kind and send unmatched values to their default branch. The
 * other methods ignore kind. Both fields are final and set only in the constructor, so whoever
 * creates an instance must pair the kind with a target of the matching type, or the casts throw
 * ClassCastException when the callback fires.
 */
package unnamed;

import android.content.ClipData;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.RankingDataComparator;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.CuesWithTiming;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.internal.ObjectConstructor;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.DownloadManagerActivity;
import dev.welretro.uranophilelab.activities.HistoryActivity;
import dev.welretro.uranophilelab.activities.ListActivity;
import dev.welretro.uranophilelab.activities.MainActivity;
import dev.welretro.uranophilelab.activities.MusicOverviewActivity;
import dev.welretro.uranophilelab.activities.SearchActivity;
import dev.welretro.uranophilelab.activities.SettingsActivity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MultiCallback implements AudioCapabilitiesReceiver.Listener, RankingDataComparator.InvalidationListener, ByteArrayDataSource.UriResolver, ObjectConstructor, DefaultTrackSelector.TrackInfo.Factory, DrmSessionManagerProvider, RequirementsWatcher.Listener, ResultCallback, BinarySearchSeeker.SeekTimestampConverter, ReorderingBufferQueue.OutputConsumer, CancelListener, CommitContentListener, ItemTransform, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, ListenerSet.IterationFinishedEvent, ChipGroup.OnCheckedStateChangeListener, PairFunction, Consumer, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Branch selector. Only 3, 8, 10, 11, 13, 22 and 28 are tested, each in a single method, and
     * any other value takes that method's default branch.
     */
    public final int kind;
    /**
     * Receiver of every forwarded call. Its runtime type must match what the invoked method and
     * kind expect, since each method casts it without checking.
     */
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns an input-method content commit into a ClipData payload and hands it to
     * ContentReceiver.performReceiveContent with the ConnectionHolder target. The holder's value
     * must be an InputContentHolder, and the flags argument decides whether permission is
     * requested first.
     */
    public boolean commitContent(ContentHolder contentHolder, int flags, Bundle bundle) {
        ClipDataBuilder clipDataBuilderApi31;
        ConnectionHolder connectionHolder = (ConnectionHolder) target;
        // Bit 1 of flags requests permission before delivery, and only on API 25 or later. For
        // example, flags 3 gives 3 & 1 = 1 and takes this path, while flags 2 gives 0 and skips
        // it.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentHolder) contentHolder.value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed permission request aborts the commit with false, so no ClipData is
                // built or delivered.
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentHolder) contentHolder.value).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // Copying keeps the caller's Bundle unchanged when the extra is added below.
                bundle = new Bundle(bundle);
            }
            // The unwrapped content object is stored in the extras under this key.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentHolder inputContentHolder = (InputContentHolder) contentHolder.value;
        // The clip carries one item, the content URI, labelled with the content's description.
        ClipData clipData = new ClipData(inputContentHolder.getDescription(), new ClipData.Item(inputContentHolder.getContentUri()));
        // API 31 and later get ClipDataBuilderApi31, while older versions fill
        // ClipDataBuilderLegacy's fields directly. Both use source 2 and are handled afterwards
        // only through the ClipDataBuilder type.
        if (Build.VERSION.SDK_INT >= 31) {
            clipDataBuilderApi31 = new ClipDataBuilderApi31(clipData, 2);
        } else {
            ClipDataBuilderLegacy clipDataBuilderLegacy = new ClipDataBuilderLegacy();
            clipDataBuilderLegacy.clip = clipData;
            clipDataBuilderLegacy.source = 2;
            clipDataBuilderApi31 = clipDataBuilderLegacy;
        }
        clipDataBuilderApi31.setLinkUri(inputContentHolder.getLinkUri());
        // Extras stay null when the permission branch was skipped and the caller passed no bundle.
        clipDataBuilderApi31.setExtras(bundle);
        // A null return from performReceiveContent counts as success, and any non-null result
        // makes commitContent return false.
        return ContentReceiver.performReceiveContent(connectionHolder, clipDataBuilderApi31.build()) == null;
    }

    @Override
    public void accept(Object cues) {
        // Kind 28 routes the cues to SubtitleExtractor's static handler with the extractor as
        // target. Every other kind treats target as a CueSink and calls onCues.
        switch (kind) {
            case 28:
                SubtitleExtractor.a((SubtitleExtractor) target, (CuesWithTiming) cues);
                return;
            default:
                ((CueSink) target).onCues((CuesWithTiming) cues);
                return;
        }
    }

    @Override
    public void consume(long timeUs, ParsableByteArray parsableByteArray) {
        // Kind 10 forwards the timestamp and buffer to FragmentedMp4Extractor's static handler.
        // Any other kind hands them to SeiReader's, so the target must be a SeiReader.
        switch (kind) {
            case 10:
                FragmentedMp4Extractor.c((FragmentedMp4Extractor) target, timeUs, parsableByteArray);
                return;
            default:
                SeiReader.a((SeiReader) target, timeUs, parsableByteArray);
                return;
        }
    }

    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports) {
        // Builds track info for one renderer from the DefaultTrackSelector.Parameters held as
        // target.
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) target, rendererIndex, trackGroup, formatSupports);
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) target, definition);
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) target, playerId);
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        // Every media item is passed together with the same DrmSessionManager target to
        // DownloadHelper's handler.
        return DownloadHelper.c((DrmSessionManager) target, mediaItem);
    }

    @Override
    public void invoke(Object listener, FlagSet flagSet) {
        // Called through ListenerSet when an iteration of events finishes. The player target,
        // listener and flags go to SimpleBasePlayer's handler.
        SimpleBasePlayer.y((SimpleBasePlayer) target, (Player.Listener) listener, flagSet);
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        ((AudioTrackAudioOutputProvider) target).onAudioCapabilitiesChanged(audioCapabilities);
    }

    @Override
    public void onCancel() {
        ((CancelHandler) target).cancel();
    }

    @Override
    public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        // Cache progress counts (request length, bytes cached so far, bytes newly cached) go
        // unchanged to ProgressiveDownloader's handler.
        ProgressiveDownloader.a((ProgressiveDownloader) target, requestLength, bytesCached, newBytesCached);
    }

    @Override
    public void onRankingDataComparatorInvalidated() {
        ((BasePreloadManager) target).invalidate();
    }

    @Override
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int notMetRequirements) {
        DownloadManager.a((DownloadManager) target, requirementsWatcher, notMetRequirements);
    }

    @Override
    public byte[] resolve(Uri uri) {
        // The byte array target and the requested URI go to ByteArrayDataSource's handler, whose
        // result is returned as the bytes for that URI.
        return ByteArrayDataSource.b((byte[]) target, uri);
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Converts a time in microseconds to a FLAC sample number, so the binary search seeker
        // compares positions in samples rather than in time.
        return ((FlacStreamMetadata) target).getSampleNumber(timeUs);
    }

    /**
     * Handles permission results for three screens chosen by kind. Kind 8 expects a Boolean, while
     * 13 and the default expect a Map of permission to granted flag. Each denial shows a short
     * toast.
     */
    @Override
    public void onPermissionResult(Object result) {
        // 0 is Toast.LENGTH_SHORT.
        int duration = 0;
        int currentKind = kind;
        Object owner = target;
        switch (currentKind) {
            case 8:
                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) owner;
                boolean booleanValue = ((Boolean) result).booleanValue();
                int downloadStability = DownloadManagerActivity.STABILITY;
                // Tracks load whether or not permission was granted. A denial only adds the
                // warning toast first.
                if (booleanValue) {
                    downloadManagerActivity.loadTracks();
                    return;
                }
                Toast.makeText(downloadManagerActivity, "Audio permission is required to list all downloaded tracks", duration).show();
                downloadManagerActivity.loadTracks();
                return;
            case 13:
                ListActivity listActivity = (ListActivity) owner;
                Map map = (Map) result;
                ListActivity.Companion listCompanion = ListActivity.Companion;
                // getClass() on the map throws NullPointerException if the result is null, before
                // any lookup.
                map.getClass();
                // One refused permission is enough to deny. For example, a result of {A: true, B:
                // false} contains FALSE, so it drops the pending download and shows the toast.
                if (map.containsValue(Boolean.FALSE)) {
                    listActivity.pendingDownload = null;
                    Toast.makeText(listActivity, "Storage permission is required to save downloads", duration).show();
                    return;
                } else {
                    Function0 callback0 = listActivity.pendingDownload;
                    if (callback0 != null) {
                        callback0.invoke();
                    }
                    // Cleared after running so a later permission result cannot start the same
                    // download again.
                    listActivity.pendingDownload = null;
                    return;
                }
            default:
                MusicOverviewActivity musicOverviewActivity = (MusicOverviewActivity) owner;
                Map map2 = (Map) result;
                MusicOverviewActivity.Companion musicOverviewCompanion = MusicOverviewActivity.Companion;
                map2.getClass();
                if (map2.containsValue(Boolean.FALSE)) {
                    // Denial discards the queued songLoader without running it, as the list screen
                    // does with its pending download.
                    musicOverviewActivity.songLoader = null;
                    Toast.makeText(musicOverviewActivity, "Storage permission is required to save downloads", duration).show();
                    return;
                } else {
                    PermissionCallback permissionCallback = musicOverviewActivity.songLoader;
                    if (permissionCallback != null) {
                        permissionCallback.invoke();
                    }
                    musicOverviewActivity.songLoader = null;
                    return;
                }
        }
    }

    /**
     * Reacts to chip selection on three screens chosen by kind. Kind 11 filters history, kind 22
     * picks search categories, and the default stores the download format in shared preferences.
     */
    @Override
    public void onCheckedChanged(ChipGroup chipGroup, List checkedIds) {
        String format;
        Integer formatId;
        int currentKind = kind;
        Object owner = target;
        switch (currentKind) {
            case 11:
                HistoryActivity historyActivity = (HistoryActivity) owner;
                int historyStability = HistoryActivity.STABILITY;
                // updatingChips is set while the default chip is re-checked, and any call arriving
                // during that time returns without refreshing.
                if (!historyActivity.updatingChips) {
                    // An empty selection re-checks the default chip so that a filter stays chosen,
                    // and then the history refreshes as usual.
                    if (checkedIds.isEmpty()) {
                        historyActivity.updatingChips = true;
                        ActivityBinding activityBinding = historyActivity.binding;
                        if (activityBinding != null) {
                            ((Chip) activityBinding.defaultChip).setChecked(true);
                            historyActivity.updatingChips = false;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    historyActivity.refreshHistory();
                    return;
                }
                return;
            case 22:
                SearchActivity searchActivity = (SearchActivity) owner;
                int searchStability = SearchActivity.STABILITY;
                Log.i("SearchActivity", "checkedIds: " + checkedIds);
                // With a blank query there is nothing to search, so chip changes are only logged.
                if (StringUtils.isBlank(searchActivity.query)) {
                    return;
                }
                SearchBinding searchBinding = searchActivity.binding;
                searchBinding.getClass();
                // The group's single checked chip is read rather than checkedIds. An id matching
                // none of the five chips below does nothing.
                int checkedChipId = searchBinding.chipGroup.getCheckedChipId();
                // Cached results are shown directly; otherwise a new search runs for the chosen category.
                if (checkedChipId == R.id.chip_all) {
                    if (searchActivity.allResults != null) {
                        searchActivity.showCachedResults();
                        return;
                    } else {
                        searchActivity.search(checkedChipId, searchActivity.query);
                        return;
                    }
                }
                if (checkedChipId == R.id.chip_song) {
                    if (searchActivity.songResults != null) {
                        searchActivity.showCachedResults();
                        return;
                    } else {
                        searchActivity.search(checkedChipId, searchActivity.query);
                        return;
                    }
                }
                if (checkedChipId == R.id.chip_albums) {
                    if (searchActivity.albumResults != null) {
                        searchActivity.showCachedResults();
                        return;
                    } else {
                        searchActivity.search(checkedChipId, searchActivity.query);
                        return;
                    }
                }
                if (checkedChipId == R.id.chip_playlists) {
                    if (searchActivity.playlistResults != null) {
                        searchActivity.showCachedResults();
                        return;
                    } else {
                        searchActivity.search(checkedChipId, searchActivity.query);
                        return;
                    }
                }
                if (checkedChipId == R.id.chip_artists) {
                    if (searchActivity.artistResults != null) {
                        searchActivity.showCachedResults();
                        return;
                    } else {
                        searchActivity.search(checkedChipId, searchActivity.query);
                        return;
                    }
                }
                return;
            default:
                ContentHolder contentHolder = (ContentHolder) owner;
                int settingsStability = SettingsActivity.STABILITY;
                // An empty selection leaves the saved format unchanged. Otherwise only the first
                // checked id counts.
                if (!checkedIds.isEmpty()) {
                    formatId = (Integer) checkedIds.get(0);
                    // format_mp3 gives "mp3", format_ogg gives "ogg", and any other id, including
                    // a null entry, falls back to "m4a". For example, [R.id.format_ogg] stores
                    // "ogg".
                    if (formatId == null || formatId.intValue() != R.id.format_mp3) {
                        if (formatId == null || formatId.intValue() != R.id.format_ogg) {
                            format = "m4a";
                        } else {
                            format = "ogg";
                        }
                    } else {
                        format = "mp3";
                    }
                    SharedPreferences.Editor editor = ((SharedPreferences) contentHolder.value).edit();
                    editor.putString("download_format", format);
                    // apply() writes asynchronously, so readers of the same SharedPreferences see
                    // the new value at once, but it reaches disk later.
                    editor.apply();
                }
                return;
        }
    }

    /**
     * Maps a group of items for one key. The items collection must be a List, and each item is
     * mapped by an ItemMapper built from the target's content holder and that key.
     */
    @Override
    public Object transform(Object key, Object items) {
        MapperHolder mapperHolder = (MapperHolder) target;
        List list = (List) ((Collection) items);
        ContentHolder contentHolder = mapperHolder.contentHolder;
        return ResultUtils.mapItems(list, new ItemMapper(contentHolder, key));
    }

    @Override
    public Object construct() {
        // Kind 3 builds instances from a Class through ConstructorConstructor.e. Any other kind
        // treats target as a Constructor and uses ConstructorConstructor.s.
        int currentKind = kind;
        Object owner = target;
        switch (currentKind) {
            case 3:
                return ConstructorConstructor.e((Class) owner);
            default:
                return ConstructorConstructor.s((Constructor) owner);
        }
    }

    /**
     * The home screen's pull to refresh (kind 14, target MainActivity): loads the home content
     * again; the spinner stops in onLoadFinished after the last answer.
     */
    @Override
    public void onRefresh() {
        ((MainActivity) target).loadHomeContent();
    }
}
