/*
 * Checks which items get a link to their maker's app and how a lock's deep link is made. Only the
 * uid varies between the items the helper builds, so the provider's choice can rest on the uid
 * alone. Each test gets a new provider because JUnit makes a new instance of the class for each
 * test.
 */
package applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.automation10.MultiPlatformLink;
import app.command.Item;

import java.util.List;

import org.junit.Test;

public class AppLinkProviderTest {

    private final AppLinkProvider provider = new AppLinkProvider();

    private static Item item(String uid) {
        // All fields but the uid are fixed placeholders: a Switch item labelled "label" whose
        // state is ON, with empty lists and no parent.
        return new Item(uid, null, "Switch", "label", null, List.of(), List.of(), "ON", null, null, null, null, List.of(), false);
    }

    @Test
    public void aPartnerDeviceOpensItsMakersAppAndOtherDevicesNone() {
        Item miele = item("miele:washer:000123");
        assertTrue(provider.isSupported(miele));
        assertEquals("de.miele.infocontrol", provider.resolve(miele).getAndroid());
        // A uid prefix with no partner app is unsupported, and resolve gives null rather than an
        // empty link.
        Item zwave = item("zwave:device:1");
        assertFalse(provider.isSupported(zwave));
        assertNull(provider.resolve(zwave));
        // A null item also resolves to null instead of throwing.
        assertNull(provider.resolve(null));
    }

    @Test
    public void aNukiLockDeepLinksToTheIdAtTheEndOfItsParentsUid() {
        Item lock = item("nuki:smartlock:1");
        // Without a parent the lock still resolves, but to an empty uri, because the id comes from
        // the parent.
        assertEquals("", provider.resolve(lock).getUriString());
        lock.setParent(item("nuki:bridge:home_1A2B3C"));
        MultiPlatformLink link = provider.resolve(lock);
        assertEquals("io.nuki", link.getAndroid());
        // The parent uid "nuki:bridge:home_1A2B3C" ends in "_1A2B3C", and the text after that
        // underscore becomes the path of the deep link.
        assertEquals("nuki://id/1A2B3C", link.getUriString());
    }
}
