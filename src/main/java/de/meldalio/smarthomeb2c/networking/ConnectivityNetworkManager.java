package de.meldalio.smarthomeb2c.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dagger.Lazy;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Publishes whether the device has validated internet, pushing updates from the default network
 * callback where the platform supports it.
 */
public class ConnectivityNetworkManager implements NetworkManager
{
  private static final Logger logger = LoggerFactory.getLogger(ConnectivityNetworkManager.class);

  private final ConnectivityManager connectivityManager;

  private final MutableLiveData<Boolean> internetState = new MutableLiveData<>();

  private final Lazy<LocalGatewayAccess> localGatewayAccess;

  public ConnectivityNetworkManager(Context context, Lazy<LocalGatewayAccess> gatewayAccess)
  {
    localGatewayAccess = gatewayAccess;
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    internetState.postValue(hasInternet());
    // registerDefaultNetworkCallback needs API 24; older devices only update on refresh().
    if (connectivityManager != null && Build.VERSION_CODES.N <= android.os.Build.VERSION.SDK_INT) {
      connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
          // Only a validated network counts as internet, not one that is merely connected.
          internetState.postValue(networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
        }

        @Override
        public void onLost(final Network network) {
          internetState.postValue(false);
        }
      });
    }
  }

  private boolean isNetworkConnected() {
    final NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    return activeNetwork != null && activeNetwork.isConnected();
  }

  @Override
  public void refresh()
  {
    final boolean internet = hasInternet();
    logger.info("Internet connectivity has changed to {}", (internet ? "available" : "not available"));
    internetState.postValue(internet);
  }

  @Override
  @NotNull
  public LiveData<Boolean> getNetworkState() {
    return internetState;
  }

  /**
   * Checks if the network is available.
   * If the application is configured to communicate through MESSAGING,
   * the network is considered available if it's available on the device,
   * independently of the gateway accessibility.
   * If the application is configured to communicate through LOCAL mode,
   * the network is considered available if the gateway is locally reachable
   * or the device has internet.
   * @return true if the network is available
   */
  @Override
  public boolean isNetworkAvailable()
  {
    LocalGatewayAccess gatewayAccess = localGatewayAccess.get();
    // Blocks the caller until the mode is known; getConnectionMode always yields a subject that
    // already holds a value.
    LocalGatewayAccess.ConnectionMode connectionMode = gatewayAccess.getConnectionMode().blockingFirst();
    switch (connectionMode)
    {
      case MESSAGING:
        return hasInternet();
      case LOCAL:
        // In LOCAL mode a reachable gateway is enough even without internet.
        return (gatewayAccess.getLocalReachability().blockingFirst() || hasInternet() );
      default:
        throw new IllegalArgumentException("Invalid mode: " + connectionMode);
    }
  }

  /**
   * Check if a connection is available and if the network actually
   * has connectivity.
   * @return true if connected and has connectivity, also if the check itself fails
   */
  @Override
  public boolean hasInternet()
  {
    if (connectivityManager == null) {
      return false;
    }
    try
    {
      // getActiveNetwork needs API 23; older devices fall back to the deprecated NetworkInfo
      // connected check.
      if (android.os.Build.VERSION_CODES.M <= android.os.Build.VERSION.SDK_INT) {
        final Network activeNetwork = connectivityManager.getActiveNetwork();
        final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
      } else {
        return isNetworkConnected();
      }
    } catch (SecurityException e) {
      logger.info("we are not allowed to check the network",e);
    }
    catch (Exception e)
    {
      logger.error("cannot check network",e);
    }
    // A failed check counts as connected, so an error does not block the app as offline.
    return true;
  }
}
