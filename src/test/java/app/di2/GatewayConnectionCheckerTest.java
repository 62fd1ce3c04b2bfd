/*
 * Tests a checker that decides whether the gateways found on the network leave out the one stored
 * in the preferences. setUp gives it preferences holding gw-1 and a network manager whose internet
 * answer follows the test's internet field. runCheck takes the steps in order: network check,
 * local connection evaluation and discovery, then verifyGatewayIds. The tests show a difference is
 * reported only after all three steps have run with internet, and only for a non-empty list that
 * lacks gw-1.
 */
package app.di2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.preferences.SmartHomePreferencesFactory;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class GatewayConnectionCheckerTest {

    /**
     * The network manager below reads this field each time it is called, so a test can change it
     * before a check. getNetworkState wraps the value current at the time of that call.
     */
    private boolean internet = true;
    private final GatewayConnectionChecker checker = new GatewayConnectionChecker();

    @Before
    public void setUp() {
        PreferencesProvider preferences = SmartHomePreferencesFactory.newInstance(RuntimeEnvironment.getApplication());
        preferences.setGatewayId("gw-1");
        checker.setPreferencesProvider(preferences);
        // The program's ConnectivityNetworkManager is not in the build yet: a stand-in reports the network.
        checker.setNetworkManager(new NetworkManager() {
            @Override public void refresh() { }
            @Override public LiveData<Boolean> getNetworkState() { return new MutableLiveData<>(internet); }
            @Override public boolean isNetworkAvailable() { return true; }
            @Override public boolean hasInternet() { return internet; }
            @Override public boolean isLocalConnectionUnavailable() { return false; }
        });
    }

    /**
     * These three steps in this order make up the full check in these tests. The second test shows
     * that leaving out evaluateLocalConnection makes verifyGatewayIds answer false.
     */
    private boolean runCheck(List<String> foundGateways) {
        checker.checkNetwork();
        checker.evaluateLocalConnection();
        checker.startGatewayDiscovery();
        return checker.verifyGatewayIds(foundGateways);
    }

    @Test
    public void afterTheFullCheckOnlyAGatewayListWithoutOursCountsAsDifferent() {
        assertTrue(runCheck(List.of("gw-2")));
        // gw-1 is in the list, so the other gateway found beside it does not make a difference.
        assertFalse(runCheck(List.of("gw-2", "gw-1")));
        // An empty discovery result is not reported as a different gateway.
        assertFalse(runCheck(List.of()));
    }

    @Test
    public void withoutInternetOrWithASkippedStepNothingCountsAsDifferent() {
        internet = false;
        // Without internet, even a list that lacks gw-1 gives false.
        assertFalse(runCheck(List.of("gw-2")));
        internet = true;
        // Internet is back, but evaluateLocalConnection is skipped, so gw-2 alone still gives
        // false.
        checker.checkNetwork();
        checker.startGatewayDiscovery();
        assertFalse(checker.verifyGatewayIds(List.of("gw-2")));
    }
}
