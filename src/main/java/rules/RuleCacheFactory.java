/*
 * A Dagger factory whose get builds a new RuleCache on every call; the factory itself is a single
 * instance created lazily by the Holder class.
 */
package rules;

import dagger.internal.Factory;

public final class RuleCacheFactory implements Factory<RuleCache> {

    @Override
    public RuleCache get() {
        return create();
    }

    public static RuleCacheFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static RuleCache create() {
        return new RuleCache();
    }

    private static final class Holder {

        static final RuleCacheFactory INSTANCE = new RuleCacheFactory();
    }
}
