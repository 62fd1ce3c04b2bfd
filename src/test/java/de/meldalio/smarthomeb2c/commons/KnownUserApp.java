package de.meldalio.smarthomeb2c.commons;

import android.content.Context; import androidkeystore.AndroidKeyStoreProvider; import app.di7.DaggerAppComponent; import app.securestorage.KeystoreStorage;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;
import com.google.gson.*;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import java.lang.reflect.*; import java.security.*; import java.util.*; import java.util.concurrent.ConcurrentHashMap;
import okhttp3.mockwebserver.*;
import org.junit.runners.model.*;
import org.robolectric.*;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * The app as the manifest starts it, for a user who signed in before (gateway id, sign-in and token stored), with one change:
 * the gateway endpoint (flag endpoint.rpc) is a local relay that records each call's plugin command (or else RPC method) and answers
 * from {@link #answers} (the JSON-RPC "result" or "error" member), by default with state ok. Run it {@link WithKeyStore}.
 */
public class KnownUserApp extends BraderoApplication {
    public static final List<String> commands = new java.util.concurrent.CopyOnWriteArrayList<>();
    public static final List<JsonObject> pluginCommands = new java.util.concurrent.CopyOnWriteArrayList<>();
    public static final List<JsonObject> calls = new java.util.concurrent.CopyOnWriteArrayList<>(); // every JSON-RPC request, as sent
    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    public static MockWebServer gateway; // one per start of the app

    /** Ends each test only once its app's start, which goes on in the background, is through ({@link #awaitStart()}). */
    public static class StartEnds extends RobolectricTestRunner {
        public StartEnds(Class<?> testClass) throws InitializationError { super(testClass); }
        @Override protected HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
            return new HelperTestRunner(bootstrappedTestClass) {
                @Override protected Statement methodInvoker(FrameworkMethod method, Object test) {
                    Statement body = super.methodInvoker(method, test);
                    return new Statement() {
                        @Override public void evaluate() throws Throwable {
                            Throwable failed = null;
                            try { body.evaluate(); } catch (Throwable t) { failed = t; throw t; } finally { // before Robolectric resets the state that start still writes to
                                try { test.getClass().getClassLoader().loadClass(KnownUserApp.class.getName()).getMethod("awaitStart").invoke(null); }
                                catch (InvocationTargetException e) { if (failed == null) throw e.getCause(); failed.addSuppressed(e.getCause()); } // the test's own failure first
                            }
                        }
                    };
                }
            };
        }
    }

    /** The device's key store, which Robolectric lacks (stubs/androidkeystore), installed for a test and removed after it. */
    public static class WithKeyStore extends StartEnds {
        private Sandbox sandbox;
        public WithKeyStore(Class<?> testClass) throws InitializationError { super(testClass); }
        @Override protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
            this.sandbox = sandbox;
            clearKeys();
            Security.removeProvider(AndroidKeyStoreProvider.NAME);
            Security.addProvider((Provider) sandbox.bootstrappedClass(AndroidKeyStoreProvider.class).getConstructor().newInstance());
            super.beforeTest(sandbox, method, bootstrapped);
        }
        @Override protected void afterTest(FrameworkMethod method, Method bootstrapped) {
            try { super.afterTest(method, bootstrapped); } finally { // later tests in this sandbox meet a device without the key store
                Security.removeProvider(AndroidKeyStoreProvider.NAME);
                try {
                    Field cached = sandbox.bootstrappedClass(KeystoreStorage.class).getDeclaredField("initResult");
                    cached.setAccessible(true);
                    cached.set(null, null);
                } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                clearKeys();
            }
        }
        /** The stand-in keeps its keys for the class loader's life; a key pair left by an earlier test's app, without the AES
         * key that its own preferences held, makes the next app renew its keys after the sign-in was stored ("no token"). */
        private void clearKeys() {
            try {
                Field entries = sandbox.bootstrappedClass(AndroidKeyStoreProvider.class).getDeclaredField("ENTRIES");
                entries.setAccessible(true);
                ((Map<?, ?>) entries.get(null)).clear();
            } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
    }

    @Override DaggerAppComponent.AppComponentBuilder createAppComponentBuilder(FeatureFlagsConfig config) {
        gateway = new MockWebServer();
        commands.clear();
        pluginCommands.clear();
        calls.clear();
        for (String tasks : new String[]{"asyncTasks", "runningTaskNamesSet", "tasksToReRun", "listPendingTasks"}) { // a new process's: an earlier
            try { // test's task, ended with its main looper, stays marked running and parks the same task of this app for good
                Field f = de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService.class.getDeclaredField(tasks); f.setAccessible(true);
                Object held = f.get(null); if (held instanceof Map) ((Map<?, ?>) held).clear(); else ((Collection<?>) held).clear();
            } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
        new app.alarm.ProfileCache().clearAll(); // static, so an earlier test's alarm profiles would stand in for this gateway's
        try { // static too: as in a new process, its device cache reads this app's database, not an earlier test's app's
            Field cache = app.di.storage.DataCacheHolder.class.getDeclaredField("instance"); cache.setAccessible(true); cache.set(null, null);
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        try { // static as well: the container dialog an earlier test left open on its activity would take in this app's screens
            Field container = de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper.class.getDeclaredField("containerFragment"); container.setAccessible(true); container.set(null, null);
            Field dashboard = Class.forName("de.meldalio.networking.RoomClient").getDeclaredField("oldDashboardInfo"); dashboard.setAccessible(true); dashboard.set(null, null); // and the dashboard an earlier app read in the last 10 s
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        gateway.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                JsonObject rpc = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                JsonArray params = rpc.getAsJsonArray("params");
                boolean plugin = params.size() > 0 && params.get(0).isJsonObject() && params.get(0).getAsJsonObject().has("command");
                String command = plugin ? params.get(0).getAsJsonObject().get("command").getAsString() : rpc.get("method").getAsString();
                commands.add(command);
                calls.add(rpc);
                if (plugin) pluginCommands.add(params.get(0).getAsJsonObject());
                return new MockResponse().setBody("{\"jsonrpc\": \"2.0\", \"id\": 1, "
                        + answers.getOrDefault(command, "\"result\": {\"state\": \"ok\", \"result\": {}}") + "}");
            }
        });
        FeatureFlags flags = config.flags;
        config.flags = new FeatureFlags() {
            @Override public boolean is(String f) { return flags.is(f); }
            @Override public String getString(String f) { return "endpoint.rpc".equals(f) ? gateway.url("/rpc").toString() : flags.getString(f); }
            @Override public double getDouble(String f) { return flags.getDouble(f); }
            @Override public boolean has(String f) { return flags.has(f); }
            @Override public Set<String> names() { return flags.names(); }
        };
        config.preferencesProvider.setGatewayId("gw-1");
        config.preferencesProvider.putBoolean("USER_LOGGED_IN", true); // UserLoggedIn's key
        KeystoreStorage secureStorage = new KeystoreStorage(getSharedPreferences("secureStorage_token", Context.MODE_PRIVATE));
        secureStorage.initialize(this); // where the app's token storage (KeyStoreStorageProvider.createTokenKeyValueStorage) keeps tokens
        new SecurePersistentTokenStorage(secureStorage).storeToken("BACKEND", new OAuth2Token("t0k3n", "r3fr3sh", new Date(System.currentTimeMillis() + 3_600_000)));
        return super.createAppComponentBuilder(config);
    }

    /**
     * Waits (up to 30 s) until the running app's start, which BraderoApplication runs on the computation pool, is through: its
     * last step registers the download receiver, and no thread still runs one of its steps, 100 ms running (a step it queued on
     * a busy pool may begin after the others ended). A test that ended before would leave it creating notification channels,
     * writing preferences and changing the connection mode in the next test. Fails if the start is not through by then (a test
     * that went on would read a half-started app).
     */
    public static void awaitStart() throws InterruptedException {
        if (!(RuntimeEnvironment.getApplication() instanceof BraderoApplication)) return;
        BraderoApplication app = (BraderoApplication) RuntimeEnvironment.getApplication();
        int quiet = 0;
        for (int i = 0; i < 1500 && quiet < 5; i++, Thread.sleep(20)) quiet = received(app) && !starting() ? quiet + 1 : 0;
        if (quiet < 5) throw new AssertionError("the app's start is not through after 30 s" + (received(app) ? "" : ": no download receiver registered"));
    }

    private static boolean received(BraderoApplication app) {
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : org.robolectric.Shadows.shadowOf(app).getRegisteredReceivers()) if (w.getBroadcastReceiver() == app.downloadReceiver) return true;
        return false;
    }

    private static boolean starting() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() != Thread.currentThread()) for (StackTraceElement e : t.getValue()) if (e.getClassName().equals(BraderoApplication.class.getName())
                    && (e.getMethodName().startsWith("lambda$startInitialization") || e.getMethodName().startsWith("lambda$onCreate"))) return true;
        }
        return false;
    }

    /** The phone is online: the platform reports a validated network. */
    public static void online() {
        android.net.ConnectivityManager network = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities validated = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(validated).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        org.robolectric.Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
    }

    /** The phone's network reaches the internet too (NET_CAPABILITY_INTERNET), which the voice kit's own online checks ask for. */
    public static void internetReached() {
        android.net.ConnectivityManager network = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities reached = network.getNetworkCapabilities(network.getActiveNetwork());
        org.robolectric.Shadows.shadowOf(reached).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        org.robolectric.Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), reached);
    }

    /** On a phone with a browser: the web address that the browser is asked to open after this tap and the confirm of the question it asks. */
    public static String pageInTheBrowserAfter(Runnable tap) {
        android.content.ComponentName browser = new android.content.ComponentName("org.browser", "org.browser.Main");
        android.content.IntentFilter web = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW); web.addDataScheme("http"); web.addDataScheme("https");
        org.robolectric.shadows.ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser); packages.addIntentFilterForActivity(browser, web);
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) { } // (what the start opened)
        tap.run();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick(); // its positive button, AppCompat's or the platform's
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the dialog hands the tap on in a message
        android.content.Intent opened = app.getNextStartedActivity();
        org.junit.Assert.assertTrue("the confirm opened no web page: " + opened, opened != null && android.content.Intent.ACTION_VIEW.equals(opened.getAction()) && android.webkit.URLUtil.isNetworkUrl(opened.getDataString()));
        return opened.getDataString();
    }

    /** Waits up to 20 s, running the main looper, until the condition holds (the app's own results); says whether it did. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++, Thread.sleep(50), org.robolectric.shadows.ShadowLooper.idleMainLooper()) if (condition.getAsBoolean()) return true;
        return false; // a condition may consume what it looks at (a started activity), so it is asked once each round
    }

    /** Whether the condition comes to hold three rounds running (the looper run between) within waitFor's time; in each round it
     *  does not, the user's step is taken again (a late post may undo it). */
    public static boolean waitForItToStay(java.util.function.BooleanSupplier condition, Runnable again) throws InterruptedException {
        int[] held = {0};
        return waitFor(() -> {
            if (condition.getAsBoolean()) return ++held[0] >= 3;
            held[0] = 0;
            again.run();
            return false;
        });
    }

    /** Opens the app-wide click debouncer, which an earlier test's main looper may have left shut with its reset unrun. */
    public static void openClickDebouncer() throws ReflectiveOperationException {
        Field ready = Class.forName("app.conversation.ClickDebouncer").getDeclaredField("ready"); ready.setAccessible(true); ready.set(null, true);
    }

    /** The gateway's dashboard: a present home, every flag false, and this licence (productConfig's JSON) unless null. */
    public static void dashboardFromGateway(String productConfig) {
        StringBuilder dashboard = new StringBuilder("\"result\": {\"state\": \"ok\", \"result\": {\"homeState\": \"PRESENT\", \"gatewayId\": \"gw-1\", "
                + "\"pluginVersion\": \"1.0\", \"currentHeatingMode\": \"ON\", \"ON\": \"21.0\", \"OFF\": \"5.0\", \"ECO\": \"17.0\", \"COMFORT\": \"21.0\", "
                + "\"situationsSetupFinished\": \"true\", \"tz\": \"Europe/Berlin\", \"camera_device\": []" + (productConfig == null ? "" : ", \"productConfig\": " + productConfig));
        for (String flag : ("activeCoDetectors activeSmokeDetectors alarmActive alarmActiveCo alarmActiveFrost alarmActiveMotion alarmActiveSmoke "
                + "alarmActiveTamper alarmActiveWater alarmActiveWindow alarmSystemActivated alarmSystemConfigured alarmSystemProfileAwayConfigured "
                + "alarmSystemProfilePresentConfigured alarmSystemWaitingForAlarm allianzAvailable devicesPaired frostSensorActive heatingComponentEnabled "
                + "heatingControllerEnabled housesitterComponentEnabled securityComponentEnabled smsAvailable virtualResidentActive "
                + "virtualResidentConfigured waterSensorActive").split(" ")) dashboard.append(", \"").append(flag).append("\": false");
        answers.put("getDashboardInfo", dashboard + "}}");
    }

    /**
     * The gateway lists these rooms (with their messages) and the room order r1; a batch of commands is answered under its first
     * command. The static 10 s sync guards, shared by the apps in one JVM, are cleared, so this app's start asks the gateway.
     */
    public static void roomsFromGateway(String rooms) throws ReflectiveOperationException {
        answers.put("listRooms", "\"result\": " + rooms);
        answers.put("getRoomOrder", "\"result\": [{\"result\": [\"r1\"]}]");
        Dispatcher app = gateway.getDispatcher();
        gateway.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String body = request.getBody().clone().readUtf8(), first = body.replaceAll("(?s).*?\\[\\[\\{[^}]*\"command\":\"(\\w+)\".*", "$1");
                return !answers.containsKey(first) ? app.dispatch(request)
                        : new MockResponse().setBody("{\"jsonrpc\": \"2.0\", \"id\": 1, " + answers.get(first) + "}");
            }
        });
        for (String[] f : new String[][]{{"networking.RoomClient", "oldDashboardInfo"}, {"smarthomeb2c.commons.business.api.DashboardSync", "lastDetailSyncTime"},
                {"smarthomeb2c.commons.business.api.DashboardSync", "lastDashboardSyncTime"}}) {
            Field cached = Class.forName("de.meldalio." + f[0]).getDeclaredField(f[1]); cached.setAccessible(true); cached.set(null, cached.getType() == long.class ? 0L : null);
        }
    }

    /** What the running app's graph provides under this provider field of its component (e.g. "mobileClientProvider"). */
    public static Object provided(String provider) throws ReflectiveOperationException {
        Object component = BraderoApplication.getInstance().getAppComponent();
        Field field = component.getClass().getDeclaredField(provider); field.setAccessible(true);
        return ((javax.inject.Provider<?>) field.get(component)).get();
    }

    /** The texts a view shows, each followed by "|", in layout order. */
    public static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() + "|" : "");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Taps the window, as a finger does, in the middle of the shown view in this screen that shows this text (fails if none does). */
    public static void tapWhereShown(android.view.View inScreen, String text) {
        tapWhereShown(shownWithText(inScreen, text));
    }

    /** Taps the window in the middle of where this view shows (the view on top there takes the tap). */
    public static void tapWhereShown(android.view.View shown) {
        android.view.View window = shown.getRootView();
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f, y = at[1] + shown.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The view, once the screen is scrolled as the user scrolls to it; fails with this message unless it then shows whole on the screen. */
    public static android.view.View scrolledOnScreen(android.view.View v, String notShown) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.graphics.Rect shown = new android.graphics.Rect();
        org.junit.Assert.assertTrue(notShown, v.getHeight() > 0 && v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight() && shown.width() == v.getWidth());
        return v;
    }

    /** Fails with the first message unless the picture now shows (not transparent, of a size), with the second if it looks as the one before
     *  (the same picture, or two shapes of one colour). */
    public static void pictureTurned(android.graphics.drawable.Drawable before, android.graphics.drawable.Drawable now, String none, String same) {
        org.junit.Assert.assertTrue(none, pictureShows(now));
        org.junit.Assert.assertNotEquals(same, before.getConstantState(), now.getConstantState());
        if (before instanceof android.graphics.drawable.GradientDrawable && now instanceof android.graphics.drawable.GradientDrawable)
            org.junit.Assert.assertNotEquals(same, ((android.graphics.drawable.GradientDrawable) before).getColor().getDefaultColor(),
                    ((android.graphics.drawable.GradientDrawable) now).getColor().getDefaultColor());
    }

    /** Taps where the toolbar's back button shows; fails with this message if the toolbar shows none. */
    public static void tapBackButton(androidx.appcompat.widget.Toolbar toolbar, String none) {
        org.junit.Assert.assertNotNull(none, toolbar.getNavigationIcon());
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) tapWhereShown(toolbar.getChildAt(i));
    }

    /** Waits as the user reads (the app's click throttle), then presses the view (performClick). */
    public static void press(android.view.View v) throws InterruptedException { Thread.sleep(250); v.performClick(); org.robolectric.shadows.ShadowLooper.idleMainLooper(); }

    /** The view as drawn on its screen: the screen, then the page itself, whose lists a page shown over another lays out only then. */
    public static android.view.View drawn(android.view.View page) { for (android.view.View v : new android.view.View[] {page.getRootView(), page}) { v.measure(0, 0); v.layout(0, 0, 500, 3000); } return page; }

    /** On the shown details of "Switch off plugs when leaving": its set-up, the plug of this name chosen on its summary's plugs card, and
     *  the summary saved (screen gives the view of the screen shown under a tag); Set up, the card, the plug's check box and the two Nexts are
     *  tapped where they show on a phone's screen. */
    public static void setUpPlugsRecommendationWith(java.util.function.Function<String, android.view.View> screen, String plug) throws InterruptedException {
        android.view.View selection = plugsSelection(screen), summary = screen.apply("recommendations_summary_fragment");
        tapOnPhone(app.ui.binding.CardItemBinding10.bind((android.view.View) shownWithText(drawn(selection), plug).getParent()).frame); // its row's check box
        tapOnPhone(app.ui.binding.ExpandableListBinding.bind(selection).header.nextButton);
        if (!waitFor(() -> texts(drawn(summary)).contains(plug))) throw new AssertionError("the summary shows no " + plug);
        tapOnPhone(app.ui.binding.ThreeSectionBinding.bind(summary).headerSection.nextButton);
    }

    /** On the shown details of "Switch off plugs when leaving": its set-up, then its summary's plugs card, tapped where they show on a
     *  phone's screen (screen gives the view of the screen shown under a tag); the plug selection that opens. */
    public static android.view.View plugsSelection(java.util.function.Function<String, android.view.View> screen) throws InterruptedException {
        tapOnPhone(app.ui.binding.IncludedPanelBinding.bind(screen.apply("recommendations_details_fragment")).content.secondaryButton); // its set-up button
        if (!waitFor(() -> screen.apply("recommendations_summary_fragment") != null)) throw new AssertionError("the details' Set up opens no summary");
        android.view.View summary = screen.apply("recommendations_summary_fragment");
        if (!waitFor(() -> texts(drawn(summary)).contains("Plugs|"))) throw new AssertionError("the summary shows no plugs card");
        tapOnPhone(summary.findViewById(de.meldalio.smarthomeb2c.R.id.cardTextLabel)); // the plugs' card, none chosen yet
        if (!waitFor(() -> screen.apply("recommendations_selection_fragment") != null)) throw new AssertionError("the plugs' card opens no selection");
        return screen.apply("recommendations_selection_fragment");
    }

    /** Waits as the user reads (the app's click throttle), then taps where the view shows on its screen laid out as a phone's. */
    public static void tapOnPhone(android.view.View v) throws InterruptedException { Thread.sleep(250); RemoteControlTab.laidOut(v.getRootView()); tapWhereShown(v); }

    /** A swipe to the left across this row of the list, from near its end to near its start, the list drawn under the finger as a
     *  phone draws each frame, until the row has slid out. */
    public static void swipeAside(androidx.recyclerview.widget.RecyclerView list, android.view.View row) {
        float y = row.getTop() + row.getHeight() / 2f, w = list.getWidth();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (float[] e : new float[][]{{android.view.MotionEvent.ACTION_DOWN, .9f}, {android.view.MotionEvent.ACTION_MOVE, .8f}, {android.view.MotionEvent.ACTION_MOVE, .5f},
                {android.view.MotionEvent.ACTION_MOVE, .1f}, {android.view.MotionEvent.ACTION_UP, .1f}}) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, (int) e[0], e[1] * w, y, 0));
            list.draw(frame);
        }
        for (int i = 0; i < 10; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); list.draw(frame); }
    }

    /** A long press on the row at this position of the list, which picks it up as the app starts its drag, then the row moved onto
     *  the other position and dropped, through the list's drag callback (Robolectric moves no row under a held finger). */
    public static void dragOnto(androidx.recyclerview.widget.RecyclerView list, int from, int to) throws ReflectiveOperationException {
        android.view.View held = list.findViewHolderForAdapterPosition(from).itemView;
        while (!held.isLongClickable() && held instanceof android.view.ViewGroup) held = ((android.view.ViewGroup) held).getChildAt(0);
        held.performLongClick();
        androidx.recyclerview.widget.ItemTouchHelper.Callback drag = touchCallback(list, de.meldalio.smarthomeb2c.commons.widget.ItemTouchHelperCallback.class);
        drag.onMove(list, list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the move's animation ends
        drag.clearView(list, list.findViewHolderForAdapterPosition(to)); // the drop
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The callback of this type that the list's last attached ItemTouchHelper of it (the app's drag or swipe; a screen shown again
     *  attaches another) hands its gestures to, or null if none. */
    public static <T extends androidx.recyclerview.widget.ItemTouchHelper.Callback> T touchCallback(androidx.recyclerview.widget.RecyclerView list, Class<T> type) throws ReflectiveOperationException {
        java.lang.reflect.Field f = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback"); f.setAccessible(true);
        T last = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) if (list.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper
                && type.isInstance(f.get(list.getItemDecorationAt(i)))) last = type.cast(f.get(list.getItemDecorationAt(i)));
        return last;
    }

    /** Whether the lower view's top lies at or below the upper view's bottom in the window (the upper is not drawn over it). */
    public static boolean below(android.view.View upper, android.view.View lower) {
        int[] u = new int[2], l = new int[2];
        upper.getLocationInWindow(u); lower.getLocationInWindow(l);
        return l[1] >= u[1] + upper.getHeight();
    }

    /** Whether the later view starts at or after the earlier one's end, side by side in the window. */
    public static boolean startsAfter(android.view.View earlier, android.view.View later) {
        int[] e = new int[2], l = new int[2];
        earlier.getLocationInWindow(e); later.getLocationInWindow(l);
        return l[0] >= e[0] + earlier.getWidth();
    }

    /** Presses (performClick) the shown view in this screen that shows this text, or the row it is in that takes the press (fails if none shows it). */
    public static void pressShown(android.view.View inScreen, String text) {
        android.view.View shown = shownWithText(inScreen, text);
        while (!shown.isClickable() && shown != inScreen) shown = (android.view.View) shown.getParent();
        shown.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The shown text view in this screen that shows this text (fails if none does). */
    public static android.view.View shownWithText(android.view.View inScreen, String text) {
        android.view.View shown = withText(inScreen, text);
        if (shown == null) throw new AssertionError("the screen shows no '" + text + "': " + texts(inScreen));
        return shown;
    }

    private static android.view.View withText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && v.isShown() && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether this picture shows: there is one, not transparent, of a size. */
    public static boolean pictureShows(android.graphics.drawable.Drawable picture) {
        return picture != null && picture.getOpacity() != android.graphics.PixelFormat.TRANSPARENT && picture.getIntrinsicWidth() > 1;
    }

    /** The contrast (as ColorUtils.calculateContrast gives it) of this shown text's colour on the colour it stands on: the nearest opaque plain colour or shape behind it. */
    public static double readingContrast(android.view.View text) {
        Integer behind = null;
        for (android.view.View v = text; behind == null; ) {
            android.graphics.drawable.Drawable d = v.getBackground();
            if (d instanceof android.graphics.drawable.ColorDrawable) behind = ((android.graphics.drawable.ColorDrawable) d).getColor();
            else if (d instanceof android.graphics.drawable.GradientDrawable && ((android.graphics.drawable.GradientDrawable) d).getColor() != null) behind = ((android.graphics.drawable.GradientDrawable) d).getColor().getDefaultColor();
            if (behind != null && android.graphics.Color.alpha(behind) < 255) behind = null; // (a see-through colour: what is under it shows)
            if (behind != null) break;
            if (v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
            else throw new AssertionError("no plain colour behind '" + ((android.widget.TextView) text).getText() + "'");
        }
        return readingContrast((android.widget.TextView) text, behind);
    }

    /** The contrast of this text's colour, laid over this opaque colour, on that colour. */
    public static double readingContrast(android.widget.TextView text, int behind) {
        return androidx.core.graphics.ColorUtils.calculateContrast(androidx.core.graphics.ColorUtils.compositeColors(text.getCurrentTextColor(), behind), behind);
    }
}
