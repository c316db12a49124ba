// Stand-in for Minecraft 1.18.2 (not the game's code): an item, and the item of each block.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
   protected static final Map<Block, Item> BY_BLOCK = new HashMap<>();

   public Item(Item.Properties properties) {
   }

   @Nullable
   public static Item byBlock(Block block) {
      // Unknown blocks give null here, where Minecraft gives the air item.
      return BY_BLOCK.get(block);
   }

   @Override
   public Item m_5456_() {
      return this;
   }

   /** There is no creative menu in the stand-in, so the tab is not kept. */
   public static class Properties {
      public Item.Properties m_41491_(CreativeModeTab tab) {
         return this;
      }
   }
}
