// Stand-in for Minecraft 1.18.2 (not the game's code): where a pack's files are read from.
package net.minecraft.server.packs;

public interface PackResources {
}
