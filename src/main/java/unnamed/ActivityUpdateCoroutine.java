/*
 * Coroutine body shared by three jobs chosen by index. Index 0 refills HistoryActivity's three
 * song lists and their adapters. Index 1 applies a search result in SearchActivity or shows an
 * error toast. Index 2 stores a search result and caches it when it succeeded. The last three data
 * slots are untyped and their meaning depends on index; create casts them back. invoke builds a
 * fresh copy through create and runs its invokeSuspend at once with Unit.
 */
package unnamed;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.activities.HistoryActivity;
import dev.welretro.uranophilelab.activities.SearchActivity;
import dev.welretro.uranophilelab.records.GlobalSearch;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ActivityUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final ActivityContext obj;
    public final Serializable firstArg;
    public final Object source;
    /**
     * For index 0 the three slots hold ArrayLists. For index 1 they hold a query String, a
     * GlobalSearch and a message String. Index 2 holds the same except an AppInitializer in this
     * last slot.
     */
    public final Object finalResultStr;

    public ActivityUpdateCoroutine(ActivityContext context, Serializable firstArg, Object source, Object finalResultStr, Continuation completion, int index) {
        super(2, completion);
        this.index = index;
        this.obj = context;
        this.firstArg = firstArg;
        this.source = source;
        this.finalResultStr = finalResultStr;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.index) {
            case 0: {
                ResultUtils.throwOnFailure(result);
                HistoryActivity activity = (HistoryActivity) this.obj;

                ArrayList historyItems = activity.historyItems;
                // Lists are cleared and refilled in place rather than replaced, so adapters
                // created on an earlier run still hold the same list objects.
                historyItems.clear();
                historyItems.addAll((ArrayList) firstArg);

                ArrayList recentItems = activity.recentItems;
                recentItems.clear();
                recentItems.addAll((ArrayList) source);

                ArrayList favoriteItems = activity.favoriteItems;
                favoriteItems.clear();
                favoriteItems.addAll((ArrayList) finalResultStr);

                ActivityBinding localBinding;

                // Create each adapter on first use, otherwise refresh its items
                SongListAdapter historyAdapter = activity.historyAdapter;
                // The callback's second argument 0, 1 or 2 ties each adapter to history, recent or
                // favourites. Only favourites pass true, and only history passes 1 as the last
                // argument.
                if (historyAdapter == null) {
                    SongListAdapter created = activity.historyAdapter = new SongListAdapter(historyItems, false,
                            new ActivityItemCallback(activity, 0), 1);
                    localBinding = activity.binding;
                    if (localBinding == null) {
                        // The adapter is already stored on the activity when binding is checked,
                        // so a missing binding throws after that assignment.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) localBinding.historyRecycler).setAdapter(created);
                } else {
                    historyAdapter.setItems(historyItems);
                }

                SongListAdapter recentAdapter = activity.recentAdapter;
                if (recentAdapter == null) {
                    SongListAdapter created = activity.recentAdapter = new SongListAdapter(recentItems, false,
                            new ActivityItemCallback(activity, 1), 0);
                    localBinding = activity.binding;
                    if (localBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) localBinding.recentRecycler).setAdapter(created);
                } else {
                    recentAdapter.setItems(recentItems);
                }

                SongListAdapter favoriteAdapter = activity.favoriteAdapter;
                if (favoriteAdapter == null) {
                    SongListAdapter created = activity.favoriteAdapter = new SongListAdapter(favoriteItems, true,
                            new ActivityItemCallback(activity, 2), 0);
                    localBinding = activity.binding;
                    if (localBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) localBinding.favoriteRecycler).setAdapter(created);
                } else {
                    favoriteAdapter.setItems(favoriteItems);
                }

                // Called only after all three adapters hold the refreshed lists.
                activity.updateLists();
                return Unit.INSTANCE;
            }
            case 1: {
                ResultUtils.throwOnFailure(result);

                SearchActivity activity = (SearchActivity) this.obj;

                // Only apply the result if it belongs to the current query
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null
                        && Intrinsics.areEqual((String) firstArg, activity.currentQuery)) {
                    GlobalSearch search = (GlobalSearch) source;
                    if (search != null) {
                        // A non-null result replaces searchResult. Otherwise searchResult is left
                        // unchanged and the message is shown, or "Search failed" when the message
                        // is null.
                        activity.searchResult = search;
                    } else {
                        String message = (String) finalResultStr;
                        Toast.makeText(activity, message == null ? "Search failed" : message, Toast.LENGTH_SHORT).show();
                    }
                    // Runs in both outcomes, so the results view refreshes after a failure as
                    // well.
                    activity.refreshResults();
                }

                return Unit.INSTANCE;
            }
            default: {
                String query = (String) firstArg;
                ResultUtils.throwOnFailure(result);
                SearchActivity activity = (SearchActivity) this.obj;
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null
                        && Intrinsics.areEqual(query, activity.currentQuery)) {
                    GlobalSearch search = (GlobalSearch) source;
                    // Unlike index 1, a null result is stored too, replacing any previous
                    // searchResult.
                    activity.searchResult = search;
                    if (search != null && search.getSuccess()) {
                        AppInitializer repository = (AppInitializer) finalResultStr;
                        GlobalSearch latest = activity.searchResult;
                        // Cache successful results under the query's key
                        if (query != null) {
                            repository.putCache("search://".concat(query), repository.gson.toJson(latest));
                        }
                    }

                    activity.refreshResults();
                }

                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each branch casts the slots back to the types its index expects and keeps the same
        // index, so the copy runs the same job.
        switch (this.index) {
            case 0 -> {
                return new ActivityUpdateCoroutine((HistoryActivity)this.obj, (ArrayList)this.firstArg, (ArrayList)this.source, (ArrayList)this.finalResultStr, completion, 0);
            }
            case 1 -> {
                return new ActivityUpdateCoroutine((SearchActivity)this.obj, (String)this.firstArg, (GlobalSearch)this.source, (String)this.finalResultStr, completion, 1);
            }
            default -> {
                return new ActivityUpdateCoroutine((SearchActivity)this.obj, (String)this.firstArg, (GlobalSearch)this.source, (AppInitializer)this.finalResultStr, completion, 2);
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // All three branches behave the same; the index only matters inside create and
        // invokeSuspend.
        switch (this.index) {
            case 0 -> {
                ((ActivityUpdateCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1 -> {
                ((ActivityUpdateCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default -> {
                ((ActivityUpdateCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
