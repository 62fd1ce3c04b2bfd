/*
 * Observable view model for one device card. It holds the name, subtitle, icon, connection and
 * battery flags read by data binding, plus identifiers, pin and note state, and an optional
 * action. Subclasses fix the control type that chooses the card layout. equals compares content
 * rather than identity, so two separately built items for an unchanged device count as equal.
 */
package app.dashboard;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

public abstract class DeviceItem extends BaseObservable {

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<Drawable> icon = new ObservableField<>();

    public final ObservableBoolean connected = new ObservableBoolean();
    public final ObservableBoolean batteryLow = new ObservableBoolean();

    private String uuid;
    private String parentUuid;
    private boolean pinned;
    private String note = "";
    /**
     * Null until setAction is called. The holders run it by calling subscribe.
     */
    private ItemAction action;

    public void setSubtitleText(String subtitle) {
        // Null or empty input stores an empty string, which also keeps capitalize from calling
        // substring on an empty value. For example, "offline" is stored as "Offline".
        this.subtitle.set((subtitle != null && !subtitle.isEmpty()) ? capitalize(subtitle) : "");
    }

    private String capitalize(String subtitle) {
        // Uppercases only the first character, and needs at least one character.
        return subtitle.substring(0, 1).toUpperCase() + subtitle.substring(1);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceItem)) {
            return false;
        }
        DeviceItem otherItem = (DeviceItem) obj;

        // The two flags are compared first, then uuid, name, subtitle and note. icon, parentUuid,
        // pinned and action are never compared, so items that differ only in those count as equal.
        if (connected.get() != otherItem.connected.get() || batteryLow.get() != otherItem.batteryLow.get()) {
            return false;
        }
        return Objects.equals(uuid, otherItem.uuid)
                && Objects.equals(name.get(), otherItem.name.get())
                && Objects.equals(subtitle.get(), otherItem.subtitle.get())
                && Objects.equals(note, otherItem.note);
    }

    /**
     * Runs device work as Rx subscriptions. Each subscribe adds one disposable from
     * createDisposable, and clear disposes all of them while the container stays usable for later
     * subscribes.
     */
    public abstract static class ItemAction {

        protected CompositeDisposable subscriptions = new CompositeDisposable();

        public void clear() {
            subscriptions.clear();
        }

        public void subscribe() {
            subscriptions.add(createDisposable());
        }

        protected abstract Disposable createDisposable();
    }

    public enum ControlType {
        TOGGLE,
        IMAGE,
        SIMPLE
    }

    public abstract ControlType getControlType();

    public String getName() {
        return name.get();
    }

    public ItemAction getAction() {
        return action;
    }

    public String getUuid() {
        return uuid;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setAction(ItemAction action) {
        this.action = action;
    }

    public void setBatteryLow(boolean batteryLow) {
        this.batteryLow.set(batteryLow);
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setIcon(Drawable icon) {
        this.icon.set(icon);
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setName(String name) {
        this.name.set(name);
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public void setConnected(boolean connected) {
        this.connected.set(connected);
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
