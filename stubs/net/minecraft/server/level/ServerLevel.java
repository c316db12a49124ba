// Stand-in for Minecraft 1.18.2 (not the game's code): the server's level.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
   public ServerLevel() {
      super(false);
   }

   public boolean m_8874_() {
      return this.handlingTick;
   }
}
