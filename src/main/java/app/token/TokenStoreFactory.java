package app.token;

import dagger.internal.Factory;

/**
 * The get method makes a new TokenStore on every call. getInstance returns one shared factory,
 * which the holder class creates lazily on first use.
 */
public final class TokenStoreFactory implements Factory<TokenStore> {
  @Override
  public TokenStore get() {
    return newInstance();
  }

  public static TokenStoreFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenStore newInstance() {
    return new TokenStore();
  }

  private static final class InstanceHolder {
    static final TokenStoreFactory INSTANCE = new TokenStoreFactory();
  }
}
