// Stand-in for Minecraft 1.18.2 (not the game's code): the six directions, in 3D data value order.
package net.minecraft.core;

public enum Direction {
   DOWN(0, -1, 0),
   UP(0, 1, 0),
   NORTH(0, 0, -1),
   SOUTH(0, 0, 1),
   WEST(-1, 0, 0),
   EAST(1, 0, 0);

   private final int stepX;
   private final int stepY;
   private final int stepZ;

   Direction(int stepX, int stepY, int stepZ) {
      this.stepX = stepX;
      this.stepY = stepY;
      this.stepZ = stepZ;
   }

   public Direction m_122424_() {
      return values()[this.ordinal() ^ 1];
   }

   public int m_122429_() {
      return this.stepX;
   }

   public int m_122430_() {
      return this.stepY;
   }

   public int m_122431_() {
      return this.stepZ;
   }

   public int m_122411_() {
      return this.ordinal();
   }

   public static Direction m_122376_(int index) {
      return values()[Math.abs(index % 6)];
   }

   /** Printed as in blockstate files, e.g. "north". */
   @Override
   public String toString() {
      return this.name().toLowerCase();
   }
}
