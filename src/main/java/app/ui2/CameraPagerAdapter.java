/*
 * Pages through a list of cameras, building one timeline view per page and tracking the page the
 * pager marks as primary in currentView. setPrimaryItem stops the former primary view and resumes
 * the new one, and stopCurrent, hideProgress and destroyCurrent act on that same view, doing
 * nothing before any page has become primary.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView;

import java.util.List;

public class CameraPagerAdapter extends PagerAdapter {

    private final FragmentActivity activity;
    private final Fragment fragment;
    private final List<DeviceModel> cameras;
    /**
     * Set only by setPrimaryItem; null until the first page becomes primary.
     */
    private CameraTimelineCustomView currentView;

    public CameraPagerAdapter(FragmentActivity activity, Fragment fragment, List<DeviceModel> cameras) {
        this.activity = activity;
        this.fragment = fragment;
        this.cameras = cameras;
    }

    public void stopCurrent() {
        if (currentView != null) {
            currentView.stop();
        }
    }

    public void hideProgress() {
        if (currentView != null) {
            currentView.hideProgressBar();
        }
    }

    public void destroyCurrent() {
        if (currentView != null) {
            currentView.destroy();
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Each list entry must be a Camera, or the cast throws; the returned view itself serves as
        // the page key, which isViewFromObject checks by identity.
        CameraTimelineCustomView view = new CameraTimelineCustomView(activity, fragment, (Camera) cameras.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view from instantiateItem, so removing it detaches the page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cameras.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cameras.get(position).getName();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Stop the previously shown page before resuming the new one.
        if (currentView != null && currentView != object) {
            currentView.stop();
        }
        currentView = (CameraTimelineCustomView) object;
        // Resume runs on every call, also when the same page is reported as primary again.
        currentView.resume();
    }
}
