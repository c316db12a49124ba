// Stand-in for Minecraft 1.18.2 (not the game's code): finds the blocks a piston moves, as a plain line.
package net.minecraft.world.level.block.piston;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class PistonStructureResolver {
   private static final int MAX_PUSH = 12;
   private final Level level;
   private final BlockPos startPos;
   private final Direction pushDirection;
   private final boolean extending;
   private final List<BlockPos> toPush = new ArrayList<>();
   private final List<BlockPos> toDestroy = new ArrayList<>();

   public PistonStructureResolver(Level level, BlockPos pistonPos, Direction facing, boolean extending) {
      this.level = level;
      this.extending = extending;
      this.pushDirection = extending ? facing : facing.m_122424_();
      this.startPos = pistonPos.m_5484_(facing, extending ? 1 : 2);
   }

   /**
    * Pushing takes the line of blocks up to the first air, where a block that breaks when pushed
    * also ends the line; pulling takes the first block alone.
    */
   public boolean m_60422_() {
      this.toPush.clear();
      this.toDestroy.clear();
      for (BlockPos pos = this.startPos; ; pos = pos.m_142300_(this.pushDirection)) {
         BlockState state = this.level.m_8055_(pos);
         if (state.m_60795_()) {
            return true;
         }
         if (this.extending && state.m_60811_() == PushReaction.DESTROY) {
            this.toDestroy.add(pos);
            return true;
         }
         if (!this.isMovable(state, pos) || this.toPush.size() == MAX_PUSH) {
            return false;
         }
         this.toPush.add(pos);
         if (!this.extending) {
            return true;
         }
      }
   }

   private boolean isMovable(BlockState state, BlockPos pos) {
      Block block = state.m_60734_();
      // The game also refuses to move a block off the lowest or highest buildable layer out of the
      // world; only the range is checked here.
      if (pos.m_123342_() < this.level.m_141937_() || pos.m_123342_() >= this.level.m_151558_() || !this.level.m_6857_().m_61937_(pos)
            || block == Blocks.f_50080_ || block == Blocks.f_50723_ || block == Blocks.f_50724_
            || state.m_60800_(this.level, pos) == -1.0F || state.m_155947_()) {
         return false;
      }
      // PUSH_ONLY passes here in both directions; the game lets such blocks be pushed but not
      // pulled.
      return block instanceof PistonBaseBlock ? !state.m_61143_(PistonBaseBlock.f_60153_) : state.m_60811_() != PushReaction.BLOCK;
   }

   public List<BlockPos> m_60436_() {
      return this.toPush;
   }

   public List<BlockPos> m_60437_() {
      return this.toDestroy;
   }
}
