/*
 * Declares the display operations for the remote-control screen: room and device lists, loading
 * and progress indicators, messages, dialogs, edit mode, device counts, deletion notice and empty
 * state. NullRemoteControlView implements every method as a no-op, and its only non-void method
 * returns 0, so it can stand in when no real view is attached.
 */
package app.devicemenu;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Room2;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

/**
 * A view dedicated to show the remote control related data on screen
 *
 */

public interface RemoteControlView extends MvpView {

    void showDevices(List<Room2> devices);

    void showLoading();

    void hideLoading();

    /**
     * Maps a given position to the selected position.
     */
    int getSelectedPosition(int position);

    void showMessage(String m);

    /**
     * Receives the building, the device type and the number of devices to add.
     */
    void addDevice(String building, DeviceType deviceType, int deviceCount);

    void showProgress();

    void showDialog(int title, String name, String IP);

    void setEditMode(boolean state);

    void showDeviceCount(int count);

    void showDeviceDeleted();

    void showSortedDevices(List<Room2> deviceTypes);

    void showFilteredDevices(List<Room2> orders);

    void showNoDevices();

    void hideProgress();


    /**
     * Each method here does nothing, so a presenter can call any view method without checking
     * whether a screen is attached.
     */
    class NullRemoteControlView implements RemoteControlView {

        @Override
        public void showDevices(List<Room2> devices) {
            // do nothing
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public int getSelectedPosition(int selectedItemPosition) {
            // Returns 0 for any argument, so code relying on this view always sees position 0.
            return 0;
        }

        @Override
        public void showMessage(String m) {

        }

        @Override
        public void addDevice(String building, DeviceType deviceType, int deviceCount) {

        }

        @Override
        public void showProgress() {
            //do nothing
        }

        @Override
        public void showDialog(int title, String name, String IP) {
            //do nothing
        }

        @Override
        public void setEditMode(boolean state) {
            //do nothing
        }

        @Override
        public void showDeviceCount(int count) {
            //do nothing
        }

        @Override
        public void showDeviceDeleted() {
            //do nothing
        }

        @Override
        public void showSortedDevices(List<Room2> deviceTypes) {
            //do nothing
        }


        @Override
        public void showFilteredDevices(List<Room2> orders) {
            //do nothing
        }

        @Override
        public void showNoDevices() {

        }

        @Override
        public void hideProgress() {
            //do nothing
        }
    }
}
