// Stand-in for Minecraft 1.18.2 (not the game's code): a sound; nothing is played here.
package net.minecraft.sounds;

/**
 * No sound location is kept here, unlike Minecraft's.
 */
public class SoundEvent {
}
