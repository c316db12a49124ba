// Stand-in for Minecraft 1.18.2 (not the game's code): a kind of block entity and the blocks it is valid for.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class BlockEntityType<T extends BlockEntity> extends ForgeRegistryEntry<BlockEntityType<?>> {
   private final Set<Block> validBlocks;

   private BlockEntityType(Set<Block> validBlocks) {
      this.validBlocks = validBlocks;
   }

   public boolean isValid(BlockState state) {
      return this.validBlocks.contains(state.m_60734_());
   }

   public static final class Builder<T extends BlockEntity> {
      private final Set<Block> validBlocks;

      private Builder(Set<Block> validBlocks) {
         this.validBlocks = validBlocks;
      }

      /** Nothing is loaded from saves here, so the factory is never called. */
      public static <T extends BlockEntity> BlockEntityType.Builder<T> m_155273_(BlockEntityType.BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
         return new BlockEntityType.Builder<>(Set.of(validBlocks));
      }

      public BlockEntityType<T> m_58966_(Object dataType) {
         return new BlockEntityType<>(this.validBlocks);
      }
   }

   @FunctionalInterface
   public interface BlockEntitySupplier<T extends BlockEntity> {
      T create(BlockPos pos, BlockState state);
   }
}
