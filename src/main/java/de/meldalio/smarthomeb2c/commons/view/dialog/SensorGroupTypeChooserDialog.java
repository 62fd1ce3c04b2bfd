/*
 * Fragment that inflates a layout with three sensor type options and attaches a click listener to
 * each. View lookup happens in onViewCreated, so the three option fields stay unset until then.
 * All three listeners pass this dialog to the static getCallback.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

public class SensorGroupTypeChooserDialog extends BaseFragment {
    private View firstOptionView;
    private View secondOptionView;
    private View thirdOptionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.sensor_group_type_chooser_dialog, container, false);
    }

    /**
     * Looks up the three option views by id from the inflated root.
     */
    private void bindViews(final View root) {
        this.firstOptionView = root.findViewById(ResourceIds.first_sensor_type_option);
        this.secondOptionView = root.findViewById(ResourceIds.second_sensor_type_option);
        this.thirdOptionView = root.findViewById(ResourceIds.third_sensor_type_option);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Views must be bound before setClickListeners, which dereferences all three fields;
        // swapping the calls would throw a NullPointerException.
        bindViews(view);
        setClickListeners();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setClickListeners() {
        // The three listeners are identical, so a click on any option behaves the same way.
        this.firstOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCallback(SensorGroupTypeChooserDialog.this);
            }
        });
        this.secondOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCallback(SensorGroupTypeChooserDialog.this);
            }
        });
        this.thirdOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCallback(SensorGroupTypeChooserDialog.this);
            }
        });
    }

    static Callback2 getCallback(SensorGroupTypeChooserDialog dialog) {
        return null;
    }

    public interface Callback2 {
    }
}
