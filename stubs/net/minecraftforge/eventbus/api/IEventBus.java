// Stand-in for Forge (not Forge's code): an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
   /** A class subscribes its static @SubscribeEvent methods, an object its instance ones. */
   void register(Object target);

   void post(Object event);
}
