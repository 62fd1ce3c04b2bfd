/*
 * Shows an alert dialog described entirely by its arguments bundle. onCreate copies the title,
 * message, id, up to three button string ids, and an optional link text and URL into fields, and
 * onCreateDialog builds the AlertDialog from them. Each button press is reported to the listener
 * with the dialog id and the button type. When shown, the dialog stacks its buttons vertically if
 * all three exist and turns web addresses in the message into links. It is dismissed in onStop.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import app.resources.AppStyles;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;

/**
 * Generic Dialog that allows you to pass title, message and up to three buttons
 * through a Bundle and informs the calling component through GenericDialogListener about the pressed button.
 */
public class GenericDialog extends DialogFragment {

    /**
     * Passed back with every button press, so one listener can tell several dialogs apart.
     */
    private int dialogId;
    private GenericDialogListener listener;

    private String title;
    private String message;
    /**
     * The part of the message to make clickable and the URL it opens; both must be set for a link
     * to appear.
     */
    private String spannableText;
    private String messageUrl;
    /**
     * String resource ids for the buttons. An id of 0, which equals Resources.ID_NULL, means that
     * button is left out.
     */
    private int cancelButtonResId;
    private int confirmButtonResId;
    private int neutralButtonResId;
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, including button ids of 0, so no
        // buttons are added.
        if (getArguments() == null) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle.containsKey("key_title")) {
            title = bundle.getString("key_title");
        }
        if (bundle.containsKey("key_message")) {
            message = bundle.getString("key_message");
        }
        if (bundle.containsKey("key_dialog_id")) {
            dialogId = bundle.getInt("key_dialog_id");
        }
        if (bundle.containsKey("key_cancel_btn")) {
            cancelButtonResId = bundle.getInt("key_cancel_btn");
        }
        if (bundle.containsKey("key_confirm_btn")) {
            confirmButtonResId = bundle.getInt("key_confirm_btn");
        }
        if (bundle.containsKey("key_neutral_btn")) {
            neutralButtonResId = bundle.getInt("key_neutral_btn");
        }
        if (bundle.containsKey("key_message_spannable")) {
            spannableText = bundle.getString("key_message_spannable");
        }
        if (bundle.containsKey("key_message_url")) {
            messageUrl = bundle.getString("key_message_url");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AppStyles.genericDialog);
        builder.setTitle(title);
        // The message is parsed as HTML, so the link text is searched for in the rendered plain
        // text. With the message "Tap <b>here</b>" and the link text "here", the text is "Tap
        // here", so the start is 4 and the end is 8.
        SpannableString spannableString = new SpannableString(Html.fromHtml(message));
        if (spannableText != null && messageUrl != null) {
            // make the given part of the message open the given URL
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageUrl));
                    startActivity(intent);
                }
            };
            int spannableStart = spannableString.toString().indexOf(spannableText);
            int spannableEnd = spannableStart + spannableText.length();
            // indexOf returns -1 when the text is absent, and then no span is set. Only the first
            // occurrence becomes a link.
            if (spannableStart >= 0) {
                spannableString.setSpan(clickableSpan, spannableStart, spannableEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        builder.setMessage(spannableString);

        // Each button is added only when its id is set, so showInfoDialog's cancel id of 0 yields
        // a dialog with only the positive button.
        if (confirmButtonResId != Resources.ID_NULL) {
            builder.setPositiveButton(confirmButtonResId, (di, i) -> onPositiveClick(di,i));
        }

        if (cancelButtonResId != Resources.ID_NULL) {
            builder.setNegativeButton(cancelButtonResId, (di, i) -> onNegativeClick(di,i));
        }

        if (neutralButtonResId != Resources.ID_NULL) {
            builder.setNeutralButton(neutralButtonResId, (di, i) -> onNeutralClick(di,i));
        }
        dialog = builder.create();
        // Not cancelable, so the dialog only closes through a button or onStop; the fragment is
        // set too, since it applies its own flag to the dialog when it starts.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The button and message changes need views that exist only once the dialog is shown.
        dialog.setOnShowListener(dialog -> onDialogShow(dialog));
        return dialog;
    }

    /**
     * True only when all three button ids are set.
     */
    private boolean hasAllButtons() {
        return neutralButtonResId != Resources.ID_NULL
                && confirmButtonResId != Resources.ID_NULL
                && cancelButtonResId != Resources.ID_NULL;
    }

    /**
     * The which argument is ignored; each handler reports a fixed button type. Without a listener,
     * the press only closes the dialog.
     */
    private void onPositiveClick(DialogInterface dialogInterface, int which) {
        if (listener != null) {
            listener.onDialogButton(dialogId, GenericDialogListener.ButtonType.POSITIVE_BUTTON);
        }
    }

    private void onNegativeClick(DialogInterface dialogInterface, int which) {
        if (listener != null) {
            listener.onDialogButton(dialogId, GenericDialogListener.ButtonType.NEGATIVE_BUTTON);
        }
    }

    private void onNeutralClick(DialogInterface dialogInterface, int which) {
        if (listener != null) {
            listener.onDialogButton(dialogId, GenericDialogListener.ButtonType.NEUTRAL_BUTTON);
        }
    }

    private void onDialogShow(DialogInterface dialogInterface) {
        try {
            AlertDialog mAlertDialog = dialog;
            // With three buttons, the panel holding the positive button is switched to a vertical
            // column aligned to the end. The cast assumes that panel is a LinearLayout.
            if (hasAllButtons()) {
                // stack the three buttons vertically
                Button button = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                LinearLayout buttonPanel = (LinearLayout) button.getParent();
                if (buttonPanel != null) {
                    buttonPanel.setOrientation(LinearLayout.VERTICAL);
                    buttonPanel.setGravity(Gravity.END);
                }
            }
            // Setting the auto link mask and then setting the same text again makes the TextView
            // scan it for web addresses. The movement method then makes those links and the
            // clickable span respond to taps. Any exception in this block, including a failed cast
            // above, skips the remaining steps.
            AppCompatTextView textMessage = mAlertDialog.findViewById(android.R.id.message);
            textMessage.setAutoLinkMask(Linkify.WEB_URLS);
            textMessage.setText(textMessage.getText());
            textMessage.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // do nothing here
        }
    }

    /**
     * Closes the AlertDialog whenever the fragment stops, before the superclass's onStop runs.
     */
    @Override
    public void onStop() {
        if (dialog != null)
            dialog.dismiss();
        super.onStop();
    }

    /**
     * Has an effect only after onCreateDialog has built the dialog; any failure while showing is
     * ignored.
     */
    public void showDialog() {
        try {
            if (dialog != null)
                dialog.show();
        } catch (Exception e) {
            // do nothing here
        }
    }

    public int getDialogId() {
        return dialogId;
    }

    /**
     * Set the {@link GenericDialogListener} to be informed about button presses
     *
     * @param listener the {@link GenericDialogListener} to be informed about button presses.
     */
    public void setListener(GenericDialogListener listener) {
        this.listener = listener;
    }

}
