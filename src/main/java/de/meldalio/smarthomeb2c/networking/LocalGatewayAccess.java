/*
 * Tracks whether the home gateway can be reached on the local network and which connection mode,
 * LOCAL or MESSAGING, the app uses, keeping the gateway IP and the mode flag in preferences. A
 * discovery run merges two sources, a UPnP lookup and a direct probe of the stored IP, and takes
 * the first IP either emits; that IP is stored and, if the run is still current, localReachability
 * becomes true. A Wi-Fi callback starts a run one second after a Wi-Fi network appears and marks
 * the gateway unreachable when one goes away. The subscription field and every reachability update
 * share the lock on localReachability, so clearing the run and publishing false cannot interleave
 * with a late result reporting true.
 */
package de.meldalio.smarthomeb2c.networking;

import io.reactivex.subjects.BehaviorSubject;
import app.core.ErrorConsumer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.bradero.client.ConnectionInterceptorsProvider;
import com.bradero.client.GlobalSettingsProvider;
import com.bradero.client.HttpConnectionContextFactory;
import com.bradero.client.LocalServiceGatewayConnection;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.android.storage.SecurePersistentCertificateStorage;
import com.bradero.client.impl.discovery.UpnpDiscoveryService;

import dagger.Lazy;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.networking.rpc.GetSystemProperties;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.rx.AppSchedulers;

public class LocalGatewayAccess
{
  private static final Logger logger = LoggerFactory.getLogger(LocalGatewayAccess.class);

  public enum ConnectionMode {
    LOCAL,
    MESSAGING
  }

  // Value stored while the local IP of the gateway is not known
  private static final String unknownIp = null;

  /**
   * Package-private so the members injector can assign them; until injection they are null, and
   * every Lazy defers building its service until the first get().
   */
  Lazy<MobileClient> mobileClient;

  PreferencesProvider preferences;

  Lazy<SentryHelper> sentryHelper;

  Lazy<GlobalSettingsProvider> globalSettingsProvider;

  Lazy<SecurePersistentCertificateStorage> certificateStorage;

  Lazy<ConnectionInterceptorsProvider> connectionInterceptorsProvider;

  Lazy<HttpConnectionContextFactory> connectionContextFactory;

  Lazy<OAuth2TokenSource> tokenSource;

  /**
   * Null means the mode must be re-derived from preferences on the next getConnectionMode call;
   * clearLocalState resets it to force that.
   */
  private BehaviorSubject<ConnectionMode> modeSubject;

  /**
   * Starts at false and replays its latest value, so blockingFirst() callers such as
   * ConnectivityNetworkManager get an answer at once instead of waiting.
   */
  private final BehaviorSubject<Boolean> localReachability = BehaviorSubject.createDefault(false);

  /**
   * Holds the current discovery or probe run; it stays set after the run finishes, and only
   * markGatewayUnreachable clears it. A non-null value is what lets onGatewayReachable report
   * true.
   */
  private Disposable subscription;

  LocalGatewayAccess()
  {
  }

  /**
   * Creates the subject with the mode as its initial value on first use, so it always has
   * something to replay; later calls just emit the new mode.
   */
  private void publishMode(ConnectionMode mode)
  {
    synchronized (this)
    {
      if (modeSubject == null)
      {
        modeSubject = BehaviorSubject.createDefault(mode);
      }
      else
      {
        modeSubject.onNext(mode);
      }
    }
  }

  /**
   * The IP is stored even when the network is gone, but reachability flips only while a run is
   * current. Example: Wi-Fi drops, markGatewayUnreachable nulls subscription, then a late result
   * arrives; the IP is saved and reachability stays false.
   */
  private void onGatewayReachable(String gatewayIp)
  {
    synchronized (localReachability)
    {
      storeLocalIp(gatewayIp);
      if (subscription != null)
      {
        logger.info("Gateway is locally reachable at {}", gatewayIp);
        localReachability.onNext(true);
      }
      else
      {
        logger.info("Gateway is locally reachable at {} but network is gone", gatewayIp);
      }
    }
  }

  /**
   * Emits the address the found gateway reports, not gatewayIp, which is only logged.
   */
  private static void onGatewayFound(String gatewayIp, ObservableEmitter<String> emitter, LocalServiceGatewayConnection gateway)
  {
    logger.info("Found gateway at {}", gatewayIp);
    emitter.onNext(gateway.getAddrAsString());
  }

