/*
 * Click listener for one adapter row. It captures the row's views and device actions when created.
 * On every click it forwards them, with the clicked view, to the static
 * ButtonsAdapter.handleClick, and holds no logic of its own.
 */
package app.ui.actions;

import device.actions.DeviceActions;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ClickActionListener implements View.OnClickListener {
    public final ButtonsAdapter adapter;
    public final RelativeLayout layout;
    public final FrameLayout frame;
    public final DeviceActions deviceActions;
    public final View itemView;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public ClickActionListener(
            ButtonsAdapter adapter,
            RelativeLayout layout,
            FrameLayout frame,
            DeviceActions deviceActions,
            View itemView,
            ImageView firstImage,
            ImageView secondImage
    ) {
        this.adapter = adapter;
        this.layout = layout;
        this.frame = frame;
        this.deviceActions = deviceActions;
        this.itemView = itemView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * The captured references are final, so a listener always acts on the row views it was built
     * with. Pointing it at other views needs a new listener.
     */
    @Override
    public final void onClick(View view) {
        ButtonsAdapter.handleClick(adapter, layout, frame, deviceActions, itemView, firstImage, secondImage, view);
    }
}
