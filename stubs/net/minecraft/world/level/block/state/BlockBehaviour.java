// Stand-in for Minecraft 1.18.2 (not the game's code): a block's properties and the hooks the game calls on it.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<Block> {
   protected final BlockBehaviour.Properties properties;

   public BlockBehaviour(BlockBehaviour.Properties properties) {
      this.properties = properties;
   }

   public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
   }

   public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
   }

   public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
      if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
         level.m_46747_(pos);
      }
   }

   public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) {
      return false;
   }

   public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
      return true;
   }

   /** No loot tables here: a block drops its own item, unless it has none or drops nothing. */
   public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
      Item item = Item.byBlock(state.m_60734_());
      return this.properties.noDrops || item == null ? List.of() : List.of(new ItemStack(item));
   }

   /**
    * Every non-air block collides as a full cube in this stub; the game uses the block's own shape
    * and gives none to blocks without collision.
    */
   public VoxelShape m_5939_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
      return state.m_60795_() ? Shapes.m_83040_() : Shapes.m_83144_();
   }

   public static class Properties {
      final Material material;
      float destroyTime;
      boolean noDrops;

      private Properties(Material material) {
         this.material = material;
      }

      public static BlockBehaviour.Properties m_60939_(Material material) {
         return new BlockBehaviour.Properties(material);
      }

      /**
       * Only the destroy time is kept; the game's version also sets explosion resistance to the
       * same value.
       */
      public BlockBehaviour.Properties m_60978_(float strength) {
         this.destroyTime = strength;
         return this;
      }

      /** Redstone, suffocation and view blocking play no part in the stand-in. */
      public BlockBehaviour.Properties m_60924_(BlockBehaviour.StatePredicate predicate) {
         return this;
      }

      public BlockBehaviour.Properties m_60960_(BlockBehaviour.StatePredicate predicate) {
         return this;
      }

      public BlockBehaviour.Properties m_60971_(BlockBehaviour.StatePredicate predicate) {
         return this;
      }

      public BlockBehaviour.Properties m_60993_() {
         this.noDrops = true;
         return this;
      }
   }

   public interface StatePredicate {
      boolean test(BlockState state, BlockGetter getter, BlockPos pos);
   }
}
