/*
 * Lets the user enter a six-digit PIN on an on-screen numpad and saves it through the alarm system
 * manager. Each numpad digit is appended to the PIN field, and every key press re-evaluates
 * whether the toolbar's done item is enabled. Confirming saves the PIN and notifies the listener
 * set by the caller. The notifier view starts visible, is hidden once the PIN reaches six digits
 * and reappears on any clear press. Dependencies are injected in onCreate, and the view setup that
 * reads alarm state relies on that order.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.MenuResources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.DefinePinEditText;
import de.meldalio.smarthomeb2c.commons.view.Numpad;
import de.meldalio.uikit.Notifier;

import javax.inject.Inject;

public class EditPinFragment extends BaseFragment {
    @Inject
    AlarmSystemManager alarmSystemManager;
    @Inject
    Utils utils;
    private Toolbar toolbar;
    private MenuItem confirmItem;
    private TextView statusText;
    private DefinePinEditText pinEditText;
    private Numpad numpad;
    private Notifier notifier;
    private PinConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView, because updateStatusText queries
        // alarmSystemManager and the listeners use utils.
        BraderoApplication.getInstance().getAppComponent().injectEditPinFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentEditPin, container, false);

        findViews(view);
        // findViews has to run first, because updateConfirmButton reads confirmItem, which exists
        // only after the done menu is inflated; an empty field starts the item disabled.
        updateConfirmButton();
        initListeners();
        updateStatusText();

        notifier.show();

        return view;
    }

    private void findViews(View view) {
        toolbar = view.findViewById(ResourceIds.toolbar);
        toolbar.inflateMenu(MenuResources.doneMenu);
        confirmItem = toolbar.getMenu().findItem(ResourceIds.actionDone);
        statusText = view.findViewById(ResourceIds.toolbarTitle);
        pinEditText = view.findViewById(ResourceIds.pinEditText);
        numpad = view.findViewById(ResourceIds.numpad);
        notifier = view.findViewById(ResourceIds.notifier);
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener((v) -> utils.getDialogHelper().dismiss());
        toolbar.setOnMenuItemClickListener((menuItem) -> this.onConfirmClicked(menuItem));

        numpad.setNumpadListener(new Numpad.NumpadListener() {

            @Override
            public void onDigitPressed(int digit) {
                String pinCode = pinEditText.getPin();
                pinCode += digit;
                pinEditText.setPin(pinCode);
                // Example: the field holds 12345 and 7 is pressed, giving 123457 with length 6, so
                // the notifier is hidden and the done item becomes enabled.
                if (pinEditText.getPin().length() == 6) {
                    notifier.hide();
                }
                updateConfirmButton();
            }

            @Override
            public void onClearPressed() {
                notifier.show();
                String pinCode = pinEditText.getPin();
                // On an empty field, clear only re-shows the notifier; nothing is removed and the
                // button state is left unchanged.
                if (pinCode.length() > 0) {
                    pinCode = pinCode.substring(0, pinCode.length() - 1);
                    pinEditText.setPin(pinCode);
                    updateConfirmButton();
                }
            }
        });
    }

    private boolean onConfirmClicked(MenuItem item) {
        // setListener must have been called before the user can confirm, because the listener is
        // invoked without a check. Returning true marks the menu click as handled.
        alarmSystemManager.savePin(pinEditText.getPin());
        listener.onPinConfirmed();
        return true;
    }

    public void setListener(PinConfirmListener listener) {
        this.listener = listener;
    }

    private void updateConfirmButton() {
        String pinCode = pinEditText.getPin();

        // Only a length of exactly six enables confirming; shorter or longer input disables it.
        if (pinCode.length() == 6) {
            confirmItem.setEnabled(true);
        } else {
            confirmItem.setEnabled(false);
        }
    }

    private void updateStatusText() {
        if (alarmSystemManager.isPinSet()) {
            statusText.setText(ResourceIds2.pinChangeDescription);
        } else {
            statusText.setText(ResourceIds2.pinDefineDescription);
        }
    }

    public interface PinConfirmListener {
        void onPinConfirmed();
    }
}
