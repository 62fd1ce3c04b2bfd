package com.squareup.otto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Otto's event bus (the library is not served): register(object) subscribes the object's @Subscribe
 * methods, post(event) calls every handler whose parameter type the event is an instance of, in the
 * order posted; a post from inside a handler is delivered after the current one.
 */
public class Bus {
  private final ThreadEnforcer enforcer;
  private final String identifier;
  private final Map<Class<?>, List<Handler>> handlersByType = new ConcurrentHashMap<>();
  private final ThreadLocal<Queue<Object[]>> queue = ThreadLocal.withInitial(ArrayDeque::new);
  private final ThreadLocal<Boolean> dispatching = ThreadLocal.withInitial(() -> false);

  public Bus() {
    this(ThreadEnforcer.MAIN);
  }

  public Bus(ThreadEnforcer enforcer) {
    this(enforcer, "default");
  }

  public Bus(ThreadEnforcer enforcer, String identifier) {
    this.enforcer = enforcer;
    this.identifier = identifier;
  }

  public void register(Object object) {
    if (object == null) {
      throw new NullPointerException("Object to register must not be null.");
    }
    enforcer.enforce(this);
    for (Handler handler : findHandlers(object)) {
      List<Handler> handlers = handlersByType.computeIfAbsent(handler.type, t -> new CopyOnWriteArrayList<>());
      if (!handlers.contains(handler)) {
        handlers.add(handler);
      }
    }
  }

  public void unregister(Object object) {
    if (object == null) {
      throw new NullPointerException("Object to unregister must not be null.");
    }
    enforcer.enforce(this);
    for (Handler handler : findHandlers(object)) {
      List<Handler> handlers = handlersByType.get(handler.type);
      if (handlers == null || !handlers.remove(handler)) {
        throw new IllegalArgumentException("Missing event handler for an annotated method. Is " + object.getClass() + " registered?");
      }
    }
  }

  public void post(Object event) {
    if (event == null) {
      throw new NullPointerException("Event to post must not be null.");
    }
    enforcer.enforce(this);
    Set<Class<?>> types = new LinkedHashSet<>();
    collectTypes(event.getClass(), types);
    for (Class<?> type : types) {
      List<Handler> handlers = handlersByType.get(type);
      if (handlers != null) {
        for (Handler handler : handlers) {
          queue.get().add(new Object[] {handler, event});
        }
      }
    }
    if (dispatching.get()) {
      return;
    }
    dispatching.set(true);
    try {
      Object[] next;
      while ((next = queue.get().poll()) != null) {
        ((Handler) next[0]).handle(next[1]);
      }
    } finally {
      dispatching.set(false);
    }
  }

  @Override
  public String toString() {
    return "[Bus \"" + identifier + "\"]";
  }

  private static void collectTypes(Class<?> type, Set<Class<?>> types) {
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      if (types.add(c)) {
        for (Class<?> i : c.getInterfaces()) {
          collectTypes(i, types);
        }
      }
    }
  }

  private static List<Handler> findHandlers(Object target) {
    List<Handler> found = new ArrayList<>();
    for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      for (Method method : c.getDeclaredMethods()) {
        if (method.isAnnotationPresent(Subscribe.class) && !method.isBridge()) {
          Class<?>[] params = method.getParameterTypes();
          if (params.length != 1) {
            throw new IllegalArgumentException("Method " + method + " has @Subscribe annotation but requires " + params.length + " arguments.  Methods must require a single argument.");
          }
          method.setAccessible(true);
          found.add(new Handler(target, method, params[0]));
        }
      }
    }
    return found;
  }

  private static final class Handler {
    final Object target;
    final Method method;
    final Class<?> type;

    Handler(Object target, Method method, Class<?> type) {
      this.target = target;
      this.method = method;
      this.type = type;
    }

    void handle(Object event) {
      try {
        method.invoke(target, event);
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
          throw (RuntimeException) cause;
        }
        throw new RuntimeException("Could not dispatch event: " + event.getClass() + " to handler " + method, cause);
      }
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof Handler && ((Handler) o).target == target && ((Handler) o).method.equals(method);
    }

    @Override
    public int hashCode() {
      return 31 * System.identityHashCode(target) + method.hashCode();
    }
  }
}
