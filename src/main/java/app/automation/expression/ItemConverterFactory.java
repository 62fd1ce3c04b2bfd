/*
 * Dagger factory for ItemConverter: getInstance returns one lazily created shared factory, while
 * get and newConverter build a new converter each call.
 */
package app.automation.expression;

import dagger.internal.Factory;

public final class ItemConverterFactory implements Factory<ItemConverter> {

    public static ItemConverterFactory getInstance() {
        return ItemFactoryHolder.INSTANCE;
    }

    public static ItemConverter newConverter() {
        return new ItemConverter();
    }

    @Override
    public ItemConverter get() {
        return newConverter();
    }

    private static final class ItemFactoryHolder {

        static final ItemConverterFactory INSTANCE = new ItemConverterFactory();
    }
}
