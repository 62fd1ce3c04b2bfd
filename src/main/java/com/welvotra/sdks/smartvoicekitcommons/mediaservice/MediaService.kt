/*
 * Runs audio playback as an Android service driven by start intents: onStartCommand builds a
 * player, may enter the foreground with a blank notification, then dispatches on the intent action
 * to load a Gson-decoded track, toggle, pause, stop or seek. All state lives in the companion
 * object, so it is shared by every instance and outlives a single service object until resetState
 * clears it. Play and pause paths meet in setMediaSessionActive, which starts or stops the
 * one-second progress ticker, rebuilds the notification and registers or unregisters the headset
 * receiver. Audio focus changes pause, duck or resume playback, and playback changes are posted to
 * EventBus as PlaybackEvent values.
 */
package com.welvotra.sdks.smartvoicekitcommons.mediaservice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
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
import android.util.Log
import android.view.KeyEvent
import android.webkit.URLUtil

import androidx.core.app.j_2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.f_2
import com.google.gson.Gson
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.CodeIconResource
import com.welvotra.sdks.smartvoicekitcommons.rx.PlaybackEvent
import com.welvotra.sdks.smartvoicekitcommons.rx.PlaybackEvent.PlaybackError
import com.welvotra.sdks.smartvoicekitcommons.rx.PlaybackEvent.PlaybackLoading
import com.welvotra.sdks.smartvoicekitcommons.rx.PlaybackEvent.PlaybackPaused
import com.welvotra.sdks.smartvoicekitcommons.rx.PlaybackEvent.PlaybackProgress
import com.welvotra.sdks.smartvoicekitcommons.rx.PlaybackEvent.PlaybackResumed
import com.welvotra.sdks.smartvoicekitcommons.rx.PlaybackEvent.PlaybackStopped
import com.welvotra.sdks.smartvoicekitcommons.rx.EventBus
import gf.isOreoPlus

import j3.h_2

/**
 * The service passes itself to the player as its PlaybackCallbacks in initPlayer, and to the
 * platform or AudioFocusHelper2 as its focus listener in requestAudioFocus.
 */
