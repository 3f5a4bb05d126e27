/*
 * Glide target that puts a loaded cover into the now-playing widget's RemoteViews.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.AppWidgetTarget;

public final class WidgetTarget extends AppWidgetTarget {
    public WidgetTarget(Context context, int viewId, RemoteViews remoteViews, int... widgetIds) {
        super(context, viewId, remoteViews, widgetIds);
    }
}
