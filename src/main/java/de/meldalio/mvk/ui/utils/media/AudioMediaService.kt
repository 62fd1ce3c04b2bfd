/*
 * Runs audio playback as an Android service that is controlled through start intents.
 * onStartCommand creates a fresh player, may enter the foreground with a blank notification, and
 * then dispatches on the intent action to play, pause, toggle, seek or finish. Player callbacks
 * and audio-focus changes return to the same private helpers, which post player events on the
 * EventBus and refresh the media notification. Nearly all state lives in companion-object fields,
 * so it is shared across service instances until resetState clears it. updatePlaying is the
 * central step: it starts or stops the progress loop, switches the headset receiver and media
 * session, and reposts the notification.
 */
package de.meldalio.mvk.ui.utils.media

import app.player.AudioFocusManager
import app.player.AudioPlayer
import app.player.PlayerFactory
import app.player.PlayerListener
import app.player.PlayerType
import app.player.Song
import androidx.media.session.MediaButtonReceiver
import app.conversation.isOreoOrLater
import com.welvotra.sdks.smartvoicekitwidgets.DrawableIds
import de.meldalio.mvk.core.utils.helpers.PreferencesHelper
import events.EventBus
import events.PlayerEventBase
import app.config.AppConfig

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.webkit.URLUtil

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson

/**
 * Acts as both the player listener and the focus listener, so the player and the audio-focus APIs
 * call back into this instance.
 */
