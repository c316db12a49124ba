// Stand-in for Minecraft 1.18.2 (not the game's code): thrown for an id with a character an id can't hold.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
   public ResourceLocationException(String message) {
      super(message);
   }
}
