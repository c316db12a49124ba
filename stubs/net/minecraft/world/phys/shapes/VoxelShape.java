// Stand-in for Minecraft 1.18.2 (not the game's code): a shape as one box, or empty.
package net.minecraft.world.phys.shapes;

import java.util.Arrays;

public class VoxelShape {
   /** minX, minY, minZ, maxX, maxY, maxZ; empty when null. */
   private final double[] box;

   VoxelShape(double[] box) {
      this.box = box;
   }

   public VoxelShape m_83216_(double x, double y, double z) {
      return this.box == null ? this : new VoxelShape(new double[] {this.box[0] + x, this.box[1] + y, this.box[2] + z, this.box[3] + x, this.box[4] + y, this.box[5] + z});
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof VoxelShape shape && Arrays.equals(shape.box, this.box);
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(this.box);
   }

   @Override
   public String toString() {
      return this.box == null ? "empty" : Arrays.toString(this.box);
   }
}
