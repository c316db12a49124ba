// Stand-in for Minecraft 1.18.2 (not the game's code): extra data kept at one position of a level.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
   private final BlockEntityType<?> type;
   @Nullable
   protected Level f_58857_;
   protected final BlockPos f_58858_;
   private boolean removed;

   /**
    * The state is dropped here; Minecraft's block entity keeps it as its block state.
    */
   public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
      this.type = type;
      this.f_58858_ = pos;
   }

   @Nullable
   public Level m_58904_() {
      return this.f_58857_;
   }

   public void setLevel(Level level) {
      this.f_58857_ = level;
   }

   public BlockPos m_58899_() {
      return this.f_58858_;
   }

   public BlockEntityType<?> getType() {
      return this.type;
   }

   public void m_7651_() {
      this.removed = true;
   }

   public boolean isRemoved() {
      return this.removed;
   }
}
