// Stand-in for Minecraft 1.18.2 (not the game's code): what a block is made of, and how pistons treat it.
package net.minecraft.world.level.material;

public class Material {
   public static final Material f_76283_ = new Material(PushReaction.BLOCK);
   private final PushReaction pushReaction;

   public Material(PushReaction pushReaction) {
      this.pushReaction = pushReaction;
   }

   public PushReaction getPushReaction() {
      return this.pushReaction;
   }
}
