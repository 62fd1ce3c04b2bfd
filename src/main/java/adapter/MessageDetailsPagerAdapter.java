/*
 * Builds a new MessageDetailsView for each page ViewPager asks for, adds it to the container and
 * returns the view itself as the page's key. destroyItem removes that same view again. The list is
 * kept as passed, not copied, so after changing it ViewPager only sees the new count once
 * notifyDataSetChanged is called.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.messages.view.MessageDetailsView;

import java.util.List;

/**
 * One page per notification, each shown by a MessageDetailsView with its position among all.
 */
public class MessageDetailsPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<Notification> notifications;

    public MessageDetailsPagerAdapter(Context context, List<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MessageDetailsView view = new MessageDetailsView(context);
        // The view gets its position and the total count, so the first of three notifications is
        // told it is 0 of 3.
        view.initView(notifications.get(position), position, notifications.size());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // True only for the view that instantiateItem returned, since that view is the page's key.
        return view == object;
    }
}
