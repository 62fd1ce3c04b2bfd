/*
 * Shows a dialog with a title, a message and up to four buttons, all set from fragment arguments.
 * onCreate injects Utils and copies the title, message, dialog id and button string resource ids
 * out of the arguments. onCreateView inflates the layout and binds the views. onViewCreated then
 * wires the buttons and sets the texts. Only buttons whose resource id is nonzero are made
 * visible. A click on one of them dismisses the dialog through the dialog helper and reports the
 * dialog id and button type to the listener, but only when a listener is set.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class GenericDialogExtraBtn extends BaseFragment {

    private String title;
    /**
     * Button label string resource ids; 0 means the button is not configured, which is also the
     * value left when its argument key is missing.
     */
    private int cancelButtonRes;
    private int confirmButtonRes;
    private int neutralButtonRes;
    private int extraButtonRes;
    private String message;
    private TextView titleView;
    private TextView messageView;
    private GenericDialogListener listener;
    /**
     * Passed back with every button callback so one listener can tell apart several dialogs; stays
     * 0 when no id argument was given.
     */
    private int dialogId;
 
    private TextView confirmButton;
    private TextView neutralButton;
    private TextView cancelButton;
    private TextView extraButton;

    @Inject
    Utils utils;

    /**
     * A button whose resource id is 0 is not touched here, so it keeps whatever visibility the
     * layout gives it. Relies on bindViews having run first, since it uses the bound button
     * fields.
     */
    private void setupButtons() {
        if (confirmButtonRes != 0) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmButtonRes);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the click does nothing at all, not even dismissing the
                    // dialog. With a listener, the dismiss is requested before the callback runs.
                    if (listener != null) {
                        utils.getDialogHelper().dismiss();
                        listener.onDialogButton(dialogId, GenericDialogListener.ButtonType.POSITIVE_BUTTON);
                    }
                }
            });
        }
        if (cancelButtonRes != 0) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelButtonRes);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        utils.getDialogHelper().dismiss();
                        listener.onDialogButton(dialogId, GenericDialogListener.ButtonType.NEGATIVE_BUTTON);
                    }
                }
            });
        }
        if (neutralButtonRes != 0) {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(neutralButtonRes);
            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        utils.getDialogHelper().dismiss();
                        listener.onDialogButton(dialogId, GenericDialogListener.ButtonType.NEUTRAL_BUTTON);
                    }
                }
            });
        }
        if (extraButtonRes != 0) {
            extraButton.setVisibility(View.VISIBLE);
            extraButton.setText(extraButtonRes);
            extraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        utils.getDialogHelper().dismiss();
                        listener.onDialogButton(dialogId, GenericDialogListener.ButtonType.EXTRA_BUTTON);
                    }
                }
            });
        }
    }

    /**
     * Called from onCreateView, so the fields are set before onViewCreated uses them in
     * setupButtons and setText.
     */
    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(ResourceIds.dialog_title);
        messageView = (TextView) view.findViewById(ResourceIds.dialog_content_message);
        confirmButton = (TextView) view.findViewById(ResourceIds.dialog_button_confirm);
        neutralButton = (TextView) view.findViewById(ResourceIds.dialog_button_neutral);
        cancelButton = (TextView) view.findViewById(ResourceIds.dialog_button_cancel);
        extraButton = (TextView) view.findViewById(ResourceIds.dialog_button_extra_button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before anything else so that utils is available to the click handlers
        // later.
        BraderoApplication.getInstance().getAppComponent().injectGenericDialogExtraBtn(this);
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, or the first containsKey throws. Every key is
        // optional: a missing title or message stays null, and a missing id or button resource
        // stays 0.
        Bundle args = getArguments();
        if (args.containsKey("key_title")) {
            title = args.getString("key_title");
        }
        if (args.containsKey("key_message")) {
            message = args.getString("key_message");
        }
        if (args.containsKey("key_dialog_id")) {
            dialogId = args.getInt("key_dialog_id");
        }
        if (args.containsKey("key_cancel_btn")) {
            cancelButtonRes = args.getInt("key_cancel_btn");
        }
        if (args.containsKey("key_confirm_btn")) {
            confirmButtonRes = args.getInt("key_confirm_btn");
        }
        if (args.containsKey("key_neutral_btn")) {
            neutralButtonRes = args.getInt("key_neutral_btn");
        }
        if (args.containsKey("key_extra_button")) {
            extraButtonRes = args.getInt("key_extra_button");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the returned
        // view is attached by the fragment machinery.
        View view = inflater.inflate(LayoutIds.dialog_generic_extra_btn, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupButtons();
        // A null message or title, left when the argument was missing, sets empty text.
        messageView.setText(message);
        titleView.setText(title);
    }

}
