/*
 * Dagger factory for QueryManager. get returns a new instance on each call, while the factory
 * itself is a single instance created lazily through the holder class on the first getInstance
 * call.
 */
package app.database.device;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;

public final class QueryManagerProvider implements Factory<QueryManager> {

  public static QueryManagerProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static QueryManager createQueryManager() {
     return new QueryManager();
  }

  @Override
  public QueryManager get() {
    return createQueryManager();
  }

  private static final class SingletonHolder {
    static final QueryManagerProvider INSTANCE = new QueryManagerProvider();
  }
}