  /**
   * Errors go to Sentry and are swallowed, and onComplete still follows, so the merged stream can
   * end. If neither source emits, firstElement completes empty and onGatewayReachable never runs.
   */
  private void discoverUpnp(String appId, String gatewayIp, ObservableEmitter<String> emitter) throws Exception
  {
    logger.info("Starting UPnP discovery...");
    try
    {
      UpnpDiscoveryService discoveryService = new UpnpDiscoveryService(tokenSource.get());
      discoveryService.lookup(connectionContextFactory.get().createConnectionContext(globalSettingsProvider.get().getLocalConnectionSettings(), certificateStorage.get(), connectionInterceptorsProvider.get()), appId, 5000, gateway -> onGatewayFound(gatewayIp, emitter, gateway));
    }
    catch (Exception e)
    {
      sentryHelper.get().captureExceptionWithMessage(e, "UPnP discovery failed");
    }

    logger.info("UPnP discovery completed");
    emitter.onComplete();
  }

  /**
   * A null IP skips the probe; a negative probe or an exception emits nothing, and the emitter
   * completes in every case.
   */
  private void checkReachable(String gatewayIp, String appId, ObservableEmitter<String> emitter) throws Exception
  {
    if (Objects.equals(unknownIp, gatewayIp))
    {
      logger.info("I don't know the IP of the gateway");
    }
    else
    {
      try
      {
        logger.info("Checking local reachability of {}", gatewayIp);
        if (mobileClient.get().isGatewayReachable(gatewayIp, appId))
        {
          logger.info("{} reachable", gatewayIp);
          emitter.onNext(gatewayIp);
        }
        else
        {
          logger.info("{} not reachable", gatewayIp);
        }
      }
      catch (Exception e)
      {
        sentryHelper.get().captureExceptionWithMessage(e, "Failed to emit the gateway IP");
      }
    }
    emitter.onComplete();
  }

  /**
   * Disposing first stops the current run from delivering; false is published even if it was
   * already false. startLocalDiscovery calls this while holding the same lock, which works because
   * Java monitors are reentrant.
   */
  private void markGatewayUnreachable()
  {
    synchronized (localReachability)
    {
      if (subscription != null)
      {
        subscription.dispose();
        subscription = null;
      }
      logger.info("Gateway no longer locally reachable");
      localReachability.onNext(false);
    }
  }

  /**
   * Keeps the stored preference and the mobile client's target IP in step.
   */
  private void storeLocalIp(String gatewayIp)
  {
    preferences.putString("gateway.local_ip", gatewayIp);
    mobileClient.get().setGatewayIp(gatewayIp);
  }

  /**
   * The stored IP and app id are read before the lock is taken, and the reset-then-start pair runs
   * under it, so no result can land between them.
   */
  public void startLocalDiscovery()
  {
    String gatewayIp = getLocalIp();
    String appId = preferences.getAppId();
    synchronized (localReachability)
    {
    markGatewayUnreachable();
    // The first subscribeOn moves the blocking UPnP lookup onto the scheduler; the second moves
    // the merge's subscription, and with it the blocking probe, off the calling thread.
    // firstElement keeps whichever IP arrives first and disposes the other source.
    subscription = Observable.create((ObservableOnSubscribe<String>)emitter -> discoverUpnp(appId, gatewayIp, emitter))
        .subscribeOn(AppSchedulers.subscribeScheduler())
        .mergeWith(checkReachabilityObservable(gatewayIp, appId))
        .subscribeOn(AppSchedulers.subscribeScheduler())
        .firstElement()
        .subscribe(this::onGatewayReachable, new ErrorConsumer());
    }
  }

  /**
   * With both keys gone, the next getConnectionMode re-derives MESSAGING; subscribers still
   * holding the old subject get no further modes.
   */
  public void clearLocalState()
  {
    preferences.remove("gateway.local_ip");
    preferences.remove("is_local_connection");
    modeSubject = null;
    markGatewayUnreachable();
  }

  public String getLocalIp()
  {
    return preferences.getString("gateway.local_ip", unknownIp);
  }