class AudioMediaService : Service(), PlayerListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Binding returns null, so callers can only control the service with start intents, which
     * onStartCommand handles.
     */
    override fun onBind(intent: Intent): Nothing? = null

    /**
     * Called when the player has loaded the track. It pushes the real isPlaying state, not a
     * forced true, to the progress loop, the session and the notification, yet it always posts
     * Resumed.
     */
    override fun onPrepared() {
        requestAudioFocus()
        updatePlaying(isPlaying)
        postEvent(PlayerEventBase.Resumed)
        postNotificationUpdate()
    }

    /**
     * Clearing currentTrack before finishing means a later PLAY_TRACK with the same song counts as
     * new and is reloaded instead of toggled.
     */
    override fun onCompletion() {
        currentTrack = null
        finishService()
    }

    override fun onLoading() {
        EventBus.post(PlayerEventBase.Started)
    }

    /**
     * Errors end playback the way completion does, but listeners first see Completed, followed by
     * Stopped from finishService.
     */
    override fun onError(error: Throwable) {
        currentTrack = null
        postEvent(PlayerEventBase.Completed)
        finishService()
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> resumeAfterDuck()
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pauseOnFocusLoss()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> duckVolume()
            else -> {}
        }
        // The change is recorded only after it is handled, so resumeAfterDuck still sees the
        // previous one. For example, after CAN_DUCK then GAIN, lastFocusChange is still CAN_DUCK
        // at the GAIN, so the volume is restored but playback is not resumed.
        lastFocusChange = focusChange
    }

    private fun seekFromIntent(intent: Intent) {
        if (player != null) {
            // When the extra is missing, the fallback is the position divided by 1000, and seekTo
            // passes that number straight to the player. For example, a position of 45000 gives
            // 45.
            seekTo(intent.getIntExtra(EXTRA_PROGRESS, position / 1000))
        }
    }

    /**
     * @see android.app.Service.onCreate
     */
    override fun onCreate() {
        super.onCreate()
        // The placeholder art is decoded at creation, so a notification built before any track
        // loads still has a large icon.
        albumArt = BitmapFactory.decodeResource(resources, DrawableIds.placeholderSquare)
        mediaSession = MediaSessionCompat(this, "MVKMediaService").apply {
            setFlags(1)
        }
        // Media-button intents reaching the session pass through handleMediaButtonEvent before the
        // default handling runs.
        mediaSession?.setCallback(object : MediaSessionCompat.Callback() {
            override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                handleMediaButtonEvent(mediaButtonEvent)
                return super.onMediaButtonEvent(mediaButtonEvent)
            }
        })
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // On Oreo and later, focus goes through focusHelper. Earlier versions use audioManager
        // directly in requestAudioFocus and abandonAudioFocus.
        if (isOreoOrLater()) {
            focusHelper = AudioFocusManager(applicationContext)
        }
    }

    /**
     * @see android.app.Service.onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        // The session is held in a local because releasePlayer calls resetState, which nulls the
        // shared mediaSession field. Without the local, the session would never be deactivated or
        // released here.
        val session = mediaSession
        releasePlayer()
        session?.setActive(false)
        session?.release()
    }

    /**
     * @see android.app.Service.onStartCommand
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        startPlayer()
        // On Oreo and later, every action except PLAYPAUSE enters the foreground at once with the
        // blank placeholder. A toggle from the notification therefore does not first replace the
        // track notification with the empty one under the same id.
        if (isOreoOrLater() && intent.action != ACTION_PLAYPAUSE) {
            startPlaceholderForeground()
        }
        // An unknown or null action does nothing beyond startPlayer and the placeholder.
        when (intent.action) {
            ACTION_PLAY_TRACK -> playTrack(intent)
            ACTION_FINISH -> finishService()
            ACTION_FINISH_IF_NOT_PLAYING -> finishIfNotPlaying()
            ACTION_FINISH_IF_PLAYING -> finishIfPlaying()
            ACTION_PAUSE -> pausePlayback()
            ACTION_PLAYPAUSE -> togglePlayPause()
            ACTION_SET_PROGRESS -> seekFromIntent(intent)
        }
        // MediaButtonReceiver forwards media-button intents to the session callback. The !!
        // requires that onCreate has built the session.
        MediaButtonReceiver.handleIntent(mediaSession!!, intent)
        return Service.START_NOT_STICKY
    }

    /**
     * Creates the player and registers this service as its listener.
     */
    private fun startPlayer() {
        // The notification rebuild is posted to the main looper, so it runs after the current call
        // returns and sees the player assigned below.
        postNotificationUpdate()
        player = PlayerFactory(applicationContext).createPlayer(PlayerType.EXO_PLAYER)
        // This resets resumeOnFocus, so a focus gain for the new player does not resume a pause
        // recorded for the previous one.
        resumeOnFocus = false
        player?.ensurePlayer()
        player?.setListener(this@AudioMediaService)
        serviceStarted = true
    }

    private fun resumePlayback() {
        // The method does nothing when no track is set, so toggling before any PLAY_TRACK neither
        // starts playback nor requests focus.
        if (currentTrack == null) return
        player?.run {
            resume()
        }
        requestAudioFocus()
        updatePlaying(true)
        postEvent(PlayerEventBase.Resumed)
    }

    private fun pausePlayback() {
        // Pausing keeps audio focus; only releasePlayer abandons it.
        player?.pause()
        updatePlaying(false)
        postEvent(PlayerEventBase.Paused)
    }

    private fun startPlaceholderForeground() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // If no channel name is configured, the channel gets an empty name. Creating a channel
        // that already exists with this id only updates its name.
        val channelId = AppConfig.notificationChannelName() ?: ""
        val channel = NotificationChannel(
            MUSIC_CHANNEL,
            channelId,
            NotificationManager.IMPORTANCE_LOW
        )
        channel.enableLights(false)
        channel.enableVibration(false)
        manager.createNotificationChannel(channel)
        val builder = NotificationCompat.Builder(applicationContext, MUSIC_CHANNEL)
                .setContentTitle("")
                .setContentText("")
                .setSmallIcon(DrawableIds.notificationIcon)
                .setVisibility(1)
                .setPriority(2)
                .setChannelId(MUSIC_CHANNEL)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
        // It uses the same NOTIFICATION_ID as showPlaybackNotification, so the track notification
        // later replaces this blank one.
        startForeground(NOTIFICATION_ID, builder.build())
    }

    /**
     * The order matters. The player is stopped and nulled first, so updatePlaying(false) and
     * isPlaying see no playback. Focus is abandoned before resetState nulls audioManager and
     * focusHelper, which abandonAudioFocus needs.
     */
    private fun releasePlayer() {
        player?.stop()
        player = null
        updatePlaying(false)
        stopForeground(true)
        stopSelf()
        serviceStarted = false
        abandonAudioFocus()
        resetState()
    }

    private fun playTrack(intent: Intent) {
        // Ignored while the MIC_STATE preference is true.
        if (isMicActive()) return
        val track = intent.getStringExtra(EXTRA_SONG)?.run {
            Gson().fromJson(this, Song::class.java)
        }
        // Songs are compared with equals after parsing the Gson JSON. A missing extra gives null:
        // against a non-null current track it loads Song.EMPTY, but when both are null it toggles,
        // and resumePlayback then returns early.
        if (track != currentTrack) {
            currentTrack = track
            loadSong(currentTrack ?: Song.EMPTY)
            mediaSession?.setActive(true)
        } else {
            togglePlayPause()
        }
    }

    private fun loadSong(track: Song) {
        // Parse or load failures are reported through onError.
        try {
            currentUri = Uri.parse(track.url)
            player?.load(track.url)
            // Focus is requested as soon as loading starts, and onPrepared requests it again.
            requestAudioFocus()
            // This runs after currentTrack is set, so it starts loading that track's album art.
            refreshTrackState()
        } catch (e: Exception) {
            onError(e)
        }
    }

    private fun finishService() {
        // Listeners get a zero progress first, then Stopped. Player cleanup is not done here:
        // stopSelf leads to onDestroy, which calls releasePlayer.
        broadcastProgress(0)
        postEvent(PlayerEventBase.Stopped)
        stopSelf()
    }

    private fun finishIfPlaying() {
        // Only pauses; the service keeps running.
        if (isPlaying) {
            pausePlayback()
        }
    }

    private fun finishIfNotPlaying() {
        if (!isPlaying) {
            finishService()
        }
    }

    private fun togglePlayPause() {
        if (isMicActive()) return
        autoPlay = true
        if (isPlaying) {
            pausePlayback()
        } else {
            resumePlayback()
        }
    }

    /**
     * With a current track, it starts the art load and returns without calling updatePlaying,
     * because the art callbacks repost the notification. With no track, it clears the art and
     * broadcasts the position. With no player, only updatePlaying runs.
     */
    private fun refreshTrackState() {
        if (player != null) {
            val track = currentTrack
            if (track != null) {
                loadAlbumArt(track)
                return
            }
            albumArt = null
            broadcastProgress(position)
        }
        updatePlaying(isPlaying)
    }

    private fun broadcastProgress(progress: Int) {
        // Falls back to 1 only when there is no player. For example, with no player it posts
        // ProgressUpdated(false, 0, 1).
        val total = player?.duration ?: 1
        EventBus.post(PlayerEventBase.ProgressUpdated(isPlaying, progress, total))
    }

    private fun postEvent(event: PlayerEventBase) {
        EventBus.post(event)
    }

    private fun resetState() {
        broadcastProgress(0)
        currentTrack = null
        albumArt = null
        // Fresh receiver and handler instances replace the old ones, whose registration and queued
        // runnables were already cleared by updatePlaying(false).
        headsetReceiver = HeadsetPlugReceiver()
        player = null
        mainHandler = Handler()
        audioManager = null
        focusHelper = null
        resumeOnFocus = false
        autoPlay = true
        currentUri = null
        mediaSession = null
        serviceStarted = false
        lastFocusChange = 0
    }

    private fun pauseOnFocusLoss() {
        if (isPlaying) {
            // Records whether playback was running, so a later GAIN resumes it only in that case.
            resumeOnFocus = true
            pausePlayback()
        } else {
            resumeOnFocus = false
        }
    }

    private fun duckVolume() {
        player?.setVolume(0.3f)
        // Playback continues at 0.3 volume. resumeOnFocus records the playing state, but
        // resumeAfterDuck does not resume when the last change was a duck.
        resumeOnFocus = isPlaying
    }

    private fun resumeAfterDuck() {
        // The volume is always restored, as a duck may be followed by a transient loss. After a
        // duck, playback never stopped; after a full or transient loss, it resumes if it was running.
        lowerVolume()
        if (resumeOnFocus && lastFocusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            resumePlayback()
        }
        // Cleared so that a second GAIN does not resume again.
        resumeOnFocus = false
    }

    private fun lowerVolume() {
        player?.setVolume(1.0f)
    }

    private fun seekTo(progress: Int) {
        player?.seekTo(progress)
        // Every seek also resumes playback when a track is set, so seeking while paused starts
        // playing.
        resumePlayback()
    }

    private fun scheduleProgressUpdates(playing: Boolean) {
        if (playing) {
            // Each run broadcasts, removes every queued message on the handler (including
            // duplicates from earlier starts), and then reschedules itself after PROGRESS_TIMER
            // ms. Only one loop survives, ticking once every 1000 ms.
            mainHandler.post(object : Runnable {
                override fun run() {
                    broadcastProgress(position)
                    mainHandler.removeCallbacksAndMessages(null)
                    mainHandler.postDelayed(this, PROGRESS_TIMER.toLong())
                }
            })
        } else {
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    private fun updatePlaying(playing: Boolean) {
        scheduleProgressUpdates(playing)
        postNotificationUpdate()
        mediaSession?.setActive(playing)
        if (playing) {
            val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG).apply {
                addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            }
            // The receiver is registered on every call with playing set to true.
            registerReceiver(headsetReceiver, filter)
        } else {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example when pausing without having played. That exception is
            // swallowed here.
            try {
                unregisterReceiver(headsetReceiver)
            } catch (_: IllegalArgumentException) {
            }
        }
    }

    private fun requestAudioFocus() {
        if (isOreoOrLater()) {
            focusHelper?.requestFocus(this)
        } else {
            // This service is passed as the listener, so focus changes arrive in
            // onAudioFocusChange.
            audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    private fun abandonAudioFocus() {
        if (isOreoOrLater()) {
            focusHelper?.abandonFocus()
        } else {
            audioManager?.abandonAudioFocus(this)
        }
    }

    private fun postNotificationUpdate() {
        val service = this
        // Each call posts its own rebuild to the main thread, so several calls in one pass rebuild
        // the notification several times.
        Handler(Looper.getMainLooper()).post { showPlaybackNotification(service) }
    }

    private fun isMicActive(): Boolean =
        PreferencesHelper.getPreferences(applicationContext).getBoolean("MIC_STATE", false)

    private fun buildActionIntent(action: String): PendingIntent {
        val intent = Intent(this, ControlActionsListener::class.java).apply {
            setAction(action)
        }
        // Every action uses request code 0 with its own action string, and the broadcast goes to
        // ControlActionsListener.
        return PendingIntent.getBroadcast(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun handleMediaButtonEvent(mediaButtonEvent: Intent) {
        if (mediaButtonEvent.action == Intent.ACTION_MEDIA_BUTTON) {
            val event = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
            // Only key-up events act, so one press toggles once. PLAY and PAUSE keys also toggle,
            // so pressing PAUSE while paused starts playback.
            if (event != null && event.action == KeyEvent.ACTION_UP) {
                val keyCode = event.keyCode
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    togglePlayPause()
                }
            }
        }
    }

    private fun loadAlbumArt(track: Song) {
        val coverUrl = track.coverUrl
        // A valid URL is loaded by Glide as a 256×256 bitmap in the background. Either callback
        // sets albumArt and reposts the notification, and returning false leaves Glide's normal
        // handling in place.
        if (URLUtil.isValidUrl(coverUrl)) {
            Glide.with(applicationContext)
                    .asBitmap()
                    .load(track.coverUrl)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            albumArt = resource
                            postNotificationUpdate()
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            albumArt = BitmapFactory.decodeResource(applicationContext.resources, DrawableIds.placeholderSquare)
                            postNotificationUpdate()
                            return false
                        }
                    })
                    .submit(256, 256)
        } else {
            // Otherwise the cover string is treated as a drawable name in the app package. For
            // example, "cover_a" resolves @drawable/cover_a. getIdentifier returns 0 when the name
            // is not found, which selects the placeholder.
            val imageResource = applicationContext.resources.getIdentifier("@drawable/$coverUrl", null, applicationContext.packageName)
            if (imageResource > 0) {
                albumArt = application.resources.getDrawable(imageResource, null)
                        .toBitmap()
            } else {
                albumArt = application.resources.getDrawable(DrawableIds.placeholderSquare, null)
                        .toBitmap()
            }
        }
    }

    companion object {
        const val EXTRA_PROGRESS = "progress"
        const val EXTRA_SONG = "song"

        /**
         * Compared with equals in playTrack to choose between reloading and toggling. A null value
         * blocks resumePlayback.
         */
        private var currentTrack: Song? = null
        private var albumArt: Bitmap? = null

        /**
         * Receiver for headset plug and audio-becoming-noisy broadcasts, registered while playing.
         */
        private var headsetReceiver: HeadsetPlugReceiver = HeadsetPlugReceiver()
        private var player: AudioPlayer? = null
        private var mainHandler = Handler()
        private var audioManager: AudioManager? = null
        private var focusHelper: AudioFocusManager? = null
        private var resumeOnFocus = false
        private var currentUri: Uri? = null
        private var mediaSession: MediaSessionCompat? = null
        private var serviceStarted = false
        private var lastFocusChange = 0

        private const val PROGRESS_TIMER = 1000
        private var autoPlay = true

        /**
         * Reports false when there is no player.
         */
        val isPlaying: Boolean
            get() = player?.isPlaying() ?: false

        /**
         * showPlaybackNotification treats this as milliseconds when computing the chronometer
         * start.
         */
        private val position: Int
            get() = player?.position ?: 0

        private fun stopForegroundIfPaused(service: AudioMediaService) {
            if (!isPlaying) {
                // The false argument keeps the notification on screen but lets it be dismissed.
                service.stopForeground(false)
            }
        }

        private fun showPlaybackNotification(service: AudioMediaService) {
            val trackName = currentTrack?.name ?: ""
            val albumName = currentTrack?.album ?: ""
            // While playing, the action icon is pause, and the start time is now minus the
            // position, so the chronometer shows elapsed time. For example, 30000 ms into a track
            // it shows 0:30. When paused, no time is shown and the notification is not ongoing, so
            // swiping it fires deleteIntent.
            val (smallIcon, showWhen, startTime, usesChronometer, ongoing) = WhenPlaying(
                if (isPlaying) DrawableIds.pauseIcon else DrawableIds.playIcon,
                isPlaying,
                if (isPlaying) System.currentTimeMillis() - position else 0L,
                isPlaying,
                isPlaying
            )

            if (isOreoOrLater()) {
                val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channelId = AppConfig.notificationChannelName() ?: ""
                val channel = NotificationChannel(MUSIC_CHANNEL, channelId, NotificationManager.IMPORTANCE_LOW)
                channel.enableLights(false)
                channel.enableVibration(false)
                manager.createNotificationChannel(channel)
            }

            val dismissedIntent = Intent(service, NotificationDismissedReceiver::class.java).apply {
                setAction(ACTION_NOTIFICATION_DISMISSED)
            }
            val deleteIntent = PendingIntent.getBroadcast(service, 0, dismissedIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val builder = NotificationCompat.Builder(service.applicationContext, MUSIC_CHANNEL)
                    .setContentTitle(trackName)
                    .setContentText(albumName)
                    .setSmallIcon(DrawableIds.notificationIcon)
                    .setLargeIcon(albumArt)
                    .setVisibility(1)
                    .setPriority(2)
                    .setWhen(startTime)
                    .setShowWhen(showWhen)
                    .setUsesChronometer(usesChronometer)
                    .setOngoing(ongoing)
                    .setChannelId(MUSIC_CHANNEL)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setStyle(
                        androidx.media.app.NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(0)
                    )
                    .setDeleteIntent(deleteIntent)
                    .addAction(smallIcon, "_pause_", service.buildActionIntent(ACTION_PLAYPAUSE))

            // Always re-enters the foreground, even when paused; the delayed check below then
            // leaves it again.
            service.startForeground(NOTIFICATION_ID, builder.build())

            // Shortly afterwards, leave the foreground state again if playback is paused
            Handler(Looper.getMainLooper()).postDelayed({ stopForegroundIfPaused(service) }, 200)

            // The session gets the position with speed 1. An IllegalStateException from
            // setPlaybackState is ignored.
            var playbackState = PlaybackStateCompat.STATE_PAUSED
            if (isPlaying) {
                playbackState = PlaybackStateCompat.STATE_PLAYING
            }
            try {
                mediaSession?.setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setState(playbackState, position.toLong(), 1f)
                        .build()
                )
            } catch (_: IllegalStateException) {
            } // Ignore
        }

        private const val ACTION_NOTIFICATION_DISMISSED = "de.mvk.musicplayer.action.NOTIFICATION_DISMISSED"
        private const val ACTION_PLAYPAUSE = "de.mvk.musicplayer.action.PLAYPAUSE"
        private const val ACTION_PAUSE = "de.mvk.musicplayer.action.PAUSE"
        private const val ACTION_FINISH = "de.mvk.musicplayer.action.FINISH"
        private const val ACTION_FINISH_IF_PLAYING = "de.mvk.musicplayer.action.FINISH_IF_PLAYING"
        private const val ACTION_FINISH_IF_NOT_PLAYING = "de.mvk.musicplayer.action.FINISH_IF_NOT_PLAYING"
        private const val ACTION_PLAY_TRACK = "de.mvk.musicplayer.action.PLAY_TRACK"
        private const val ACTION_SET_PROGRESS = "de.mvk.musicplayer.action.SET_PROGRESS"

        private const val NOTIFICATION_ID = 11235

        private const val MUSIC_CHANNEL = "music_player_channel"

        /**
         * showPlaybackNotification destructures this by position, so the field order must match
         * the variable order there.
         */
        private data class WhenPlaying(
            val smallIcon: Int,
            val showWhen: Boolean,
            val startTime: Long,
            val usesChronometer: Boolean,
            val ongoing: Boolean
        )
    }
}
