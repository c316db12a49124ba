// Stand-in for Minecraft 1.18.2 (not the game's code): a pack read from a folder.
package net.minecraft.server.packs;

import java.io.File;

public class FolderPackResources implements PackResources {
   private final File folder;

   public FolderPackResources(File folder) {
      this.folder = folder;
   }

   public File getFolder() {
      return this.folder;
   }
}
