// Stand-in for Minecraft 1.18.2 (not the game's code): the type of a piston head.
package net.minecraft.world.level.block.state.properties;

public enum PistonType {
   DEFAULT("normal"),
   STICKY("sticky");

   private final String name;

   PistonType(String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      return this.name;
   }
}
