/*
 * Derives the namespaced ids that block and item registration share, and resolves them back to
 * registered objects through the Forge registries. The two public material lists are read while
 * registration runs, so they must be filled before the registry events fire.
 */
package velmetia.prettypistons.api;

import velmetia.prettypistons.PrettyPistonsMod;
import velmetia.prettypistons.api.misc.PistonBlockType;
import velmetia.prettypistons.api.misc.PistonItemType;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class PrettyPistonsAPI {
   /**
    * A full piston set is built for each entry here combined with each entry of the head list.
    */
   public static final List<Block> PISTON_BASE_MATERIALS = new ArrayList<Block>();
   public static final List<Block> PISTON_HEAD_MATERIALS = new ArrayList<Block>();

   public static ResourceLocation getPistonBlockId(Block baseMaterial, Block headMaterial, PistonBlockType blockType) {
      // The enum name is lowercased, so PistonBlockType.MOVING contributes "moving".
      return getPistonId(baseMaterial, headMaterial, blockType.toString().toLowerCase());
   }

   public static ResourceLocation getPistonItemId(Block baseMaterial, Block headMaterial, PistonItemType itemType) {
      return getPistonId(baseMaterial, headMaterial, itemType.toString().toLowerCase());
   }

   private static ResourceLocation getPistonId(Block baseMaterial, Block headMaterial, String typeName) {
      String baseMaterialName = baseMaterial.getRegistryName().m_135815_();
      String headMaterialName = headMaterial.getRegistryName().m_135815_();
      // With base name "a_block", head name "b_block" and type "normal", the path is
      // "a_block_b_block_piston_normal".
      return new ResourceLocation(PrettyPistonsMod.MOD_ID,
            baseMaterialName + "_" + headMaterialName + "_piston_" + typeName);
   }

   /**
    * Returns whatever the registry lookup yields for the derived id.
    */
   @Nullable
   public static Block getPistonBlock(Block baseMaterial, Block headMaterial, PistonBlockType blockType) {
      return ForgeRegistries.BLOCKS.getValue(getPistonBlockId(baseMaterial, headMaterial, blockType));
   }

   @Nullable
   public static Item getPistonItem(Block baseMaterial, Block headMaterial, PistonItemType itemType) {
      return ForgeRegistries.ITEMS.getValue(getPistonItemId(baseMaterial, headMaterial, itemType));
   }
}
