// Stand-in for Minecraft 1.18.2 (not the game's code): the client, with its game directory.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;

public class Minecraft {
   private static Minecraft instance;
   public final File f_91069_;
   private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

   /**
    * Built from a directory alone; the game's Minecraft takes a GameConfig.
    */
   public Minecraft(File gameDirectory) {
      this.f_91069_ = gameDirectory;
      instance = this;
   }

   public static Minecraft m_91087_() {
      return instance;
   }

   public BlockRenderDispatcher m_91289_() {
      return this.blockRenderer;
   }
}
