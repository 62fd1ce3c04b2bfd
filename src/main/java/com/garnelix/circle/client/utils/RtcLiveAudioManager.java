/*
 * Routes a live RTC session's audio on the main thread. start switches to in-communication mode,
 * unmutes the microphone, works out which outputs exist, requests audio focus and listens for
 * headset plug broadcasts; stop unregisters the receiver, resets the mode and abandons focus.
 * Routing lives in availableDevices and selectedDevice. updateAudioDeviceState rebuilds both from
 * wiredHeadsetConnected and applies them through setAudioDevice, which only toggles the
 * speakerphone. Focus and device changes are reported through the AudioManagerCallback given to
 * start.
 */
package com.garnelix.circle.client.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import logging.AppLogger;

import java.util.HashSet;
import java.util.Set;

import org.webrtc.ThreadUtils;

import util.RtcUtils;

public class RtcLiveAudioManager {

    private final static String TAG = "RtcLiveAudioManager";
    private final String useSpeakerphone;
    private final Context context;
    /**
     * Output chosen whenever no wired headset is connected; the constructor fixes it to
     * SPEAKER_PHONE.
     */
    private AudioDevice defaultAudioDevice;
    private AudioManager audioManager;
    /**
     * start and stop compare this with RUNNING, so a repeated start or an early stop does nothing.
     */
    private RtcLiveAudioManager.AudioManagerState state;
    /**
     * Set by start and cleared by stop. updateAudioDeviceState checks it for null before use, but
     * applyAudioFocusState calls it directly.
     */
    private RtcLiveAudioManager.AudioManagerCallback callback;
    private RtcLiveAudioManager.AudioDevice selectedDevice;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private BroadcastReceiver wiredHeadsetReceiver;
    /**
     * Read from the system by hasWiredHeadset at start, then kept current by the plug receiver.
     * Both updateAudioDeviceState and applyAudioFocusState choose their route from it.
     */
    private boolean wiredHeadsetConnected;
    /**
     * updateAudioDeviceState replaces this set with a new one, while start clears it in place so
     * the first update always counts as a change.
     */
    private Set<AudioDevice> availableDevices = new HashSet<>();

    private RtcLiveAudioManager(Context context) {
        AppLogger.tag(TAG).debug("ctor");
        ThreadUtils.checkIsOnMainThread();
        this.wiredHeadsetConnected = false;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.wiredHeadsetReceiver = new RtcLiveAudioManager.WiredHeadsetReceiver();
        this.state = RtcLiveAudioManager.AudioManagerState.UNINITIALIZED;
        this.useSpeakerphone = "auto";
        AppLogger.tag(TAG).debug("useSpeakerphone: " + this.useSpeakerphone);
        this.defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
        AppLogger.tag(TAG).debug("defaultAudioDevice: " + defaultAudioDevice);
        RtcUtils.logDeviceInfo(TAG);
    }

    public static RtcLiveAudioManager create(Context context) {
        return new RtcLiveAudioManager(context);
    }

    /**
     * The same listener instance is registered here and later passed to abandonAudioFocus in stop,
     * so it must exist before requestAudioFocus runs.
     */
    private void initAudioFocusListener() {
        audioFocusListener = (focusChange) -> {
            RtcLiveAudioManager.this.onAudioFocusChange(focusChange);
        };
        requestAudioFocus();
    }

    private boolean hasTelephonyFeature() {
        return this.context.getPackageManager().hasSystemFeature("android.hardware.telephony");
    }

