// Stand-in for Minecraft 1.18.2 (not the game's code): how a block reacts to a piston.
package net.minecraft.world.level.material;

public enum PushReaction {
   NORMAL,
   DESTROY,
   BLOCK,
   IGNORE,
   PUSH_ONLY;
}
