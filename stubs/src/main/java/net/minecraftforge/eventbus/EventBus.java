// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> action) {
    }

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            // Forge's bus throws IllegalArgumentException when a method's static-ness does not
            // match the register call (a Class with an instance method, or an object with a static
            // one); this stub silently skips such methods.
            if (sub == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + method + " must take one Event");
            method.setAccessible(true);
            Object instance = statics ? null : target;
            add(new Listener(method.getParameterTypes()[0], sub.priority(), sub.receiveCanceled(), event -> {
                try {
                    method.invoke(instance, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    if (e.getCause() instanceof Error err) throw err;
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }));
        }
    }

    private void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.type().isInstance(event)) continue;
            if (event.isCanceled() && !listener.receiveCanceled()) continue;
            listener.action().accept(event);
        }
        return event.isCanceled();
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }
}
