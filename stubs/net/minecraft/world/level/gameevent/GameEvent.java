// Stand-in for Minecraft 1.18.2 (not the game's code): the game events the mod sends; nothing listens here.
package net.minecraft.world.level.gameevent;

public class GameEvent {
   public static final GameEvent f_157775_ = new GameEvent();
   public static final GameEvent f_157774_ = new GameEvent();
   public static final GameEvent f_157794_ = new GameEvent();
}