class MediaService : Service(), PlaybackCallbacks,
    AudioManager.OnAudioFocusChangeListener {
    /**
     * Companion state is static, so a later service instance sees whatever an earlier one left
     * unless releaseEverything ran resetState.
     */
    companion object ServiceState {
        private var currentTrack: Track? = null
        private var player: AudioPlayer? = null
        private var handler: Handler = Handler()
        private var headsetPlugReceiver: HeadsetPlugReceiver = HeadsetPlugReceiver()
        private var audioManager: AudioManager? = null
        private var audioFocusHelper: AudioFocusHelper2? = null
        /**
         * Set when a focus loss paused active playback or a duck happened during playback, and
         * read and cleared by onFocusGained.
         */
        private var resumeOnFocusGain = false
        private var mediaSession: MediaSessionCompat? = null
        private var albumArt: Bitmap? = null

        /**
         * Recorded after every focus callback, so onFocusGained can tell that the loss before the
         * gain was only a duck.
         */
        private var lastFocusChange = AudioManager.AUDIOFOCUS_NONE

        /**
         * Falls back to 0 when there is no player.
         */
        private fun getPlaybackPosition(): Int = player?.position ?: 0

        fun isPlaying(): Boolean = player?.isPlaying == true
    }

    private fun handleSetProgress(intent: Intent) {
        player?.let {
            // Without a "progress" extra the default is the current position divided by 1000, so
            // at position 45000 seekTo receives 45. seekTo also resumes playback.
            val progress = intent.getIntExtra("progress", getPlaybackPosition() / 1000)
            seekTo(progress)
        }
    }

    /**
     * Runs at the start of every command, so each start intent creates a new EXO_PLAYER and clears
     * resumeOnFocusGain. The notification update is posted to the main looper, so it reads state
     * after this method returns.
     */
    private fun initPlayer() {
        updateNotification()
        player = PlayerFactory(applicationContext).create(PlayerType.EXO_PLAYER)
        resumeOnFocusGain = false
        player?.prepare()
        player?.setCallbacks(this)
    }

    private fun pausePlayback() {
        player?.pause()
        setMediaSessionActive(false)
        postEvent(PlaybackPaused)
    }

    /**
     * The extra is required (!! throws when it is absent). Track equality decides the branch: a
     * different track is loaded and started, and the same track toggles play and pause.
     */
    private fun playTrackFromIntent(intent: Intent) {
        val songJson = intent.getStringExtra("song")!!
        val song = Gson().fromJson(songJson, Track::class.java)
        if (song != currentTrack) {
            currentTrack = song
            // Gson returns null for JSON "null"; if a track was current, currentTrack becomes null
            // and Track.empty() is loaded.
            loadTrack(currentTrack ?: Track.empty())
            mediaSession?.e(true)
        } else {
            togglePlayPause()
        }
    }

    /**
     * On Oreo and later the helper created in onCreate handles the request, and older versions use
     * the stream-based AudioManager call. The result is ignored either way.
     */
    private fun requestAudioFocus() {
        if (isOreoPlus()) audioFocusHelper?.requestFocus(this)
        else audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    /**
     * The player is already null when releaseEverything calls this, so postProgress posts
     * PlaybackProgress(false, 0, 1). Handler and receiver are replaced with new instances.
     */
    private fun resetState() {
        postProgress(0)
        currentTrack = null
        albumArt = null
        headsetPlugReceiver = HeadsetPlugReceiver()
        player = null
        handler = Handler()
        audioManager = null
        audioFocusHelper = null
        mediaSession = null
        resumeOnFocusGain = false
        lastFocusChange = AudioManager.AUDIOFOCUS_NONE
    }

    /**
     * Does nothing without a current track. Focus is requested again on every resume.
     */
    private fun resumePlayback() {
        if (currentTrack == null) {
            return
        }
        player?.resume()
        requestAudioFocus()
        setMediaSessionActive(true)
        postEvent(PlaybackResumed)
    }

    /**
     * Only called on Oreo and later from onStartCommand. It gives the service a foreground
     * notification with empty text right away, and it uses the same notification id as
     * updateNotification, so the later full notification replaces it.
     */
    private fun startForegroundNotification() {
        val channelId = "music_player_channel"

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelName = SdkConfig.AnalyticsTracker.getChannelName() ?: ""
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        chan.enableLights(false)
        chan.enableVibration(false)
        notificationManager.createNotificationChannel(chan)

        val notification = j_2.e_2(applicationContext, channelId)
            .p("")
            .o("")
            .A(CodeIconResource.notificationIcon)
            .H(1)
            .y(2)
            .l(channelId)
            .k("service")
            .c()

        startForeground(11235, notification)
    }

    /**
     * The body runs later on the main looper and reads currentTrack, albumArt and the player at
     * that moment, not when it was called.
     */
    private fun updateNotification() {
        Handler(Looper.getMainLooper()).post {
            val track = currentTrack
            val title = track?.title ?: ""
            val artist = track?.artist ?: ""

            val isPlaying = isPlaying()
            val playPauseIcon =
                if (isPlaying) CodeIconResource.pauseIcon
                else
                    CodeIconResource.playIcon
            val playbackPositionMillis = getPlaybackPosition().toLong()
            // start time of the playback, shown as the notification's time
            val playbackPosition = if (isPlaying) System.currentTimeMillis() - playbackPositionMillis else 0L

            // Creating a channel whose id already exists does not duplicate it, so repeating this
            // on each update is harmless.
            if (isOreoPlus()) {
                val channelId = "music_player_channel"
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val channelName = SdkConfig.AnalyticsTracker.getChannelName() ?: ""
                val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
                chan.enableLights(false)
                chan.enableVibration(false)
                notificationManager.createNotificationChannel(chan)
            }

            val intent = Intent(this, NotificationDismissedReceiver::class.java)
            intent.action = "com.simplemobiletools.musicplayer.action.NOTIFICATION_DISMISSED"
            // FLAG_CANCEL_CURRENT cancels any earlier broadcast PendingIntent with request code 0
            // for this intent before the new one is made.
            val deleteIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)

            // The channel id and notification id match startForegroundNotification, so this
            // replaces the placeholder. The single action broadcasts the PLAYPAUSE action to
            // ControlActionsListener.
            val notification = j_2
                .e_2(applicationContext, "music_player_channel")
                .p(title)
                .o(artist)
                .A(CodeIconResource.notificationIcon)
                .t(albumArt)
                .H(1)
                .y(2)
                .I(playbackPosition)
                .z(isPlaying)
                .F(isPlaying)
                .x(isPlaying)
                .l("music_player_channel")
                .k("service")
                .C(w0.a_2().s(0))
                .r(deleteIntent)
                .a(playPauseIcon, "_pause_", createActionIntent("com.simplemobiletools.musicplayer.action.PLAYPAUSE"))
                .c()

            startForeground(11235, notification)

            // leave the foreground state shortly after when nothing is playing
            Handler(Looper.getMainLooper()).postDelayed({
                // The check reads live state 200 ms later; stopForeground(false) leaves the
                // notification on screen but lets the service leave the foreground.
                if (!isPlaying())
                    stopForeground(false)
            }, 200)
            // The paused state is also reported when nothing is loaded. The position is reported
            // with speed 1.
            val playbackState = if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
            // An IllegalStateException from the session call is ignored, so the notification
            // refresh still completes.
            try {
                mediaSession?.i(
                    PlaybackStateCompat.b_2()
                        .b(playbackState, getPlaybackPosition().toLong(), 1f)
                        .a()
                )
            } catch (ex: IllegalStateException) {
            }
        }
    }

    private fun loadTrack(track: Track) {
        try {
            val parsedPath = Uri.parse(track.url)
            // Any exception from loading is logged and reported through onError.
            player?.load(track.url)

            requestAudioFocus()
            // When a track is current, reloadTrack only starts loading album art and returns, so
            // the session state is not changed here.
            reloadTrack()
        } catch (e: Exception) {
            Log.e("MediaService", e.message)
            onError(e)
        }
    }

    /**
     * The steps run in a fixed order: progress ticker, notification, session call, then the
     * headset and becoming-noisy receiver.
     */
    private fun setMediaSessionActive(active: Boolean) {
        startProgressUpdates(active)
        updateNotification()
        mediaSession?.e(active)
        if (active) {
            val headsetPlugFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
            headsetPlugFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            registerReceiver(headsetPlugReceiver, headsetPlugFilter)
        } else {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // that happens on a pause with no earlier activation and is only logged.
            try {
                unregisterReceiver(headsetPlugReceiver)
            } catch (e: IllegalArgumentException) {
                Log.e("MediaService", e.message)
            }
        }
    }

    /**
     * Restores full volume after duckVolume lowered it to 0.3.
     */
    private fun duckVolumeReset() {
        player?.setVolume(1.0f)
    }

    /**
     * A seek always resumes, so seeking while paused starts playback if a track is current.
     */
    private fun seekTo(progress: Int) {
        player?.seekTo(progress)
        resumePlayback()
    }

    /**
     * With a player and a track it only loads art and returns. With a player and no track it
     * clears art and posts progress, then deactivates because nothing plays. Without a player it
     * skips straight to setMediaSessionActive(false).
     */
    private fun reloadTrack() {
        if (player != null) {
            currentTrack?.let {
                loadAlbumArt(it)
                return
            } ?: run {
                albumArt = null
                postProgress(getPlaybackPosition())
            }
        }
        setMediaSessionActive(isPlaying())
    }

    private fun abandonAudioFocus() {
        if (isOreoPlus()) audioFocusHelper?.abandonFocus()
        else audioManager?.abandonAudioFocus(this)
    }

    /**
     * Volume is always restored and the flag is always cleared. Example: LOSS_TRANSIENT while
     * playing pauses and sets the flag, then GAIN resumes. CAN_DUCK while playing lowers volume
     * and sets the flag, then GAIN only restores volume, because lastFocusChange is still CAN_DUCK
     * and playback never paused.
     */
    private fun onFocusGained() {
        duckVolumeReset()
        if (resumeOnFocusGain) {
            if (lastFocusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) resumePlayback()
        }
        resumeOnFocusGain = false
    }

    /**
     * Remembers whether playback was active, so a later gain resumes only what this loss
     * interrupted.
     */
    private fun onFocusLost() {
        if (isPlaying()) {
            resumeOnFocusGain = true
            pausePlayback()
        } else {
            resumeOnFocusGain = false
        }
    }

    private fun postProgress(progress: Int) {
        // Duration falls back to 1 when there is no player.
        val duration = player?.duration ?: 1
        EventBus.post(PlaybackProgress(isPlaying(), progress, duration))
    }

    private fun postEvent(playbackEvent: PlaybackEvent) {
        EventBus.post(playbackEvent)
    }

    /**
     * The player is nulled before setMediaSessionActive(false), so the ticker stop and the
     * notification refresh see no player. resetState runs last and clears all shared state.
     */
    private fun releaseEverything() {
        player?.stop()
        player = null
        setMediaSessionActive(false)
        stopForeground(true)
        stopSelf()
        abandonAudioFocus()

        resetState()
    }

    /**
     * Playback continues at 0.3 volume. The flag records whether it was playing, but onFocusGained
     * skips the resume after a duck.
     */
    private fun duckVolume() {
        player?.setVolume(0.3f)
        resumeOnFocusGain = isPlaying()
    }

    private fun stopIfIdle() {
        if (!isPlaying())
            stopPlayback()
    }

    /**
     * A valid URL is fetched asynchronously by Glide at 256 by 256, and its callbacks set albumArt
     * and refresh the notification. Any other value is treated as a drawable name and set
     * synchronously without a notification refresh.
     */
    private fun loadAlbumArt(track: Track) {
        track.artUrl.also { path ->
            if (URLUtil.isValidUrl(path)) {
                Glide.u(applicationContext)
                    .c()
                    .G0(track.artUrl)
                    .B0(object : f_2<Bitmap> {
                        // Stores the delivered bitmap and refreshes the notification; returning
                        // false leaves Glide's own result handling in place.
                        override fun z(
                            resource: Bitmap?,
                            model: Any?,
                            target: h_2<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            albumArt = resource

                            updateNotification()
                            return false
                        }

                        // Runs with the GlideException when the load fails.
                        override fun y(
                            e: GlideException?,
                            model: Any?,
                            target: h_2<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // fall back to the placeholder art
                            albumArt = BitmapFactory.decodeResource(
                                applicationContext.resources,
                                CodeIconResource.placeholderArt
                            )
                            updateNotification()
                            return false
                        }
                    }).J0(256, 256)
            } else {
                var bitmap: Bitmap
                // getIdentifier returns 0 when no drawable has that name, which is why only a
                // positive id is used and anything else falls back to the placeholder art.
                var resourceId = applicationContext.resources.getIdentifier(
                    "@drawable/" + path,
                    null,
                    applicationContext.packageName
                )
                if (resourceId > 0) {
                    val artResource = application.resources.getDrawable(resourceId, null)
                    bitmap = v.a_2.b(artResource)
                } else {
                    bitmap = v.a_2.b(
                        application.resources.getDrawable(
                            CodeIconResource.placeholderArt,
                            null
                        )
                    )
                }
                albumArt = bitmap
            }
        }
    }

    /**
     * Request code and flags are both 0, but the action is part of intent equality, so each action
     * gets its own PendingIntent.
     */
    private fun createActionIntent(action: String): PendingIntent {
        val intent = Intent(this, ControlActionsListener::class.java)
        intent.action = action
        return PendingIntent.getBroadcast(applicationContext, 0, intent, 0)
    }

    /**
     * Leaves the player running; stopSelf ends the service, and its onDestroy then releases the
     * player and session.
     */
    private fun stopPlayback() {
        postProgress(0)
        postEvent(PlaybackStopped)
        stopSelf()
    }

    private fun handleMediaButtonIntent(intent: Intent) {
        if (Intent.ACTION_MEDIA_BUTTON == intent.action) {
            val event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT) as KeyEvent
            // Only key-up events are handled, so one press toggles once and not on both down and
            // up.
            if (event.action == KeyEvent.ACTION_UP) {
                val keycode = event.keyCode
                // PLAY, PAUSE and PLAY_PAUSE key codes toggle, so any of them flips the current state.
                if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY || keycode == KeyEvent.KEYCODE_MEDIA_PAUSE ||
                    keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    togglePlayPause()
                }
            }
        }
    }

    private fun togglePlayPause() {
        if (isPlaying()) {
            pausePlayback()
        } else {
            resumePlayback()
        }
    }

    /**
     * Each tick posts progress, clears everything queued on the shared handler, then reposts
     * itself after 1000 ms, so only one loop runs even after repeated starts. Stopping clears the
     * whole queue.
     */
    private fun startProgressUpdates(start: Boolean) {
        val timeUpdateRunnable = object : Runnable {
            override fun run() {
                postProgress(getPlaybackPosition())
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(this, 1000)
            }
        }
        if (start) {
            handler.post(timeUpdateRunnable)
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Player callback: refreshes focus, session state, listeners and notification to match the
     * player's actual playing state.
     */
    override fun onPlayRequested() {
        requestAudioFocus()
        setMediaSessionActive(isPlaying())
        postEvent(PlaybackResumed)
        updateNotification()
    }

    /**
     * Clearing the track first means a later PLAY_TRACK with the same track loads it again and
     * does not just toggle.
     */
    override fun onStopRequested() {
        currentTrack = null
        stopPlayback()
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Other focus values take no action but are still stored in lastFocusChange.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> onFocusLost()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onFocusLost()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> duckVolume()
            AudioManager.AUDIOFOCUS_GAIN -> onFocusGained()
        }
        lastFocusChange = focusChange
    }

    /**
     * Binding is not supported; the service is only driven through start intents.
     */
    override fun onBind(intent: Intent): Nothing? {
        return null
    }

    /**
     * audioManager is always set, but AudioFocusHelper2 only exists on Oreo and later, which
     * matches the branches in requestAudioFocus and abandonAudioFocus.
     */
    override fun onCreate() {
        super.onCreate()

        albumArt = BitmapFactory.decodeResource(resources, CodeIconResource.placeholderArt)
        mediaSession = MediaSessionCompat(this, "SVKMediaService")
        mediaSession?.h(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS)
        mediaSession?.f(object : MediaSessionCompat.c_2() {
            // Passes the media button intent to handleMediaButtonIntent, then returns whatever the
            // superclass method returns.
            override fun g(mediaButtonEvent: Intent): Boolean {
                handleMediaButtonIntent(mediaButtonEvent)
                return super.g(mediaButtonEvent)
            }
        })

        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        if (isOreoPlus()) audioFocusHelper = AudioFocusHelper2(applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session is kept before releaseEverything() nulls mediaSession via resetState(), so
        // it is still deactivated and released here.
        val session = mediaSession
        releaseEverything()
        session?.e(false)
        session?.release()
    }

    /**
     * Clearing the track makes a retry of the same track load it fresh; PlaybackError is posted
     * before the PlaybackStopped from stopPlayback.
     */
    override fun onError(error: Throwable) {
        currentTrack = null
        postEvent(PlaybackError)
        stopPlayback()
    }

    override fun onLoading() {
        EventBus.post(PlaybackLoading)
    }

    /**
     * PLAYPAUSE skips the placeholder notification, which leaves the current track's notification
     * in place. Unknown actions only reach the final call below.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        initPlayer()

        if (isOreoPlus()) {
            if (intent.action != "com.simplemobiletools.musicplayer.action.PLAYPAUSE")
                startForegroundNotification()
        }

        when (intent.action) {
            "com.simplemobiletools.musicplayer.action.PLAY_TRACK" -> playTrackFromIntent(intent)
            "com.simplemobiletools.musicplayer.action.PLAYPAUSE" -> togglePlayPause()
            "com.simplemobiletools.musicplayer.action.PAUSE" -> pausePlayback()
            "com.simplemobiletools.musicplayer.action.FINISH" -> stopPlayback()
            "com.simplemobiletools.musicplayer.action.FINISH_IF_NOT_PLAYING" -> stopIfIdle()
            "com.simplemobiletools.musicplayer.action.SET_PROGRESS" -> handleSetProgress(intent)
        }

        x0.a_2.b(mediaSession as MediaSessionCompat, intent)

        // START_NOT_STICKY stops the system from recreating the service after it is killed.
        return START_NOT_STICKY
    }
}
