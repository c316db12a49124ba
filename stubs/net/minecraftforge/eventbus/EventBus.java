// Stand-in for Forge (not Forge's code): hands each posted event to the methods that take it, by priority.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
   private final List<Listener> listeners = new ArrayList<>();

   @Override
   public void register(Object target) {
      boolean isClass = target instanceof Class<?>;
      for (Method method : (isClass ? (Class<?>)target : target.getClass()).getMethods()) {
         SubscribeEvent subscribeEvent = method.getAnnotation(SubscribeEvent.class);
         if (subscribeEvent != null && Modifier.isStatic(method.getModifiers()) == isClass) {
            // A registry event reaches only the methods that take its registry's type, or any.
            Type parameter = method.getGenericParameterTypes()[0];
            Type genericType = parameter instanceof ParameterizedType type ? type.getActualTypeArguments()[0] : null;
            if (genericType instanceof ParameterizedType type) {
               genericType = type.getRawType();
            }
            this.listeners.add(new Listener(subscribeEvent, method, isClass ? null : target, genericType instanceof Class<?> type ? type : null));
         }
      }
      this.listeners.sort(Comparator.comparing(listener -> listener.subscribeEvent().priority()));
   }

   @Override
   public void post(Object event) {
      // Nothing can be cancelled here; Forge skips a cancelled event for listeners not marked to
      // receive cancelled ones.
      for (Listener listener : List.copyOf(this.listeners)) {
         if (listener.method().getParameterTypes()[0].isInstance(event)
               && (listener.genericType() == null || event instanceof RegistryEvent.Register<?> register && register.getGenericType() == listener.genericType())) {
            try {
               listener.method().invoke(listener.target(), event);
            } catch (InvocationTargetException e) {
               throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
               throw new IllegalStateException(e);
            }
         }
      }
   }

   private record Listener(SubscribeEvent subscribeEvent, Method method, Object target, Class<?> genericType) {
   }
}
