// Stand-in for Forge (not Forge's code): Forge's piston events; no other mod is here to cancel a move.
package net.minecraftforge.event;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class ForgeEventFactory {
   public static boolean onPistonMovePre(Level level, BlockPos pos, Direction direction, boolean extending) {
      return false;
   }

   public static void onPistonMovePost(Level level, BlockPos pos, Direction direction, boolean extending) {
   }
}
