package de.meldalio.smarthomeb2c.commons.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static de.meldalio.smarthomeb2c.commons.fragment.PairingWizardTest.find;
import static org.junit.Assert.*;

import android.Manifest; import android.app.Activity; import android.content.Intent; import android.content.pm.PackageManager; import android.provider.ContactsContract;
import android.view.View; import android.widget.*; import androidx.appcompat.widget.Toolbar; import androidx.fragment.app.*;
import de.meldalio.smarthomeb2c.R; import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.util.Utils; import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx; import java.util.ArrayList; import java.util.Arrays; import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AlarmContactsTest {

    // The alarm contacts, titled Alarm contacts: Add contact opens the new contact's screen, titled Add contact; a number too short
    // is refused in words; one the gateway does not confirm shows why and is not listed; one the gateway fails to check asks to try
    // again; one it confirms is listed, and saving stores the list at the gateway; a contact checked off and saved is removed there.
    @Test
    public void aNumberTheGatewayConfirmsIsListedAndStoredAndACheckedContactIsRemovedAtTheGateway() throws Exception {
        answers.put("validatePhoneNumbers", "\"result\": {\"state\": \"ok\", \"result\": {\"+491511234567\": {\"message\": \"Valid phone number\"}, "
                + "\"+491510000000\": {\"success\": true}}}");
        online();
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
            assertTrue(waitFor(() -> commands.contains("login")));
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            View contacts = open(screens);
            assertEquals("Alarm contacts", ((TextView) contacts.findViewById(R.id.toolbar_title)).getText().toString());
            pressShown(contacts, "Add contact");
            View add = find(screens, "add_contact_fragment").getView();
            assertEquals("Add contact", ((TextView) add.findViewById(R.id.toolbarTitle)).getText().toString());
            TextView error = add.findViewById(R.id.errorText);
            enter(add, "0151 123");
            assertEquals("Enter a mobile number, such as 0151 1234567.", error.getText().toString());
            enter(add, "0151 7654321"); // the gateway's answer has no entry for it
            assertTrue(waitFor(() -> "This number cannot receive alarm SMS.".contentEquals(error.getText()) && add.findViewById(R.id.phoneNumberInput).isEnabled()));
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            enter(add, "0151 0000000"); // the gateway fails to check it
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
            String asked = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(asked, asked.startsWith("Number not checked|The phone number could not be checked") && asked.endsWith("|Cancel|Try again|"));
            enter(add, "0151 1234567");
            ListView list = contacts.findViewById(R.id.contacts_list);
            assertTrue(waitFor(() -> list.getAdapter().getCount() == 1 && "+491511234567".equals(list.getAdapter().getItem(0))));

            pluginCommands.clear();
            save(contacts, R.id.action_save);
            assertEquals("[\"+491511234567\"]", stored());
            View reopened = open(screens);
            ListView listed = reopened.findViewById(R.id.contacts_list);
            assertEquals(1, listed.getAdapter().getCount());
            ShadowLooper.idleMainLooper();
            View row = listed.getChildAt(0);
            assertTrue("the contact's row is not shown", row != null && row.getHeight() > 0);
            View box = row.findViewById(R.id.uncheckedView);
            assertTrue("the contact's check box shows nothing", pictureShows(box.getBackground()));
            tapWhereShown(box); // check it off where its row shows
            View ticked = row.findViewById(R.id.selectedView);
            assertTrue("the ticked box shows nothing", ticked.isShown() && pictureShows(ticked.getBackground()));
            pluginCommands.clear();
            save(reopened, R.id.action_save);
            assertEquals("[]", stored());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    // A number added on the contacts screen, then ticked for removal where its row shows, and Save: the gateway is asked to store no number.
    @Test
    public void aNumberAddedThenTickedAndSavedIsNotStoredAtTheGateway() throws Exception {
        answers.put("validatePhoneNumbers", "\"result\": {\"state\": \"ok\", \"result\": {\"+491511234567\": {\"message\": \"Valid phone number\"}}}");
        online();
        try {
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            View contacts = open(screens);
            pressShown(contacts, "Add contact");
            enter(find(screens, "add_contact_fragment").getView(), "0151 1234567");
            ListView list = contacts.findViewById(R.id.contacts_list);
            assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
            ShadowLooper.idleMainLooper();
            tapWhereShown(list.getChildAt(0).findViewById(R.id.uncheckedView)); // tick it off
            pluginCommands.clear();
            save(contacts, R.id.action_save);
            assertEquals("[]", stored());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    // A home with the alarm system and SMS alarms (as the dashboard says): the alarm system's load reads the contacts that the gateway
    // keeps, and the contacts screen lists them.
    @Test
    public void theContactsTheGatewayKeepsAreListed() throws Exception {
        try {
            de.meldalio.smarthomeb2c.alarm.AlarmTileArmingTest.start(true);
            answers.put("getPhoneNumbers", "\"result\": {\"state\": \"ok\", \"result\": {\"phoneNumberList\": [\"+491511234567\"]}}");
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            ((de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider) provided("preferencesProviderProvider")).putBoolean("pref_key_enable_alarm_sms", true); // as the dashboard sync stores smsAvailable
            de.meldalio.smarthomeb2c.alarm.AlarmSystemManager alarm = (de.meldalio.smarthomeb2c.alarm.AlarmSystemManager) provided("alarmSystemManagerProvider");
            alarm.loadDashboard(); // as the detail sync does
            assertTrue(waitFor(() -> alarm.getProfileNames().contains("+491511234567")));
            ListView list = open(main.getSupportFragmentManager()).findViewById(R.id.contacts_list);
            assertTrue(waitFor(() -> list.getAdapter().getCount() == 1 && "+491511234567".equals(list.getAdapter().getItem(0))));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    // Adding a contact: Pick contact asks for the contacts permission and, once Android grants it (it grants a permission only to
    // an app whose manifest asks for it), opens the phone's contact picker.
    @Test
    public void pickContactOpensThePhonesContactPickerOnceThePermissionIsGranted() throws Exception {
        online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            ShadowActivity phone = Shadows.shadowOf(main);
            Intent asked = phone.getNextStartedActivity(); // the start's own permission question, which the user dismisses
            if (asked != null) phone.receiveResult(asked, Activity.RESULT_CANCELED, null);
            FragmentManager screens = main.getSupportFragmentManager();
            open(screens).findViewById(R.id.add_contact_button).performClick(); ShadowLooper.idleMainLooper();
            pressShown(find(screens, "add_contact_fragment").getView(), "Pick contact");
            asked = phone.getNextStartedActivity();
            String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS}, names);
            String[] declared = main.getPackageManager().getPackageInfo(main.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            boolean granted = declared != null && Arrays.asList(declared).contains(Manifest.permission.READ_CONTACTS);
            if (granted) Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
            phone.receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
            ShadowLooper.idleMainLooper();
            Intent picker = phone.getNextStartedActivity();
            assertNotNull(picker);
            assertEquals(Intent.ACTION_PICK, picker.getAction());
            assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, picker.getData());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            gateway.shutdown(); }
    }

    // The alarm settings with SMS contacts switched on (a phone's height): with no contact yet they show no contacts' row, only the
    // button that adds them, by its words; a number added there and saved brings back the settings, whose contacts' row tells what it
    // counts and how many; the same number added again is refused in words.
    @Test @Config(application = de.meldalio.smarthomeb2c.commons.LocalServicesApp.class, qualifiers = "h800dp")
    public void aContactAddedFromTheAlarmSettingsIsCountedInTheirTitledContactsRow() throws Exception {
        de.meldalio.smarthomeb2c.commons.LocalServicesApp.switchedOn.add("AlarmSystem.sms_contacts"); // as the server's flags would
        answers.put("validatePhoneNumbers", "\"result\": {\"state\": \"ok\", \"result\": {\"+491511234567\": {\"message\": \"Valid phone number\"}}}");
        online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            ((Utils) provided("utilsProvider")).getNavigator().showAlarmSettings(screens); // as the alarm system screen's menu does
            ShadowLooper.idleMainLooper();
            View settings = find(screens, "tag_alarm_settings_fragment").getView();
            assertFalse("with no contact the settings show a contacts' row: " + texts(settings.findViewById(R.id.contactsList)),
                    settings.findViewById(R.id.contactsList).isShown());
            View add = settings.findViewById(R.id.smsContactsButton);
            assertTrue("the button that adds SMS contacts does not show", add.isShown() && add.getHeight() > 0);
            tapWhereShown(settings, "Add contact"); // the button's words
            View contacts = find(screens, "manage_contacts_fragment").getView();
            pressShown(contacts, "Add contact");
            enter(find(screens, "add_contact_fragment").getView(), "0151 1234567");
            ListView list = contacts.findViewById(R.id.contacts_list);
            assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
            save(contacts, R.id.action_save);
            View shown = find(screens, "tag_alarm_settings_fragment").getView();
            View row = shown.findViewById(R.id.contactsList);
            assertTrue("the contacts' row does not show", row.isShown() && row.getHeight() > 0);
            shownWithText(row, "Alarm contacts"); // what it counts
            shownWithText(row, "Phone numbers: 1");
            pressShown(open(screens), "Add contact");
            View again = find(screens, "add_contact_fragment").getView();
            enter(again, "0151 1234567");
            assertEquals("This number is already one of your alarm contacts.", ((TextView) again.findViewById(R.id.errorText)).getText().toString());
        } finally {
            de.meldalio.smarthomeb2c.commons.LocalServicesApp.switchedOn.clear();
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    /** The contacts screen, opened as the notification settings open it. */
    private static View open(FragmentManager screens) throws Exception {
        ((Utils) provided("utilsProvider")).getAppScreenNavigator().showManageContacts(screens, null);
        ShadowLooper.idleMainLooper();
        return find(screens, "manage_contacts_fragment").getView();
    }

    private static void enter(View add, String number) {
        ((EditText) add.findViewById(R.id.phoneNumberInput)).setText(number);
        save(add, R.id.saveMenuItem);
    }

    private static void save(View screen, int item) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0); ShadowLooper.idleMainLooper(); }

    /** The numbers the gateway was asked to store, once it was. */
    private static String stored() throws InterruptedException {
        assertTrue(waitFor(() -> new ArrayList<>(pluginCommands).stream().anyMatch(c -> c.get("command").getAsString().equals("storePhoneNumbers"))));
        return new ArrayList<>(pluginCommands).stream().filter(c -> c.get("command").getAsString().equals("storePhoneNumbers")).findFirst().get().get("phoneNumberList").toString();
    }
}
