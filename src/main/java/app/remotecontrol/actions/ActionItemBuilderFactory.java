/*
 * Dagger-style factory for ActionItemBuilder. getInstance returns one shared factory, created
 * lazily through the holder class. get and create build a new builder on every call.
 */
package app.remotecontrol.actions;

import dagger.internal.Factory;

public final class ActionItemBuilderFactory implements Factory<ActionItemBuilder> {

    public static ActionItemBuilderFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static ActionItemBuilder create() {
        return new ActionItemBuilder();
    }

    @Override
    public ActionItemBuilder get() {
        return create();
    }

    private static final class Holder {
        static final ActionItemBuilderFactory INSTANCE = new ActionItemBuilderFactory();
    }
}
