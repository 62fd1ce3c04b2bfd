/*
 * Abstract SurfaceView base that plays video through LibVLC. An instance initializer injects the
 * Sentry helper before any constructor body runs. Each constructor then registers the view as its
 * own surface callback and keeps the screen on. Subclasses call createVLC with an event listener
 * to build LibVLC with fixed options, plus TCP transport if enabled beforehand, then create the
 * MediaPlayer and attach this view as its video output. Surface and layout callbacks push the view
 * size to the player window. releasePlayer detaches the output and frees the native objects on an
 * IO thread.
 */
package de.meldalio.smarthomeb2c.cameras.camerav2.rtsp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

public abstract class VlcView extends SurfaceView implements IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, SurfaceHolder.Callback {

  @Inject
  SentryHelper sentryHelper;

  protected LibVLC libvlc = null;
  protected MediaPlayer mediaPlayer = null;

  protected int videoWidth = 0;
  protected int videoHeight = 0;

  /**
   * Read only in createOptions, so it must be set before createVLC to take effect.
   */
  private boolean useRTSPoverTCP = false;

  {
    BraderoApplication.getInstance().getAppComponent().injectVlcView(this);
  }

  public VlcView(Context context) {
    super(context);
    init();
  }

  public VlcView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VlcView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public VlcView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    init();
  }

  private MediaPlayer createMediaPlayer(MediaPlayer.EventListener eventListener) {
    MediaPlayer mp = new MediaPlayer(libvlc);
    mp.setEventListener(eventListener);
    return mp;
  }

  private ArrayList<String> createOptions() {
    ArrayList<String> options = new ArrayList<String>();
    options.add("--aout=opensles");
    options.add("--audio-time-stretch"); // time stetching enabled
    options.add("--rtsp-frame-buffer-size=65535");
    options.add("--drop-late-frames");

    options.add("--skip-frames"); // drop video frames
    if(this.useRTSPoverTCP)
      options.add("--rtsp-tcp");

    return options;
  }

  private void init() {
    SurfaceHolder holder = getHolder();
    holder.addCallback(this);
    holder.setKeepScreenOn(true);
    setFocusable(true);
    // The view has not been laid out during construction, so these are 0 until surfaceChanged or
    // onNewVideoLayout updates them.
    videoWidth = getWidth();
    videoHeight = getHeight();
  }

  private void setupVideoOutput() {
    // Needs mediaPlayer to be non-null; createVLC calls this only after creating the player.
    IVLCVout ivlcVout = mediaPlayer.getVLCVout();
    ivlcVout.setVideoView(this);
    ivlcVout.addCallback(this);
    ivlcVout.attachViews();
  }

  protected void createVLC(MediaPlayer.EventListener eventListener) {

    libvlc = new LibVLC(getContext(), createOptions());

    mediaPlayer = createMediaPlayer(eventListener);

    setupVideoOutput();
  }

  public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
    // Skips the resize when VLC reports a zero dimension; the window is sized to the view's own
    // dimensions, not the video's.
    if (width * height == 0)
      return;

    this.videoWidth = getWidth();
    this.videoHeight = getHeight();

    if (mediaPlayer != null)
      mediaPlayer.getVLCVout().setWindowSize(videoWidth, videoHeight);
  }

  public void onSurfacesCreated(IVLCVout vlcVout) {

  }

  public void onSurfacesDestroyed(IVLCVout vlcVout) {

  }

  @SuppressLint("CheckResult")
  protected synchronized void releasePlayer() {
    // Returning early when either object is null makes a repeated release a no-op.
    if (libvlc == null || mediaPlayer == null)
      return;

    final LibVLC libVlcTemp = libvlc;
    final MediaPlayer mediaPlayerTemp = mediaPlayer;

    // The fields are cleared before the slow stop so the rest of the view sees no player, while
    // the local copies keep the objects for background cleanup.
    libvlc = null;
    mediaPlayer = null;

    videoWidth = 0;
    videoHeight = 0;

    IVLCVout vout = mediaPlayerTemp.getVLCVout();
    vout.removeCallback(this);
    vout.detachViews();

    // stop runs on an IO scheduler thread, and doFinally releases the player and LibVLC after it
    // completes or fails, so the native resources are freed even if stop throws.
    Completable.fromAction(mediaPlayerTemp::stop)
            .subscribeOn(Schedulers.io())
            .doFinally(() -> {
              mediaPlayerTemp.stop();
              mediaPlayerTemp.release();
              libVlcTemp.release();
            }).subscribe();
  }

  public void setUseRTSPoverTCP(boolean useRTSPoverTCP)
  {
    this.useRTSPoverTCP = useRTSPoverTCP;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    this.videoWidth = width;
    this.videoHeight = height;

    if (mediaPlayer != null)
      mediaPlayer.getVLCVout().setWindowSize(this.videoWidth, this.videoHeight);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // NOOP
  }
}
