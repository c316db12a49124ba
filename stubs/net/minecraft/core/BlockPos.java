// Stand-in for Minecraft 1.18.2 (not the game's code): an immutable block position.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos {
   private final int x;
   private final int y;
   private final int z;

   public BlockPos(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public BlockPos(Vec3 vec) {
      this((int)Math.floor(vec.f_82479_), (int)Math.floor(vec.f_82480_), (int)Math.floor(vec.f_82481_));
   }

   public int m_123341_() {
      return this.x;
   }

   public int m_123342_() {
      return this.y;
   }

   public int m_123343_() {
      return this.z;
   }

   /**
    * Always makes a new position, even for a zero offset, where Minecraft returns this; compare
    * with equals, not ==.
    */
   public BlockPos m_142082_(int dx, int dy, int dz) {
      return new BlockPos(this.x + dx, this.y + dy, this.z + dz);
   }

   public BlockPos m_5484_(Direction direction, int distance) {
      return this.m_142082_(direction.m_122429_() * distance, direction.m_122430_() * distance, direction.m_122431_() * distance);
   }

   public BlockPos m_142300_(Direction direction) {
      return this.m_5484_(direction, 1);
   }

   public BlockPos m_7494_() {
      return this.m_142300_(Direction.UP);
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof BlockPos pos && pos.x == this.x && pos.y == this.y && pos.z == this.z;
   }

   @Override
   public int hashCode() {
      return (this.y + this.z * 31) * 31 + this.x;
   }

   @Override
   public String toString() {
      return "BlockPos{x=" + this.x + ", y=" + this.y + ", z=" + this.z + "}";
   }
}
