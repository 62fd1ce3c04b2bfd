/*
 * Shared base for the device card holders: it keeps the action listener and the view fields that
 * each subclass fills from its own layout binding. It also switches the row background between the
 * normal and selected drawables as an item is dragged and released. Subclasses must set rootView
 * during construction, because both touch callbacks dereference it.
 */
package app.ui.devices;

import app.resources.DimenIds;
import app.resources.DrawableIds;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.uikit.customfontviews.CustomFontTextView;


import touch.AutomationActionListener;
import viewholder.ItemTouchViewHolder;

public abstract class BaseDeviceViewHolder extends RecyclerView.ViewHolder implements
        ItemTouchViewHolder {

    /**
     * Listener passed in by the owning adapter; in the adapters shown it is the adapter itself,
     * which starts drags.
     */
    protected AutomationActionListener listener;

    protected CustomFontTextView nameView;

    protected ImageView iconView;
    protected ImageView warningIcon;
    protected View detailsView;

    protected CustomFontTextView statusText;

    protected ImageView batteryIcon;
    protected ImageView connectedIcon;
    protected RelativeLayout controlsLayout;
    protected View rootView;
    protected RecyclerView recyclerView;

    protected ProgressBar progressBar;
    protected SwitchCompat switchView;

    /**
     * Both paddings are read once, in pixels, from dimension resources when the holder is built.
     */
    protected int horizontalPadding;
    protected int verticalPadding;

    public BaseDeviceViewHolder(@NonNull View itemView, AutomationActionListener listener) {
        super(itemView);
        this.listener = listener;
        Resources resources = itemView.getResources();
        horizontalPadding = resources.getDimensionPixelSize(DimenIds.horizontalPadding);
        verticalPadding = resources.getDimensionPixelSize(DimenIds.verticalPadding);
    }

    /**
     * Called when a drag ends; puts back the plain item background.
     */
    @Override
    public void onItemClear() {

        rootView.setBackground(ResourcesCompat.getDrawable(rootView.getContext().getResources(), DrawableIds.itemBackground, null));
    }

    /**
     * Called when the item is picked up for a drag; shows the selected background drawable.
     */
    @Override
    public void onItemSelected() {
        rootView.setBackground(ResourcesCompat.getDrawable(rootView.getContext().getResources(), DrawableIds.itemBackgroundSelected, null));

    }

}
