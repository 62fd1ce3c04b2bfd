/*
 * Converts notifications into display messages by handing each one to the first injected
 * BaseMessage whose matches accepts its type and reason. buildMessages applies this to a list and
 * drops notifications that no builder accepts.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import model.MessageItem;
import app.resources.StringResources;

import de.meldalio.networking.beans.Notification;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MessagesBuilder {

    private final StringResources nameResolver;

    /**
     * Injected set; if two builders matched one type, the one that wins would depend on the set's
     * iteration order.
     */
    Set<BaseMessage> builders;

    MessagesBuilder(StringResources nameResolver) {
        this.nameResolver = nameResolver;
    }

    public MessageItem buildMessage(Notification notification) {
        for (BaseMessage element : builders) {
            if (element.matches(notification.getType(), notification.getReason())) {
                // Resolves the room name on the passed notification itself, and only for a matched
                // one, before the builder reads it.
                notification.setRoomName(nameResolver.resolveSystemName(notification.getRoomName()));
                return element.createMessage(notification);
            }
        }
        return null;
    }

    public List<MessageItem> buildMessages(List<Notification> notifications) {
        final List<MessageItem> messages = new ArrayList<>();
        MessageItem message;

        for(Notification notification : notifications) {
            // Example: three notifications, one of an unknown type, give a list of two in input
            // order.
            message = buildMessage(notification);
            if (message != null) {
                messages.add(message);
            }
        }

        return messages;
    }
}
