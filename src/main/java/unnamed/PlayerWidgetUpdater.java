/*
 * Builds the now-playing home-screen widget from PlayerHolder: title, artist and cover (loaded by
 * Glide into a WidgetTarget kept per widget id in WidgetPlayerProvider.widgetTargets); a tap
 * opens the app.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.MainActivity;
import dev.welretro.uranophilelab.widgets.WidgetPlayerProvider;

public final class PlayerWidgetUpdater {
    private PlayerWidgetUpdater() {
    }

    public static void updateWidget(Context context, AppWidgetManager manager, int widgetId) {
        Context app = context.getApplicationContext();
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.widget_player);
        String title = PlayerHolder.currentTrackTitle;
        views.setTextViewText(R.id.widget_title, title != null ? title : "Nothing playing");
        views.setTextViewText(R.id.widget_artist, PlayerHolder.artist != null ? PlayerHolder.artist : "");
        views.setImageViewResource(R.id.widget_cover, R.drawable.headphone);
        Intent open = new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(widgetId, views);

        // the previous cover load of this widget is dropped before the new one starts
        WidgetTarget old = WidgetPlayerProvider.Companion.getWidgetTargets().remove(widgetId);
        if (old != null) {
            Glide.with(app).clear(old);
        }
        String cover = PlayerHolder.nowPlayingCover;
        if (cover != null && !cover.isEmpty() && !cover.equals("<shimmer>")) {
            WidgetTarget target = new WidgetTarget(app, R.id.widget_cover, views, widgetId);
            WidgetPlayerProvider.Companion.getWidgetTargets().put(widgetId, target);
            Glide.with(app).asBitmap().load(cover).into(target);
        }
    }
}
