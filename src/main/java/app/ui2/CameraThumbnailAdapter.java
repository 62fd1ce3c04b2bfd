/*
 * Shows camera thumbnails in a RecyclerView and reloads their snapshots on demand. Binding fills
 * the name, room and online badge, shows the loading view and subscribes the holder to
 * refreshSubject; each refresh() emission makes every subscribed holder invalidate and reload its
 * camera's snapshot through the image loader, whose callbacks then hide the loading view and show
 * either the image or the fallback label. Taps on a row's more button reach the listener at most
 * once per 500 ms, and detaching from the RecyclerView disposes every refresh subscription.
 */
package app.ui2;

import io.reactivex.subjects.BehaviorSubject;
import app.core.ErrorConsumer;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ImageLoaderCallback;
import de.meldalio.smarthomeb2c.cameras.connection.CameraSnapshotImageLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.camera.CameraInfo;


import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class CameraThumbnailAdapter extends RecyclerView.Adapter<CameraThumbnailAdapter.CameraViewHolder> {
    /**
     * Time of the last accepted click in epoch milliseconds; starting at 0 lets the first click
     * pass.
     */
    private long lastClickTime = 0;
    /**
     * Empty until setCameras runs, so no rows render before then.
     */
    private List<CameraInfo> cameras = Collections.emptyList();
    private final LayoutInflater inflater;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Replays its latest value to new subscribers: before the first refresh() a bind starts no
     * snapshot load, afterwards every bind reloads that holder at once.
     */
    private final BehaviorSubject<Boolean> refreshSubject = BehaviorSubject.create();
    private final OnCameraClickListener listener;
    private final CameraSnapshotImageLoader imageLoader;
    private final Utils utils;

    public CameraThumbnailAdapter(Context context, OnCameraClickListener listener, CameraSnapshotImageLoader imageLoader, Utils utils) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.utils = utils;
    }

    private void onItemClick(CameraViewHolder holder, View view) {
        // Ignore clicks that follow the previous one within 500 ms.
        if (System.currentTimeMillis() < lastClickTime + 500) {
            return;
        }
        // Recorded even when no listener is set. With an accepted click at 1000 ms, one at 1400 is
        // dropped and one at 1500 passes.
        lastClickTime = System.currentTimeMillis();
        if (listener == null) {
            return;
        }
        // Yields -1 when the holder has no current position in this adapter; the range check then
        // drops the click.
        int position = holder.getBindingAdapterPosition();
        if (position >= 0 && position < getItemCount()) {
            listener.onCameraClick(cameras.get(position));
        }
    }

    /**
     * The emitted value is ignored, so any emission triggers a reload; declaring Exception lets it
     * serve as an RxJava Consumer body.
     */
    private static void refreshHolder(CameraViewHolder holder, Boolean b) throws Exception {
        CameraViewHolder.unload(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // clear disposes every holder subscription but keeps the container usable, so later binds
        // can add new ones.
        disposables.clear();
    }

    @Override
    public void onBindViewHolder(CameraViewHolder holder, int position) {
        CameraInfo camera = cameras.get(position);
        CameraViewHolder.setCameraId(holder, camera.getId());
        CameraViewHolder.getNameView(holder).setText(camera.getName());
        CameraViewHolder.getRoomView(holder).setText(camera.getRoomName());
        CameraViewHolder.getLoadingView(holder).setVisibility(View.VISIBLE);
        // The badge shows only when the camera is both enabled and online.
        CameraViewHolder.getOnlineBadge(holder).setVisibility(camera.isEnabled() && camera.isOnline() ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind and reads the position at click time, so it
        // follows the holder's current row.
        CameraViewHolder.getMoreButton(holder).setOnClickListener(view -> onItemClick(holder, view));
        // Each bind replaces the holder's previous subscription, so a recycled holder reloads once
        // per refresh.
        if (holder.refreshDisposable != null) {
            // CompositeDisposable.remove also disposes the old subscription when it is still held;
            // after a detach-time clear it is already disposed.
            disposables.remove(holder.refreshDisposable);
        }
        holder.refreshDisposable = refreshSubject.subscribe(b -> refreshHolder(holder, b), new ErrorConsumer());
        disposables.add(holder.refreshDisposable);
    }

    @Override
    public CameraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.camera_thumbnail_item, parent, false);
        return new CameraViewHolder(view);
    }

    public void setCameras(List<CameraInfo> cameras) {
        // The given list is kept by reference, and binds and clicks index into it directly.
        this.cameras = cameras;
        notifyDataSetChanged();
    }

    public void refresh() {
        // Reloads every holder currently subscribed, and the stored value also reaches holders
        // bound later.
        refreshSubject.onNext(true);
    }

    @Override
    public int getItemCount() {
        return cameras.size();
    }

    static CameraSnapshotImageLoader getImageLoader(CameraThumbnailAdapter adapter) {
        return adapter.imageLoader;
    }

    class CameraViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView roomView;
        private final View loadingView;
        private final ImageView snapshotView;
        private final View labelView;
        private final View contentView;
        private final View moreButton;
        private final View onlineBadge;
        /**
         * Set on each bind; snapshot loads and invalidations use whatever value is current when
         * they run.
         */
        private String cameraId;
        /**
         * The holder's live refresh subscription, swapped on each bind.
         */
        private Disposable refreshDisposable;

        static TextView getNameView(CameraViewHolder holder) {
            return holder.nameView;
        }

        static View getContentView(CameraViewHolder holder) {
            return holder.contentView;
        }

        static View getMoreButton(CameraViewHolder holder) {
            return holder.moreButton;
        }

        static View getLabelView(CameraViewHolder holder) {
            return holder.labelView;
        }

        static ImageView getSnapshotView(CameraViewHolder holder) {
            return holder.snapshotView;
        }

        static View getLoadingView(CameraViewHolder holder) {
            return holder.loadingView;
        }

        static View getOnlineBadge(CameraViewHolder holder) {
            return holder.onlineBadge;
        }

        static TextView getRoomView(CameraViewHolder holder) {
            return holder.roomView;
        }

        static void setCameraId(CameraViewHolder holder, String cameraId) {
            holder.cameraId = cameraId;
        }

        static void unload(CameraViewHolder holder) {
            holder.reloadSnapshot();
        }

        CameraViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(ResourceIds.nameText);
            this.roomView = itemView.findViewById(ResourceIds.roomText);
            this.loadingView = itemView.findViewById(ResourceIds.loadingView);
            this.snapshotView = itemView.findViewById(ResourceIds.snapshotImage);
            this.labelView = itemView.findViewById(ResourceIds.labelView);
            this.contentView = itemView.findViewById(ResourceIds.contentView);
            this.onlineBadge = itemView.findViewById(ResourceIds.onlineBadge);
            this.moreButton = itemView.findViewById(ResourceIds.moreButton);
        }

        private void loadSnapshot() {
            // The callbacks decide which overlays stay: on success only the snapshot remains
            // visible, on error the content and label views return and the image is cleared.
            CameraThumbnailAdapter.getImageLoader(CameraThumbnailAdapter.this).load(cameraId, snapshotView,
                    new ImageLoaderCallback() {
                        @Override
                        public void onSuccess() {
                            CameraViewHolder.getLoadingView(CameraViewHolder.this).setVisibility(View.GONE);
                            CameraViewHolder.getContentView(CameraViewHolder.this).setVisibility(View.GONE);
                            CameraViewHolder.getLabelView(CameraViewHolder.this).setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            CameraViewHolder.getLoadingView(CameraViewHolder.this).setVisibility(View.GONE);
                            CameraViewHolder.getContentView(CameraViewHolder.this).setVisibility(View.VISIBLE);
                            CameraViewHolder.getLabelView(CameraViewHolder.this).setVisibility(View.VISIBLE);
                            // Resource id 0 clears the view, so a failed load leaves no earlier
                            // snapshot behind.
                            CameraViewHolder.getSnapshotView(CameraViewHolder.this).setImageResource(0);
                        }
                    });
        }

        private void reloadSnapshot() {
            // Runs for every refresh emission the holder receives, through refreshHolder and
            // unload.
            getImageLoader(CameraThumbnailAdapter.this).invalidate(cameraId);
            loadSnapshot();
        }
    }

    public interface OnCameraClickListener {
        void onCameraClick(CameraInfo camera);
    }
}
