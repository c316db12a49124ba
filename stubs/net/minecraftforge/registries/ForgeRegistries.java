// Stand-in for Forge (not Forge's code): the registries the mod uses.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
   public static final IForgeRegistry<Block> BLOCKS = new Registry<>(Block.class);
   public static final IForgeRegistry<Item> ITEMS = new Registry<>(Item.class);
   @SuppressWarnings("unchecked")
   public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITIES = new Registry<>((Class<BlockEntityType<?>>)(Class<?>)BlockEntityType.class);

   static {
      // The game's own blocks and items (Blocks and Items register them) are there from the start.
      try {
         Class.forName(Blocks.class.getName());
         Class.forName(Items.class.getName());
      } catch (ClassNotFoundException e) {
         throw new IllegalStateException(e);
      }
   }

   private static class Registry<V extends ForgeRegistryEntry<V>> implements IForgeRegistry<V> {
      private final Class<V> type;
      private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

      Registry(Class<V> type) {
         this.type = type;
      }

      @Override
      public void register(V value) {
         // A null name is accepted here; Forge's registry rejects it.
         this.entries.put(value.getRegistryName(), value);
      }

      @Override
      public V getValue(ResourceLocation key) {
         // Unknown names give null here; Forge's block and item registries give air.
         return this.entries.get(key);
      }

      @Override
      public Collection<V> getValues() {
         return this.entries.values();
      }

      @Override
      public Class<V> getRegistrySuperType() {
         return this.type;
      }
   }
}
