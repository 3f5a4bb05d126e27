/*
 * Refreshes each requested home-screen widget through PlayerWidgetUpdater. It also releases Glide
 * load targets kept per widget id in a process-wide map. onDeleted clears only the removed ids'
 * targets, and onDisabled, which runs after the last instance is gone, clears the rest and empties
 * the map.
 */
package dev.welretro.uranophilelab.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.util.Log

import com.bumptech.glide.Glide

import unnamed.PlayerWidgetUpdater
import unnamed.WidgetTarget

class WidgetPlayerProvider() : AppWidgetProvider() {

    companion object{
        /**
         * Kept in the companion so every receiver instance shares the same map.
         */
        val widgetTargets = HashMap<Int, WidgetTarget>()
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (widgetId in appWidgetIds) {
            PlayerWidgetUpdater.updateWidget(context, appWidgetManager, widgetId)
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        for (target in widgetTargets.values) {
            // Each clear is caught separately, so one failure does not stop the rest.
            try {
                Glide.with(context.applicationContext).clear(target)
            } catch (e: Exception) {
                Log.e("WidgetPlayerProvider", "Error clearing widget target", e)
            }
        }
        widgetTargets.clear()
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        for (deletedWidgetId in appWidgetIds) {
            // remove returns null for ids without a stored target, and those ids are skipped.
            val target = widgetTargets.remove(deletedWidgetId) ?: continue
            try {
                Glide.with(context.applicationContext).clear(target)
            } catch (e: Exception) {
                Log.e("WidgetPlayerProvider", "Error clearing widget target", e)
            }
        }
    }

}
