// Stand-in for Minecraft 1.18.2 (not the game's code): the empty shape and the full block.
package net.minecraft.world.phys.shapes;

public class Shapes {
   private static final VoxelShape EMPTY = new VoxelShape(null);
   private static final VoxelShape BLOCK = new VoxelShape(new double[] {0, 0, 0, 1, 1, 1});

   public static VoxelShape m_83040_() {
      return EMPTY;
   }

   public static VoxelShape m_83144_() {
      return BLOCK;
   }
}
