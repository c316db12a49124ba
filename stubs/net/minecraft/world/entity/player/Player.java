// Stand-in for Minecraft 1.18.2 (not the game's code): a player and what it may do.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
   private final Abilities abilities = new Abilities();

   public Abilities m_150110_() {
      return this.abilities;
   }
}
