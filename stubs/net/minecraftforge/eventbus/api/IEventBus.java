// Stand-in for Forge's IEventBus (stubs/), as a plain class. register(Object) takes a Class (its
// static @SubscribeEvent methods) or an instance (its non-static ones); post(Event) calls every
// listener whose one parameter accepts the event, over a snapshot, since listeners register and
// unregister themselves while an event is being posted. post answers how many listeners it called.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
	private record Listener(Object owner, Object target, Method method) {
	}

	private final List<Listener> listeners = new ArrayList<>();

	public void register(Object owner) {
		boolean statics = owner instanceof Class<?>;
		Class<?> type = statics ? (Class<?>) owner : owner.getClass();
		for (Method method : type.getDeclaredMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics && method.getParameterCount() == 1) {
				method.setAccessible(true);
				listeners.add(new Listener(owner, statics ? null : owner, method));
			}
		}
	}

	public void unregister(Object owner) {
		listeners.removeIf(listener -> listener.owner() == owner);
	}

	/**
	 * Answers how many listeners were called, where Forge's post answers whether the event was
	 * cancelled; priorities and cancellation are not handled in this stub.
	 */
	public int post(Event event) {
		int called = 0;
		for (Listener listener : new ArrayList<>(listeners)) {
			if (listener.method().getParameterTypes()[0].isInstance(event)) {
				try {
					listener.method().invoke(listener.target(), event);
					called++;
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
				}
			}
		}
		return called;
	}
}
