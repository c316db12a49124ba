// Stand-in for Minecraft 1.18.2 (not the game's code): where a pack comes from.
package net.minecraft.server.packs.repository;

public interface PackSource {
   PackSource f_10528_ = new PackSource() {
   };
}