    /**
     * Before API 23 this asks isWiredHeadsetOn. From API 23 it scans the device list and returns
     * true at the first device of either type the logs name, so a USB audio device also routes as
     * WIRED_HEADSET.
     */
    @Deprecated
    private boolean hasWiredHeadset() {
        if (Build.VERSION.SDK_INT < 23) {
            return this.audioManager.isWiredHeadsetOn();
        } else {
            AudioDeviceInfo[] devices = this.audioManager.getDevices(3);

            for (AudioDeviceInfo device : devices) {
                int type = device.getType();
                if (type == 3) {
                    AppLogger.tag(TAG).debug("hasWiredHeadset: found wired headset");
                    return true;
                }

                if (type == 11) {
                    AppLogger.tag(TAG).debug("hasWiredHeadset: found USB audio device");
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Negative codes are losses and positive ones gains. An unknown code leaves hasFocus false, so
     * it is handled like a loss. Only gains change routing; losses just notify the callback.
     */
    private void onAudioFocusChange(int focusChange) {
        String typeOfChange;
        boolean hasFocus = false;
        switch (focusChange) {
            case -3:
                hasFocus = false;
                typeOfChange = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                break;
            case -2:
                hasFocus = false;
                typeOfChange = "AUDIOFOCUS_LOSS_TRANSIENT";
                break;
            case -1:
                hasFocus = false;
                typeOfChange = "AUDIOFOCUS_LOSS";
                break;
            case 1:
                hasFocus = true;
                typeOfChange = "AudioManager.AUDIOFOCUS_GAIN";
                break;
            case 2:
                hasFocus = true;
                typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT";
                break;
            case 3:
                hasFocus = true;
                typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
                break;
            case 4:
                hasFocus = true;
                typeOfChange = "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
                break;
            default:
                typeOfChange = "AUDIOFOCUS_INVALID";
        }

        AppLogger.tag(TAG).debug("onAudioFocusChange: " + typeOfChange);
        applyAudioFocusState(hasFocus);
    }

    private void applyAudioFocusState(boolean hasAudioFocus) {
        // The callback hears every focus change before any routing is touched.
        this.callback.onAudioFocusChanged(hasAudioFocus);
        AppLogger.tag(TAG).debug("audioManager.getMode(): " + audioModeToString(audioManager.getMode()));
        if (hasAudioFocus) {
            // Mode 3 is MODE_IN_COMMUNICATION; gaining focus reselects the headset if connected, else the speakerphone.
            this.audioManager.setMode(3);
            // This choice matches the set that updateAudioDeviceState built from the same flag, so
            // setAudioDevice's membership assertion holds.
            setAudioDevice(this.wiredHeadsetConnected ? AudioDevice.WIRED_HEADSET : AudioDevice.SPEAKER_PHONE);
            AppLogger.tag(TAG).debug("audioManager.setMode(): " + audioModeToString(audioManager.getMode()));
        }
    }

    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        this.context.registerReceiver(receiver, filter);
    }

    /**
     * Only the speakerphone flag is switched. EARPIECE and WIRED_HEADSET both turn it off and
     * leave the system to route to whatever is attached, and NONE falls to the error log. The
     * device must be in availableDevices, and selectedDevice is recorded after the switch in every
     * case.
     */
    private void setAudioDevice(AudioDevice device) {
        AppLogger.tag(TAG).debug("setAudioDeviceInternal(device=" + device + ")");
        RtcUtils.assertIsTrue(this.availableDevices.contains(device));
        switch (device) {
            case SPEAKER_PHONE:
                setSpeakerphoneOn(true);
                break;
            case EARPIECE:
                setSpeakerphoneOn(false);
                break;
            case WIRED_HEADSET:
                setSpeakerphoneOn(false);
                break;
            default:
                AppLogger.tag(TAG).error("Invalid audio device selection");
        }
        this.selectedDevice = device;
    }

    /**
     * Writes to the system only when the wanted mute state differs from the current one;
     * setSpeakerphoneOn does the same for the speakerphone.
     */
    private void setMicrophoneMute(boolean on) {
        if (audioManager.isMicrophoneMute() != on) {
            audioManager.setMicrophoneMute(on);
        }
    }

    private void setSpeakerphoneOn(boolean on) {
        boolean wasOn = this.audioManager.isSpeakerphoneOn();
        if (wasOn != on) {
            AppLogger.tag(TAG).debug("audioManager.setSpeakerphoneOn(" + on + ")");
            this.audioManager.setSpeakerphoneOn(on);
        }
    }

    /**
     * Stream 0 is the voice-call stream, as the log says, and 1 asks for lasting gain. A granted
     * result (1) applies the gain at once, because the listener only hears of later changes.
     */
    public void requestAudioFocus() {
        int result = this.audioManager.requestAudioFocus(this.audioFocusListener, 0, 1);
        if (result == 1) {
            AppLogger.tag(TAG).debug("Audio focus request granted for VOICE_CALL streams");
            applyAudioFocusState(true);
        } else {
            AppLogger.tag(TAG).error("Audio focus request failed");
        }

    }

    /**
     * Order matters. The headset state is read before updateAudioDeviceState so the first device
     * set is right. Clearing availableDevices and setting selectedDevice to NONE force that update
     * to apply a route and report it. Focus is requested last, so the gain handler finds its
     * device already in the set. Example: with no headset on a phone with telephony, the set
     * becomes SPEAKER_PHONE and EARPIECE, and SPEAKER_PHONE is selected.
     */
    public void start(RtcLiveAudioManager.AudioManagerCallback callback) {
        AppLogger.tag(TAG).debug("start");
        ThreadUtils.checkIsOnMainThread();
        if (this.state == AudioManagerState.RUNNING) {
            AppLogger.tag(TAG).debug("AudioManager is already active");
        } else {
            AppLogger.tag(TAG).debug("AudioManager starts...");
            this.callback = callback;
            this.state = AudioManagerState.RUNNING;
            int audioMode = this.audioManager.getMode();
            boolean isSpeakerPhoneOn = this.audioManager.isSpeakerphoneOn();
            boolean isMicrophoneMute = this.audioManager.isMicrophoneMute();
            this.wiredHeadsetConnected = hasWiredHeadset();

            this.audioManager.setMode(3);
            this.setMicrophoneMute(false);
            this.selectedDevice = AudioDevice.NONE;
            this.availableDevices.clear();

            this.updateAudioDeviceState();

            this.initAudioFocusListener();

            // HEADSET_PLUG is a sticky broadcast, so the receiver usually fires right after
            // registration with the current state. That rerun changes nothing unless the state
            // differs from the one read at start.
            this.registerReceiver(this.wiredHeadsetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));

            AppLogger.tag(TAG).debug("AudioManager started");
        }
    }

    /**
     * Undoes start: the headset receiver is unregistered, audio focus given back and the mode set
     * to MODE_NORMAL (0), since the readings taken at start are not kept. Ignored when not
     * running.
     */
    public void stop() {
        AppLogger.tag(TAG).debug("stop");
        ThreadUtils.checkIsOnMainThread();
        if (this.state != AudioManagerState.RUNNING) {
            AppLogger.tag(TAG).debug("AudioManager is not running");
            return;
        }
        this.state = AudioManagerState.UNINITIALIZED;
        this.context.unregisterReceiver(this.wiredHeadsetReceiver);
        this.audioManager.setMode(0);
        this.audioManager.abandonAudioFocus(this.audioFocusListener);
        // A later start builds a fresh listener and needs a callback passed again.
        this.audioFocusListener = null;
        this.callback = null;
        AppLogger.tag(TAG).debug("AudioManager stopped");
    }

    public void updateAudioDeviceState() {
        ThreadUtils.checkIsOnMainThread();

        AppLogger.tag(TAG).debug("--- updateAudioDeviceState: wired headset=" + this.wiredHeadsetConnected);
        AppLogger.tag(TAG).debug("Device status: available=" + availableDevices + ", selected=" + this.selectedDevice);

        Set<AudioDevice> newAudioDevices = new HashSet();

        // A wired headset replaces the built-in outputs; otherwise the speakerphone
        // and, on devices with telephony, the earpiece are available.
        if (this.wiredHeadsetConnected) {
            newAudioDevices.add(AudioDevice.WIRED_HEADSET);
        } else {
            newAudioDevices.add(AudioDevice.SPEAKER_PHONE);
            if (hasTelephonyFeature()) {
                newAudioDevices.add(AudioDevice.EARPIECE);
            }
        }


        // Example: unplugging a headset turns the set with only WIRED_HEADSET into SPEAKER_PHONE
        // and EARPIECE, so the change is applied and reported. A repeated broadcast of the same
        // state gives equal sets and the same device, so nothing happens.
        boolean audioDevicesChanged = !this.availableDevices.equals(newAudioDevices);
        this.availableDevices = newAudioDevices;
        // The default device is used even when the earpiece is available, so this method never
        // selects EARPIECE.
        AudioDevice newAudioDevice = this.wiredHeadsetConnected ? AudioDevice.WIRED_HEADSET : defaultAudioDevice;
        if (newAudioDevice != this.selectedDevice || audioDevicesChanged) {
            this.setAudioDevice(newAudioDevice);
            AppLogger.tag(TAG).debug("New device status: available=" + this.availableDevices + ", selected=" + newAudioDevice);
            // The callback is null when this public method runs before start or after stop.
            if (this.callback != null) {
                this.callback.onAudioDeviceUpdated(this.selectedDevice, this.availableDevices);
            }
        }

        AppLogger.tag(TAG).debug("--- updateAudioDeviceState done");
    }

    /**
     * A state extra of 1 means plugged, and any other value, including a missing extra, counts as
     * unplugged. The microphone and name extras are read only for the log.
     */
    private class WiredHeadsetReceiver extends BroadcastReceiver {
        private WiredHeadsetReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra("state", 0);
            int microphone = intent.getIntExtra("microphone", 0);
            String name = intent.getStringExtra("name");
            AppLogger.tag(TAG).debug("WiredHeadsetReceiver.onReceive" + RtcUtils.getThreadInfo() + ": a=" + intent.getAction() + ", s=" + (state == 0 ? "unplugged" : "plugged") + ", m=" + (microphone == 1 ? "mic" : "no mic") + ", n=" + name + ", sb=" + this.isInitialStickyBroadcast());
            RtcLiveAudioManager.this.wiredHeadsetConnected = state == 1;
            RtcLiveAudioManager.this.updateAudioDeviceState();
        }
    }

    /**
     * Gives names for the four mode values, for logging only; any other value gives MODE_INVALID.
     */
    static String audioModeToString(int mode) {
        switch (mode) {
            case 0:
                return "MODE_NORMAL";
            case 1:
                return "MODE_RINGTONE";
            case 2:
                return "MODE_IN_CALL";
            case 3:
                return "MODE_IN_COMMUNICATION";
            default:
                return "MODE_INVALID";
        }
    }

    /**
     * onAudioDeviceUpdated receives the manager's own set object, not a copy, and start clears
     * that object in place.
     */
    public interface AudioManagerCallback {
        void onAudioDeviceUpdated(AudioDevice selectedDevice, Set<AudioDevice> availableDevices);

        void onAudioFocusChanged(boolean hasFocus);
    }

    /**
     * NONE stands for no route. start sets it so that the first update always differs from the
     * current selection.
     */
    public enum AudioDevice {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        EARPIECE,
        NONE
    }

    public enum AudioManagerState {
        UNINITIALIZED,
        PREINITIALIZED,
        RUNNING
    }
}
