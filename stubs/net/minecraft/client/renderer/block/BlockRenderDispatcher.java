// Stand-in for Minecraft 1.18.2 (not the game's code): draws blocks; nothing is drawn here.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
