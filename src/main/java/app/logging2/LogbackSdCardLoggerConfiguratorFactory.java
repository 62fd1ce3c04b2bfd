/*
 * Dagger factory for LogConfigurator, itself a lazily created singleton. get builds a new
 * configurator on every call, so the directory recorded by configure exists only in the instance
 * that configure was called on.
 */
package app.logging2;

import dagger.internal.Factory;

public final class LogbackSdCardLoggerConfiguratorFactory implements Factory<LogConfigurator> {

    private static final class LogConfiguratorProviderHolder {
        static final LogbackSdCardLoggerConfiguratorFactory instance = new LogbackSdCardLoggerConfiguratorFactory();
    }

    public static LogConfigurator create() {
        return new LogConfigurator();
    }

    public static LogbackSdCardLoggerConfiguratorFactory getInstance() {
        return LogConfiguratorProviderHolder.instance;
    }

    @Override
    public LogConfigurator get() {
        return create();
    }
}
