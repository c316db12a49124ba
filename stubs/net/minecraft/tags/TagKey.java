// Stand-in for Minecraft 1.18.2 (not the game's code): a named tag and what is in it; no tag data is loaded here.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

public class TagKey<T> {
   /**
    * Members are held in this set here; Minecraft's TagKey is only a registry and a name.
    */
   public final Set<T> values = new HashSet<>();
}
