// Stand-in for Minecraft 1.18.2 (not the game's code): the game's blocks that the mod names, each with its item.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
   private static final Material SOLID = new Material(PushReaction.NORMAL);
   /**
    * Air is a plain block of pushable solid material here; Minecraft's is an AirBlock of
    * Material.AIR with no collision or drops.
    */
   public static final Block f_50016_ = register("air", new Block(Properties.m_60939_(SOLID)));
   public static final Block f_50039_ = register("piston", new PistonBaseBlock(false, Properties.m_60939_(Material.f_76283_).m_60978_(1.5F)));
   public static final Block f_50032_ = register("sticky_piston", new PistonBaseBlock(true, Properties.m_60939_(Material.f_76283_).m_60978_(1.5F)));
   public static final Block f_50080_ = register("obsidian", new Block(Properties.m_60939_(SOLID).m_60978_(50.0F)));
   public static final Block f_50723_ = register("crying_obsidian", new Block(Properties.m_60939_(SOLID).m_60978_(50.0F)));
   public static final Block f_50724_ = register("respawn_anchor", new Block(Properties.m_60939_(SOLID).m_60978_(50.0F)));

   static {
      // The materials of the mod's default config.
      List.of("cobblestone", "mossy_cobblestone", "basalt", "calcite", "blackstone", "dripstone_block", "tuff",
            "diorite", "granite", "andesite", "cobbled_deepslate", "acacia_planks", "birch_planks", "crimson_planks",
            "dark_oak_planks", "jungle_planks", "oak_planks", "spruce_planks", "warped_planks")
            .forEach(name -> register(name, new Block(Properties.m_60939_(SOLID).m_60978_(2.0F))));
   }

   /**
    * The default-config blocks above all get hardness 2.0 here, unlike Minecraft, where granite
    * has 1.5 and calcite 0.75.
    */
   private static Block register(String name, Block block) {
      ForgeRegistries.BLOCKS.register(block.setRegistryName(new ResourceLocation(name)));
      ForgeRegistries.ITEMS.register(new BlockItem(block, new Item.Properties()).setRegistryName(new ResourceLocation(name)));
      return block;
   }
}
