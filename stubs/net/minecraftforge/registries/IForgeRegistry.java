// Stand-in for Forge (not Forge's code): a registry of one type of entry, by name.
package net.minecraftforge.registries;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V extends ForgeRegistryEntry<V>> {
   void register(V value);

   @Nullable
   V getValue(ResourceLocation key);

   Collection<V> getValues();

   Class<V> getRegistrySuperType();
}
