// Stand-in for Minecraft 1.18.2 (not the game's code): the sound category the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
   BLOCKS;
}
