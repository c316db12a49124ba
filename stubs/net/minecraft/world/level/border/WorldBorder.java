// Stand-in for Minecraft 1.18.2 (not the game's code): the world's border, at its default size.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
   private static final int HALF_SIZE = 29999984;

   public boolean m_61937_(BlockPos pos) {
      return Math.abs(pos.m_123341_() + 0.5D) < HALF_SIZE && Math.abs(pos.m_123343_() + 0.5D) < HALF_SIZE;
   }
}
