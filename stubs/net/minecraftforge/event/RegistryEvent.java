// Stand-in for Forge (not Forge's code): the events in which entries are registered.
package net.minecraftforge.event;

import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent {
   /** Fired once per registry; only listeners that take its type, or any type, receive it. */
   public static class Register<T extends ForgeRegistryEntry<T>> extends RegistryEvent {
      private final IForgeRegistry<T> registry;

      public Register(IForgeRegistry<T> registry) {
         this.registry = registry;
      }

      public IForgeRegistry<T> getRegistry() {
         return this.registry;
      }

      public Class<T> getGenericType() {
         return this.registry.getRegistrySuperType();
      }
   }
}
