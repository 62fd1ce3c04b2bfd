/*
 * Writes the given builder set straight into the instance's builders field, replacing any earlier
 * value.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import dagger.MembersInjector;

import java.util.Set;

public final class MessagesBuilderMembersInjector {
    public static void injectBuilder(MessagesBuilder instance, Set<BaseMessage> builders) {
        instance.builders = builders;
    }
}
