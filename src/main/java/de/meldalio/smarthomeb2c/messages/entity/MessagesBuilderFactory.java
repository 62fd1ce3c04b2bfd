/*
 * Creates a new MessagesBuilder from the given string resources on every call, caching nothing.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import dagger.internal.Factory;

import app.resources.StringResources;

public final class MessagesBuilderFactory {
    public static MessagesBuilder create(StringResources resources) {
        return new MessagesBuilder(resources);
    }
}
