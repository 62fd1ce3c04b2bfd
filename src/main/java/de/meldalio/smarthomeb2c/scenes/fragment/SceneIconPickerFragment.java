/*
 * Shows a grid of scene icons with the current icon marked and passes the chosen icon name to a
 * ValueChangeListener. The "is_right_panel" argument decides how the picker closes. In the right
 * panel, Back goes through the host's Dismissable and a pick leaves the host in control. Otherwise
 * the picker pops itself from the dialog helper on Back and after a pick.
 */
package de.meldalio.smarthomeb2c.scenes.fragment;

import app.remotecontrol.adapters.IconPickerAdapter;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.ui.listeners.Dismissable;
import callbacks.NameChangeListener;
import callbacks.ValueChangeListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public class SceneIconPickerFragment extends BaseFragment implements NameChangeListener {

    IconRepository iconRepository;
    private GridView iconGrid;
    Utils utils;
    private boolean isRightPanel;
    private Dismissable listener;
    /**
     * Receives the chosen icon name. It must be set before a pick, because onNameChanged calls it
     * unconditionally.
     */
    private ValueChangeListener pickerListener;

    private void onBackClick(View view) {
        // In the right panel the host dismisses this fragment through the listener; otherwise it
        // is popped off the dialog helper's stack.
        if (this.isRightPanel) {
            if (this.listener != null) {
                this.listener.onDismiss();
            }
        } else {
            utils.getDialogHelper().popDialog();
        }
    }

    private void setupViews(View view) {
        View backButton = view.findViewById(ViewIds.layout_border_button_back);

        if (getArguments() != null) {
            // Read here, before any click or pick can happen, because onBackClick and
            // onNameChanged both branch on it.
            this.isRightPanel = getArguments().getBoolean("is_right_panel");
        }

        backButton.setOnClickListener((v) -> onBackClick(v));
        this.iconGrid = view.findViewById(ViewIds.grid_view);
        // The adapter is given this fragment as its NameChangeListener, and the "icon_id" argument
        // marks the current icon as selected.
        IconPickerAdapter iconPickerAdapter = new IconPickerAdapter(fragmentActivity, LayoutIds.item_scene_icon, iconRepository.getIconNames(), this, iconRepository);
        String selectedItem = getArguments().getString("icon_id");
        iconPickerAdapter.setSelectedItem(selectedItem);
        iconGrid.setAdapter(iconPickerAdapter);

        CustomFontTextView titleText = view.findViewById(ViewIds.text_title);
        titleText.setText(StringIds.scene_icon_picker_title);
    }

    public void setListener(Dismissable listener) {
        this.listener = listener;
    }

    public void setPickerListener(ValueChangeListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onNameChanged(String name) {
        // Forwards the name first, then closes the dialog unless the picker sits in the right
        // panel.
        this.pickerListener.onValueChanged(name);

        if (!isRightPanel) {
            utils.getDialogHelper().popDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getVoiceComponent().injectSceneIconPickerFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_scene_icon_picker, container, false);
        setupViews(view);
        return view;
    }
}
