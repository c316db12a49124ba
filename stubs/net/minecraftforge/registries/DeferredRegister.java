// Stand-in for Forge (not Forge's code): entries of a mod that are made and registered in their registry's event.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T extends ForgeRegistryEntry<T>> {
   private final IForgeRegistry<T> registry;
   private final String modid;
   private final List<Runnable> entries = new ArrayList<>();

   private DeferredRegister(IForgeRegistry<T> registry, String modid) {
      this.registry = registry;
      this.modid = modid;
   }

   public static <B extends ForgeRegistryEntry<B>> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
      return new DeferredRegister<>(registry, modid);
   }

   public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
      RegistryObject<I> registryObject = new RegistryObject<>();
      // No duplicate-name check here, unlike Forge, which throws on a repeated name.
      this.entries.add(() -> {
         I value = supplier.get();
         value.setRegistryName(new ResourceLocation(this.modid, name));
         this.registry.register(value);
         registryObject.value = value;
      });
      return registryObject;
   }

   public void register(IEventBus bus) {
      bus.register(this);
   }

   @SubscribeEvent
   public void addEntries(RegistryEvent.Register<?> event) {
      if (event.getGenericType() == this.registry.getRegistrySuperType()) {
         this.entries.forEach(Runnable::run);
      }
   }
}