  /**
   * LOCAL needs both the flag and a stored IP. Example: the flag is true but no IP is saved, so
   * the mode becomes MESSAGING.
   */
  public Observable<LocalGatewayAccess.ConnectionMode> getConnectionMode()
  {
    if (modeSubject == null)
    {
      publishMode(preferences.getBoolean("is_local_connection", false) && getLocalIp() != null ? ConnectionMode.LOCAL : ConnectionMode.MESSAGING);
    }
    return modeSubject;
  }

  public void watchWifiNetwork(Context androidContext)
  {
    ConnectivityManager connectivityManager = (ConnectivityManager) androidContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null)
    {
      return;
    }
    // The request is limited to Wi-Fi transport, so the callbacks below fire only for Wi-Fi
    // networks.
    connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), new ConnectivityManager.NetworkCallback() {
      // The one-second wait runs on its own thread so the callback thread is not blocked; an
      // interrupt during the wait drops this discovery.
      private void scheduleDiscovery()
      {
        try
        {
          Thread.sleep(1000);
        }
        catch (InterruptedException e)
        {
          return;
        }
        startLocalDiscovery();
      }

      @Override
      public void onAvailable(Network network)
      {
        getLogger().info("New wi-fi network available");
        new Thread(this::scheduleDiscovery).start();
      }

      // Losing, lost and unavailable all drop reachability, so it turns false as soon as the
      // network is about to go.
      @Override
      public void onLosing(final Network network, final int maxMsToLive)
      {
        onNetworkLost(LocalGatewayAccess.this);
      }

      @Override
      public void onLost(Network network)
      {
        onNetworkLost(LocalGatewayAccess.this);
      }

      @Override
      public void onUnavailable()
      {
        onNetworkLost(LocalGatewayAccess.this);
      }
    });
  }

  static void onNetworkLost(LocalGatewayAccess access)
  {
    access.markGatewayUnreachable();
  }

  static Logger getLogger()
  {
    return logger;
  }

  /**
   * Cold observable: each subscription runs a new probe against the IP passed in.
   */
  @NotNull
  private Observable<String> checkReachabilityObservable(String gatewayIp, String appId)
  {
    return Observable.create((ObservableOnSubscribe<String>)emitter -> checkReachable(gatewayIp, appId, emitter));
  }

  public Observable<Boolean> getLocalReachability()
  {
    return localReachability;
  }

  /**
   * The flag is saved before publishing, so a later re-derivation from preferences gives the same
   * mode.
   */
  public void setConnectionMode(LocalGatewayAccess.ConnectionMode mode)
  {
    logger.info("Switching connection to {} mode", (mode == ConnectionMode.LOCAL ? "LOCAL" : "MESSAGING"));
    preferences.putBoolean("is_local_connection", mode == ConnectionMode.LOCAL);
    publishMode(mode);
  }

  /**
   * Asks the gateway for its system properties over the mobile client's service gateway connection
   * and takes its local IPv4 address, falling back to IPv6; with neither it returns without
   * changes. The IP is then stored and probed. Any exception is only logged.
   */
  public void fetchLocalIp()
  {
    try
    {
      GetSystemProperties systemProperties = new GetSystemProperties(mobileClient.get().getServiceGatewayConnection());
      GetSystemProperties.BraderoSystem.Network network = systemProperties.retrieveProperties().network;
      final String gatewayIp;
      if (network.ipv4 != null)
      {
        gatewayIp = network.ipv4.local;
      }
      else if (network.ipv6 != null)
      {
        gatewayIp = network.ipv6.local;
      }
      else
      {
        return;
      }
      storeLocalIp(gatewayIp);
      String appId = preferences.getAppId();
      // Replaces the subscription field without disposing the old one, under the lock that
      // onGatewayReachable takes, so a result can't be seen before the field is set.
      synchronized (localReachability)
      {
        subscription = checkReachabilityObservable(getLocalIp(), appId).observeOn(AppSchedulers.observeScheduler()).subscribeOn(AppSchedulers.subscribeScheduler()).subscribe(this::onGatewayReachable, new ErrorConsumer());
      }
    }
    catch (Exception e)
    {
      logger.error("cannot retrieve local gateway IP", e);
    }
  }
}
