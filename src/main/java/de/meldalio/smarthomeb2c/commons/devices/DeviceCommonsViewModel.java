/*
 * Bindable view model for one device tile. The name, label, icon and the active and toggled flags
 * are data-binding observables, so bound layouts are notified when they are set. The device id,
 * category, visibility and secondary id are plain fields. Subclasses report which Type of tile
 * they are. DisposableHolder lets a subclass create an Rx subscription for a tile action, collect
 * it with track and drop all collected ones with dispose.
 */
package de.meldalio.smarthomeb2c.commons.devices;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

abstract public class DeviceCommonsViewModel extends BaseObservable {
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<Drawable> icon = new ObservableField<>();
    public final ObservableBoolean active = new ObservableBoolean();
    public final ObservableBoolean toggled = new ObservableBoolean();

    private DisposableHolder actionHolder;

    private String deviceId;
    private String category;
    private boolean visible;
    /**
     * Starts as "" rather than null; equals uses Objects.equals, so a null and an "" secondary id
     * are not equal.
     */
    private String secondaryId = "";

    /**
     * A null or empty label is stored as "". Otherwise only the first character is upper-cased,
     * e.g. "kitchen light" becomes "Kitchen light".
     */
    public void setLabel(String label) {
        String result = "";

        if (label != null && !label.isEmpty()) {
            result = capitalize(label);
        }

        this.label.set(result);
    }

    /**
     * substring(0,1) throws on an empty string, so the caller must pass at least one character;
     * setLabel checks this before calling.
     */
    private String capitalize(String string) {
        return string.substring(0,1).toUpperCase() + string.substring(1);
    }

    /**
     * Compares the active and toggled flags, the device id, the name, the label and the secondary
     * id. Icon, category, visibility and action holder are ignored, so models that differ only in
     * those are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof DeviceCommonsViewModel)) {
            return false;
        }

        DeviceCommonsViewModel that = (DeviceCommonsViewModel) other;

        return this.active.get() == that.active.get() &&
                this.toggled.get() == that.toggled.get() &&
                Objects.equals(this.deviceId, that.deviceId) &&
                Objects.equals(this.name.get(), that.name.get()) &&
                Objects.equals(this.label.get(), that.label.get()) &&
                Objects.equals(this.secondaryId, that.secondaryId);
    }

    public String getName() {
        return name.get();
    }

    public DisposableHolder getActionHolder() {
        return actionHolder;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCategory() {
        return category;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setActionHolder(DisposableHolder actionHolder) {
        this.actionHolder = actionHolder;
    }

    public void setToggled(boolean toggled) {
        this.toggled.set(toggled);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIcon(Drawable icon) {
        this.icon.set(icon);
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public void setName(String name) {
        this.name.set(name);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setActive(boolean active) {
        this.active.set(active);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public enum Type {
        TOGGLE,
        IMAGE,
        SIMPLE
    }

    /**
     * Keeps subscriptions in one CompositeDisposable. dispose calls clear, which disposes every
     * tracked item but leaves the container usable, so track can be called again afterwards.
     */
    public static abstract class DisposableHolder {

        protected CompositeDisposable disposables = new CompositeDisposable();

        public void dispose() {
            disposables.clear();
        }

        /**
         * Each call asks the subclass for a new Disposable and keeps it until the next dispose.
         */
        public void track() {
            Disposable disposable = createDisposable();
            disposables.add(disposable);
        }

        protected abstract Disposable createDisposable();
    }

    public abstract Type getType();
}
