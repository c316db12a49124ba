// Stand-in for Minecraft 1.18.2 (not the game's code): where drawn vertices go; nothing is drawn here.
package net.minecraft.client.renderer;

/**
 * No getBuffer, unlike the game's.
 */
public interface MultiBufferSource {
}
