/*
 * Declares the calls a presenter makes on the profile editing screen: closing it, asking the user
 * to confirm trigger deletions or discarding changes, reporting errors and hints, and drawing
 * triggers grouped by room. Most calls pass rooms as LorneVia keys, but updateRoomTriggers passes
 * them as uuid strings. Empty does nothing on every call, so calls made while it is bound are
 * dropped, not queued.
 */
package app.heating.view;

import app.heating.data.LorneVia;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;
import java.util.Map;

/**
 * Screen that edits one heating profile: its name and the triggers of each room.
 */
public interface ProfileSettingsScreen extends MvpView {

    void close();

    void confirmDeleteAllRoomTriggers();

    /**
     * The two last-trigger prompts are the only confirmations that carry a trigger argument; the
     * other delete prompts take none.
     */
    void confirmDeleteLastProfileTrigger(CachedHeatingTrigger trigger);

    void confirmDeleteLastRoomTrigger(CachedHeatingTrigger trigger);

    void confirmDeleteRoomTriggers();

    void resetRoomView();

    void setChangesPending(boolean pending);

    void setNameEditable(boolean editable);

    void setRoomEmpty(boolean empty);

    void showCopyTargets(List<LorneVia> rooms);

    void showDefaultProfileHint();

    void showDeleteError();

    void showDiscardDialog();

    void showEmptyRoom(boolean empty);

    void showNameError(int errorResourceId);

    void showNoTriggers();

    void showNotEnoughRooms();

    void showProfile(String profileId);

    void showProfileName(String name, boolean defaultProfile);

    /**
     * This takes the same room-to-triggers map as updateRooms; the reset flag is the only
     * difference between the two signatures.
     */
    void showProfileTriggers(Map<LorneVia, List<CachedHeatingTrigger>> triggersByRoom, boolean reset);

    /**
     * Takes rooms as uuid strings and one flat trigger list that is not grouped by room.
     */
    void updateRoomTriggers(List<String> roomUuids, List<CachedHeatingTrigger> triggers);

    void updateRooms(Map<LorneVia, List<CachedHeatingTrigger>> triggersByRoom);

    /** Stands in while no screen is attached; does nothing. */
    class Empty implements ProfileSettingsScreen {
        /**
         * Each override here has an empty body. A method added to ProfileSettingsScreen needs a
         * matching override in Empty, or this class stops compiling.
         */
        @Override
        public void close() {
        }

        @Override
        public void confirmDeleteAllRoomTriggers() {
        }

        @Override
        public void confirmDeleteLastProfileTrigger(CachedHeatingTrigger trigger) {
        }

        @Override
        public void confirmDeleteLastRoomTrigger(CachedHeatingTrigger trigger) {
        }

        @Override
        public void confirmDeleteRoomTriggers() {
        }

        @Override
        public void resetRoomView() {
        }

        @Override
        public void setChangesPending(boolean pending) {
        }

        @Override
        public void setNameEditable(boolean editable) {
        }

        @Override
        public void setRoomEmpty(boolean empty) {
        }

        @Override
        public void showCopyTargets(List<LorneVia> rooms) {
        }

        @Override
        public void showDefaultProfileHint() {
        }

        @Override
        public void showDeleteError() {
        }

        @Override
        public void showDiscardDialog() {
        }

        @Override
        public void showEmptyRoom(boolean empty) {
        }

        @Override
        public void showNameError(int errorResourceId) {
        }

        @Override
        public void showNoTriggers() {
        }

        @Override
        public void showNotEnoughRooms() {
        }

        @Override
        public void showProfile(String profileId) {
        }

        @Override
        public void showProfileName(String name, boolean defaultProfile) {
        }

        @Override
        public void showProfileTriggers(Map<LorneVia, List<CachedHeatingTrigger>> triggersByRoom, boolean reset) {
        }

        @Override
        public void updateRoomTriggers(List<String> roomUuids, List<CachedHeatingTrigger> triggers) {
        }

        @Override
        public void updateRooms(Map<LorneVia, List<CachedHeatingTrigger>> triggersByRoom) {
        }
    }
}
