// Stand-in for Minecraft 1.18.2 (not the game's code): a pack's description and format.
package net.minecraft.server.packs.metadata.pack;

import net.minecraft.network.chat.Component;

public class PackMetadataSection {
   /**
    * Both arguments are dropped here; Minecraft keeps them for its getters.
    */
   public PackMetadataSection(Component description, int packFormat) {
   }
}
