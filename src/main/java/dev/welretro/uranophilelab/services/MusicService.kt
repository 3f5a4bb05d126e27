/*
 * The playback service the now-playing screen binds while resumed. It keeps a media session for
 * the player and runs the media-playback foreground notification (title, artist, play/pause
 * state), built from the screen's buildNowPlayingInfo when a screen is attached, else from
 * PlayerHolder. The screen leaves a weak back-reference in overviewRef. Each notification update
 * also sends the home-screen widgets their update.
 */
package dev.welretro.uranophilelab.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.media3.common.Player
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.activities.MusicOverviewActivity
import dev.welretro.uranophilelab.widgets.WidgetPlayerProvider
import java.lang.ref.WeakReference
import unnamed.MediaUtils
import unnamed.MusicBinder
import unnamed.NowPlayingInfo
import unnamed.PlayerHolder

/**
 * Connects the shared player in PlayerHolder to the system media controls. onCreate sets up and
 * activates the session, whose play, pause and seek callbacks act on PlayerHolder.player, and then
 * calls updateNotification. That one method keeps everything in step: it moves the listener to the
 * current player, pushes metadata and playback state into the session, posts the foreground
 * notification and updates the widgets. It runs again on each play/pause change, each track change
 * and each time a live screen is attached.
 */
class MusicService : Service() {
    var overviewRef: WeakReference<MusicOverviewActivity>? = null
        set(value) {
            field = value
            // Only a reference to a live screen triggers a refresh; clearing it, or setting a
            // screen that is already collected, leaves the notification as it is until the next
            // player event.
            if (value?.get() != null) updateNotification()
        }

    /**
     * Null before onCreate and after onDestroy; updateNotification and buildNotification skip the
     * session steps while it is null.
     */
    var mediaSession: MediaSession? = null
    private val binder = MusicBinder(this)
    /**
     * The player that playerListener is registered on, kept so updateNotification can tell when
     * PlayerHolder.player has been replaced.
     */
    private var listenedPlayer: Player? = null

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            updateNotification()
        }

        override fun onMediaItemTransition(mediaItem: androidx.media3.common.MediaItem?, reason: Int) {
            updateNotification()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val session = MediaUtils.createMediaSession(this)
        // Each command acts on whatever PlayerHolder.player is at that moment; with no player it
        // does nothing.
        session.setCallback(object : MediaSession.Callback() {
            override fun onPlay() {
                PlayerHolder.player?.play()
            }

            override fun onPause() {
                PlayerHolder.player?.pause()
            }

            override fun onSeekTo(pos: Long) {
                PlayerHolder.player?.seekTo(pos)
            }
        })
        session.isActive = true
        mediaSession = session
        // Runs once at creation, so the listener is attached and the notification shows before any
        // player event arrives.
        updateNotification()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        // Detached first, so a player that outlives the service stops calling back into it.
        listenedPlayer?.removeListener(playerListener)
        listenedPlayer = null
        mediaSession?.release()
        mediaSession = null
        super.onDestroy()
    }

    // What the notification shows: the attached screen's view of the song, else PlayerHolder's.
    fun nowPlaying(): NowPlayingInfo =
        overviewRef?.get()?.buildNowPlayingInfo()
            ?: NowPlayingInfo(PlayerHolder.title ?: "", PlayerHolder.artist ?: "", PlayerHolder.nowPlayingCover ?: "")

    fun updateNotification() {
        val player = PlayerHolder.player
        // Identity check: when PlayerHolder.player has been replaced or cleared, the listener
        // leaves the old player and joins the new one, so events come only from the current
        // player.
        if (player !== listenedPlayer) {
            listenedPlayer?.removeListener(playerListener)
            player?.addListener(playerListener)
            listenedPlayer = player
        }
        val info = nowPlaying()
        val playing = player?.isPlaying == true
        // The duration is put as -1 when the player reports zero or a negative value; for example
        // 0 gives -1, while 215000 stays 215000.
        mediaSession?.let { s ->
            s.setMetadata(
                MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, info.title)
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, info.artist)
                    .putString(MediaMetadata.METADATA_KEY_ART_URI, info.coverUrl)
                    .putLong(MediaMetadata.METADATA_KEY_DURATION, player?.duration?.takeIf { it > 0 } ?: -1L)
                    .build()
            )
            s.setPlaybackState(
                PlaybackState.Builder()
                    .setActions(PlaybackState.ACTION_PLAY or PlaybackState.ACTION_PAUSE or PlaybackState.ACTION_SEEK_TO)
                    .setState(
                        if (playing) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED,
                        player?.currentPosition ?: 0L, PlayerHolder.playbackSpeed
                    )
                    .build()
            )
        }
        // A failure to show the notification is only logged, so the widget broadcast below still
        // goes out.
        try {
            val notification = buildNotification(info, playing)
            if (Build.VERSION.SDK_INT >= 29) {
                MediaUtils.startForegroundNotification(this, notification)
            } else {
                startForeground(1, notification)
            }
        } catch (e: Exception) {
            Log.e("MusicService", "Cannot show the playback notification", e)
        }
        // The broadcast carries the id of every placed WidgetPlayerProvider widget, so each one
        // redraws; with none placed, the array is empty.
        val widgets = AppWidgetManager.getInstance(this).getAppWidgetIds(ComponentName(this, WidgetPlayerProvider::class.java))
        sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, this, WidgetPlayerProvider::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgets))
    }

    private fun buildNotification(info: NowPlayingInfo, playing: Boolean): Notification {
        // On API 26 and up, the channel is created on every build; creating an existing channel
        // again does not change its importance, so repeating this is harmless.
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Playback", NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(this, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its id
        // extra with the current song each time; API 31 and up requires FLAG_IMMUTABLE or
        // FLAG_MUTABLE.
        val open = PendingIntent.getActivity(
            this, 0,
            Intent(this, MusicOverviewActivity::class.java).putExtra("id", PlayerHolder.nowPlayingId ?: ""),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val style = Notification.MediaStyle()
        mediaSession?.let { style.setMediaSession(it.sessionToken) }
        // setOngoing(playing): while playing, the notification cannot be swiped away; once paused,
        // it can.
        return builder
            .setSmallIcon(if (playing) R.drawable.play_arrow_24px else R.drawable.baseline_pause_24)
            .setContentTitle(info.title)
            .setContentText(info.artist)
            .setContentIntent(open)
            .setOngoing(playing)
            .setStyle(style)
            .build()
    }

    companion object {
        const val CHANNEL_ID = "playback"
    }
}
