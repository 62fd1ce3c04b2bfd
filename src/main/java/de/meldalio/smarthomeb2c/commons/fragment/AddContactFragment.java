/*
 * Lets the user type or pick from contacts a phone number for an alarm contact, then reports it to
 * a NameCallbacks. On save it first checks the format locally, then checks that the number is not
 * already among alarmSystemManager's profile names. It then validates the number asynchronously
 * through alarmSystemManager.validatePhoneNumber, and only a TRUE result passes the "+49"-prefixed
 * number on and pops the back stack. Callers set contactStore, which must be set for saving to do
 * anything, and optionally existingNumber before the view is created, because bindViews reads it.
 * onCreateView binds views before initListeners, which uses them.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.listeners2.NameCallbacks;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import resources.ResourceIds;
import resources.StringIds;
import scheduling.AppSchedulers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment for adding or editing the phone number of an alarm contact.
 */
public class AddContactFragment extends BaseFragment
        implements GenericDialogListener {

    /**
     * Filled by the injection in onCreate, so these are null before onCreate runs.
     */
    Bus bus;
    Utils utils;
    PreferencesProvider preferencesProvider;
    AlarmSystemManager alarmSystemManager;

    private View submitButton;
    private EditText phoneField;
    /**
     * Receives the result. savePhoneNumber does nothing while this is null.
     */
    private NameCallbacks contactStore;
    private TextView errorText;
    private View hintView;
    /**
     * When set, the field is prefilled and saving reports a change from this number instead of a
     * new selection.
     */
    private String existingNumber;
    private Toolbar toolbar;
    private CompositeDisposable disposables;
    private MenuItem menuItem;

    /**
     * Each value picks a message and background in showValidationError.
     */
    private enum ValidationError {
        NUMBER_NOT_UNIQUE,
        NUMBER_FORMAT_INVALID,
        NUMBER_NOT_TELEKOM
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        submitButton.setOnClickListener(v -> {
            // Picking needs READ_CONTACTS. When the permission is granted later,
            // handlePermissionGrantedResult continues with the pick.
            if (isPermissionGranted(Manifest.permission.READ_CONTACTS)) {
                pickContact();
            } else {
                requestSystemPermission(Manifest.permission.READ_CONTACTS);
            }
        });
        menuItem.setOnMenuItemClickListener(item -> onMenuItemClick(item));

        phoneField.addTextChangedListener(new TextWatcher() {
            // Shared by all calls of this watcher, so only one space is added automatically until
            // the text is cut back to two characters or fewer.
            boolean spaceAdded = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "151" becomes "151 ", and typing "0151" becomes "0151 ", separating the
                // prefix whether or not it has a leading zero.
                if (s.length() == 3 && !s.toString().startsWith("0") && !spaceAdded) {
                    s.append(" ");
                    spaceAdded = true;
                }
                if (s.length() == 4 && s.toString().startsWith("0") && !spaceAdded) {
                    s.append(" ");
                    spaceAdded = true;
                }
                // Deleting back to two characters re-arms the automatic space.
                if (s.length() <= 2) {
                    spaceAdded = false;
                }
            }
        });
    }

    private void bindViews(View view) {
        toolbar = view.findViewById(ResourceIds.toolbar);
        toolbar.inflateMenu(MenuResources.addContactMenu);
        TextView title = view.findViewById(ResourceIds.toolbarTitle);
        title.setText(StringIds.addContactTitle);
        menuItem = toolbar.getMenu().findItem(ResourceIds.saveMenuItem);
        submitButton = view.findViewById(ResourceIds.pickContactButton);
        phoneField = view.findViewById(ResourceIds.phoneNumberInput);
        errorText = view.findViewById(ResourceIds.errorText);
        hintView = view.findViewById(ResourceIds.hintView);
        if (existingNumber != null) {
            // Removes every "+49" and inserts a space after 4 digits with a leading 0, otherwise
            // after 3. For example, "+491511234567" becomes "151 1234567". A result of 3
            // characters or fewer leaves the field empty.
            String number = existingNumber.replace("+49", "");
            if (number.length() > 3) {
                StringBuilder builder = new StringBuilder(number);
                builder.insert(builder.toString().startsWith("0") ? 4 : 3, " ");
                phoneField.setText(builder.toString());
            }
        }
    }

    /**
     * Returning true consumes the menu click.
     */
    private boolean onMenuItemClick(MenuItem item) {
        savePhoneNumber();
        return true;
    }

    @Override
    protected void handlePermissionGrantedResult(String[] permissions) {
        pickContact();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // 1001 is the request code that pickContact uses.
        if (1001 != requestCode) {
            return;
        }
        Uri contactUri = data.getData();
        if (contactUri == null) {
            return;
        }
        // Queries the picked phone row and reads its Phone.NUMBER column from the first row.
        Cursor cursor = fragmentActivity.getContentResolver().query(contactUri, null, null, null,
                null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        String number = cursor != null ? cursor.getString(cursor.getColumnIndex(
                ContactsContract.CommonDataKinds.Phone.NUMBER)) : null;
        if (number != null) {
            // Spaces are removed before the country code is stripped. For example, "+49 151
            // 1234567" becomes "1511234567" and then "151 1234567". Hyphens stay until
            // getPhoneNumber removes them.
            number = stripCountryCode(number.replace(" ", ""));
            if (number.length() > 3) {
                StringBuilder builder = new StringBuilder(number);
                builder.insert(builder.toString().startsWith("0") ? 4 : 3, " ");
                phoneField.setText(builder.toString());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getAppComponent().injectAddContactFragment(this);
        bus.register(this);
        // Created here so that subscriptions made in verifyNumber can be disposed in onDestroy.
        disposables = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutIds.fragmentAddContact,
                container, false);
        bindViews(layout);
        initListeners();
        // resize the layout when the keyboard is shown
        fragmentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // Cancels any validation still pending, so its callbacks no longer reach the views after
        // destruction.
        disposables.dispose();
        disposables.clear();
    }

    private void pickContact() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1001);
    }

    @Override
    public void onDialogButton(int requestCode, GenericDialogListener.ButtonType buttonType) {
        // Handles the error dialog shown from onError. Positive retries the save, and negative
        // closes this fragment.
        switch (buttonType) {
            case POSITIVE_BUTTON:
                savePhoneNumber();
                break;
            case NEGATIVE_BUTTON:
                fragmentActivity.getSupportFragmentManager().popBackStack();
                break;
            default:
        }
    }

    /**
     * Removes hyphens and spaces, strips the country code and optionally a leading 0. For example,
     * "0151 1234567" gives "01511234567" with false and "1511234567" with true.
     */
    private String getPhoneNumber(boolean stripZero) {
        String number =
                phoneField.getText().toString().replace("-", "").replace(" ", "");
        number = stripCountryCode(number);
        if (stripZero && number.startsWith("0")) {
            number = number.substring(1);
        }
        return number;
    }

    private String stripCountryCode(String input) {
        // Only a prefix is stripped. indexOf finds it at 0 here, so "00491511234567" becomes
        // "1511234567".
        if (input.startsWith("+49")) {
            input = input.substring(input.indexOf("+49") + 3);
        } else if (input.startsWith("0049")) {
            input = input.substring(input.indexOf("0049") + 4);
        }
        return input;
    }

    private void savePhoneNumber() {
        if (contactStore != null && phoneField.getText() != null) {
            hideKeyboard();
            // The format is checked with the leading zero kept. The uniqueness check and the save
            // use the form without it, behind "+49", which matches the form saveNumber stores.
            if (!isValidNumber(getPhoneNumber(false))) {
                showValidationError(ValidationError.NUMBER_FORMAT_INVALID);
                return;
            }

            String phoneNumber = getPhoneNumber(true);
            if (!alarmSystemManager.getProfileNames().contains("+49" + phoneNumber)) {
                verifyNumber(phoneNumber);
                // Disables the field, both buttons and the save item, and shows the hint while the
                // remote check runs.
                setInputEnabled(false);
            } else {
                showValidationError(ValidationError.NUMBER_NOT_UNIQUE);
            }
        }
    }

    private void verifyNumber(String phoneNumber) {
        // Validation runs on the background scheduler, and results come back on the main thread
        // because the handlers touch views.
        disposables.add(alarmSystemManager.validatePhoneNumber(phoneNumber)
                .subscribeOn(AppSchedulers.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        b -> handleTelekomCheck(phoneNumber, b), this::onError));
    }

    private boolean isValidNumber(String input) {
        // Digits only, and either 10 or 11 digits, or 12 when the first is 0. For example,
        // "01511234567" passes, while "123" or anything with "+" fails.
        return input != null && ((input.length() == 10 || input.length() == 11) || (input.length() == 12 && input.startsWith("0"))) && input.matches("[0-9]+");
    }

    private void handleTelekomCheck(String phoneNumber, Boolean telekom) throws Exception {
        // Only Boolean.TRUE saves. False or null shows the error and re-enables the save item.
        if (Boolean.TRUE.equals(telekom)) {
            saveNumber(phoneNumber);
        } else {
            showValidationError(ValidationError.NUMBER_NOT_TELEKOM);
            menuItem.setEnabled(true);
        }
    }

    /**
     * Enabling also shows the error text and hides the hint, which is why showValidationError
     * calls it first.
     */
    private void setInputEnabled(boolean isEnabled) {
        if (isEnabled) {
            phoneField.setBackgroundResource(DrawableIds.inputBackground);
            hintView.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else {
            phoneField.setBackgroundResource(DrawableIds.inputBackgroundDisabled);
            hintView.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }
        phoneField.setEnabled(isEnabled);
        submitButton.setEnabled(isEnabled);
        menuItem.setEnabled(isEnabled);
        // Set after the background because a background drawable's own padding can replace the
        // view's padding.
        phoneField.setPadding((int) getResources().getDimension(DimenIds.inputPaddingStart), 0, (int) getResources().getDimension(DimenIds.inputPaddingEnd), 0);
    }

    /**
     * Display an error text view and modify background color of edit text.
     *
     * @param error {@link ValidationError}
     */
    private void showValidationError(ValidationError error) {
        setInputEnabled(true);
        switch (error) {
            case NUMBER_NOT_TELEKOM:
                errorText.setText(getString(StringIds.numberNotTelekom));
                errorText.setBackgroundResource(ColorIds.errorBackground);
                break;
            case NUMBER_NOT_UNIQUE:
                errorText.setText(getString(StringIds.numberNotUnique));
                errorText.setBackgroundResource(ColorIds.errorBackground);
                break;
            case NUMBER_FORMAT_INVALID:
                errorText.setText(getString(StringIds.numberFormatInvalid));
                errorText.setBackgroundResource(ColorIds.invalidFormatBackground);
                break;
            default:
                // do nothing
        }
    }

    public void onError(Throwable e) {
        // Matches this exact message. That error is reported and the retry dialog is shown with
        // request code 28, whose buttons arrive in onDialogButton. Any other error shows the
        // validation-failed message.
        if ("Error number validation gateway".equals(e.getMessage())) {
            utils.getErrorReporter().report(e, "The phone number could not be saved at the moment, please try again later.");
            setInputEnabled(true);
            utils.getAppDialogController().showGenericDialog(fragmentActivity.getSupportFragmentManager(),
                    getString(StringIds.errorDialogTitle),
                    getString(StringIds.errorDialogMessage), this, 28,
                    StringIds.errorDialogNegative, StringIds.errorDialogPositive, 0);
        } else {
            showValidationError(ValidationError.NUMBER_NOT_TELEKOM);
        }
        // The save item is re-enabled on both paths so the user can try again.
        menuItem.setEnabled(true);
    }

    /**
     * Must be called before onCreateView, because bindViews reads it to prefill the field.
     */
    public void setExistingNumber(String existingNumber) {
        this.existingNumber = existingNumber;
    }

    public void setContactStore(NameCallbacks contactStore) {
        this.contactStore = contactStore;
    }

    /**
     * The number is passed with a "+49" prefix and no leading 0. Popping the back stack then
     * closes this fragment.
     */
    public void saveNumber(String phoneNumber) {
        if (existingNumber != null) {
            contactStore.onNamesChanged(existingNumber, "+49" + phoneNumber);
        } else {
            contactStore.onNameSelected("+49" + phoneNumber);
        }
        fragmentActivity.getSupportFragmentManager().popBackStack();

    }

}
