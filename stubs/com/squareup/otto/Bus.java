/*
 * Stand-in for Square's Otto event bus (com.squareup:otto), which no registry serves: only the members that the
 * app calls. Subscribers are the one-argument methods marked with the app's subscribe mark, app.otto.MethodScopeMarker;
 * post delivers an event to every registered subscriber whose parameter type accepts it, in the poster's thread.
 */
package com.squareup.otto;

import app.otto.MethodScopeMarker;
import app.otto.ThreadPolicy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Bus {

    private final ThreadPolicy threadPolicy;
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();

    public Bus(ThreadPolicy threadPolicy) {
        this.threadPolicy = threadPolicy;
    }

    public void register(Object object) {
        threadPolicy.enforce(this);
        List<Method> methods = new ArrayList<>();
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(MethodScopeMarker.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        synchronized (subscribers) {
            if (subscribers.containsKey(object)) {
                throw new IllegalArgumentException("Object already registered: " + object);
            }
            subscribers.put(object, methods);
        }
    }

    public void unregister(Object object) {
        threadPolicy.enforce(this);
        synchronized (subscribers) {
            if (subscribers.remove(object) == null) {
                throw new IllegalArgumentException("Missing event handler for an annotated method. Is " + object + " registered?");
            }
        }
    }

    public void post(Object event) {
        threadPolicy.enforce(this);
        List<Map.Entry<Object, Method>> targets = new ArrayList<>();
        synchronized (subscribers) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        targets.add(Map.entry(entry.getKey(), method));
                    }
                }
            }
        }
        for (Map.Entry<Object, Method> target : targets) {
            try {
                target.getValue().invoke(target.getKey(), event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Could not dispatch event " + event.getClass() + " to " + target.getValue(), e.getCause());
            }
        }
    }
}
