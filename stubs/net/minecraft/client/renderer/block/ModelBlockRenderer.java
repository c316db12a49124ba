// Stand-in for Minecraft 1.18.2 (not the game's code): block model drawing; nothing is drawn or cached here.
package net.minecraft.client.renderer.block;

public class ModelBlockRenderer {
   public static void m_111000_() {
   }

   public static void m_111077_() {
   }
}
