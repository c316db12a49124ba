// Stand-in for Minecraft 1.18.2 (not the game's code): piglins' reactions; there are no piglins here.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.player.Player;

public class PiglinAi {
   /**
    * Does nothing here; Minecraft angers the piglins near the player.
    */
   public static void m_34873_(Player player, boolean angerOnlyIfCanSee) {
   }
}
