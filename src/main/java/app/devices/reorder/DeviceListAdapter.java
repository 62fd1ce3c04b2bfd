/*
 * Shows a list of VirtualButton rows whose look and click handling depend on the shared
 * SelectionStore. While the store reports editing, each row offers a link or unlink button that
 * adds or removes the button's parent uuid from the selection and then redraws the list. Otherwise
 * the row itself is clickable and passes its button to the RemoteConfigListener. getView fills the
 * icon and name, then hands the row widgets to bindLinkedState or bindUnlinkedState. The list is
 * the same object given to the ArrayAdapter base, so replaceItems edits it in place.
 */
package app.devices.reorder;

import app.remoteconfig.RemoteConfigListener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import selection.SelectionStore;
import app.resources.AnimationIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

public class DeviceListAdapter extends ArrayAdapter<VirtualButton> {

    private FragmentActivity activity;
    private List<VirtualButton> devices;
    private LayoutInflater inflater;
    /**
     * Starts false and becomes true when the entrance animation first ends, after which getView
     * stops starting it; setAnimationPlayed is the only way to change it, so a caller can set it
     * back to false to replay the animation.
     */
    private boolean animationPlayed;
    /**
     * Receives the tapped VirtualButton; only reachable through row clicks bound outside editing.
     */
    private final RemoteConfigListener listener;

    public DeviceListAdapter(FragmentActivity activity, int resourceId, List<VirtualButton> devices,
                             RemoteConfigListener listener) {
        super(activity, resourceId, devices);
        this.devices = devices;
        this.activity = activity;
        // The inflater is taken from the activity once and reused for every new row in getView.
        this.inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }


    /**
     * setAnimation only attaches the animation, which then runs when the view is next drawn. The
     * listener flips animationPlayed on its end, so rows bound after that skip the animation while
     * rows bound before it ends each get one.
     */
    private void animateView(View linkButton) {
        final Animation buttonRight = AnimationUtils.loadAnimation(activity, AnimationIds.add_button_enter);
        linkButton.setAnimation(buttonRight);
        buttonRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAnimationPlayed(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Also called from the animation's end callback; passing false makes the next editing bind
     * animate again.
     */
    public void setAnimationPlayed(boolean animationPlayed) {
        this.animationPlayed = animationPlayed;
    }

    /**
     * Keys the selection on the parent uuid, not the button's own uuid, then redraws every row so
     * the link and unlink buttons swap.
     */
    private void onUnlinkClicked(VirtualButton virtualButton, View v) {
        SelectionStore.getInstance().unlink(virtualButton.getParentUuid());
        notifyDataSetChanged();
    }

    /**
     * Mirror of onUnlinkClicked: adds the parent uuid to the selection and redraws so this row
     * switches to its unlink button.
     */
    private void onLinkClicked(VirtualButton virtualButton, View v) {
        SelectionStore.getInstance().link(virtualButton.getParentUuid());
        notifyDataSetChanged();
    }

    private void onItemClicked(VirtualButton virtualButton, View v) {
        listener.onRemoteConfigUpdated(virtualButton);
    }

    /**
     * Used only while editing: the row stops reacting to taps and the buttons carry the action. A
     * row whose parent uuid is selected shows only unlink and is dimmed; any other row shows only
     * link at full alpha.
     */
    private void bindLinkedState(View rowView, View linkButton, View unlinkButton, ImageView imageView, TextView name, VirtualButton virtualButton) {
        // Needed because a recycled row may still hold the item click listener set by
        // bindUnlinkedState.
        rowView.setOnClickListener(null);
        rowView.setBackgroundResource(DrawableIds.row_edit_background);
        if (SelectionStore.getInstance().getSelectedIds().contains(virtualButton.getParentUuid())) {
            linkButton.setVisibility(View.GONE);
            unlinkButton.setVisibility(View.VISIBLE);
            unlinkButton.setOnClickListener(v -> onUnlinkClicked(virtualButton, v));
            setItemAppearance(true, imageView, name, unlinkButton, linkButton);
        } else {
            unlinkButton.setVisibility(View.GONE);
            linkButton.setVisibility(View.VISIBLE);
            linkButton.setOnClickListener(v -> onLinkClicked(virtualButton, v));
            setItemAppearance(false, imageView, name, unlinkButton, linkButton);
        }
    }

    /**
     * Reached only when not editing, so setItemAppearance leaves the buttons alone here and the
     * two GONE calls are what hide them; the row tap then reports the button to the listener.
     */
    private void bindUnlinkedState(View rowView, View linkButton, View unlinkButton, ImageView imageView, TextView name, VirtualButton virtualButton) {
        setItemAppearance(false, imageView, name, unlinkButton, linkButton);
        unlinkButton.setVisibility(View.GONE);
        linkButton.setVisibility(View.GONE);
        rowView.setOnClickListener(v -> onItemClicked(virtualButton, v));
    }

    /**
     * At both call sites removeButton is the unlink button and addButton the link button. Linked:
     * half alpha, unlink shown, link hidden. Not linked: full alpha, and the buttons are switched
     * only while editing.
     */
    private void setItemAppearance(boolean isLinked, ImageView imageView,
                                   TextView name, View removeButton, View addButton) {
        if (isLinked) {
            imageView.setAlpha(0.5f);
            name.setAlpha(0.5f);
            removeButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
        } else {
            imageView.setAlpha(1f);
            name.setAlpha(1f);
            if (SelectionStore.getInstance().isEditing()) {
                removeButton.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflating with a null parent means the item root's own layout params are not
            // applied.
            convertView = inflater.inflate(LayoutIds.virtual_button_list_item, null);
        }
        final ImageView imageView = (ImageView) convertView.findViewById(ResourceIds.item_icon);
        final TextView name = (TextView) convertView.findViewById(ResourceIds.item_name);
        final View removeBtn = convertView.findViewById(ResourceIds.remove_button);
        final View addBtn = convertView.findViewById(ResourceIds.add_button);

        final VirtualButton virtualButton = devices.get(position);

        // The tag holds the button's own uuid, while link state keys on its parent uuid.
        convertView.setTag(virtualButton.getUuid());
        imageView.setImageResource(DrawableIds.virtual_button_icon);
        name.setText(virtualButton.getName());

        if (SelectionStore.getInstance().isEditing()) {
            // Only the add button gets the animation, even on rows where bindLinkedState then
            // hides it.
            if (!animationPlayed) {
                animateView(addBtn);
            }
            bindLinkedState(convertView, addBtn, removeBtn, imageView, name, virtualButton);
        } else {
            bindUnlinkedState(convertView, addBtn, removeBtn, imageView, name, virtualButton);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // Counts the shared list, so it always agrees with replaceItems' edits.
        return devices.size();
    }

    /**
     * Clears and refills the constructor's list in place, so the caller's list changes too; if
     * newList is that same list, clear empties it first and the adapter ends up empty.
     */
    public void replaceItems(List<VirtualButton> newList) {
        devices.clear();
        devices.addAll(newList);
        notifyDataSetChanged();
    }
}
