// Stand-in for Minecraft 1.18.2 (not the game's code): a pack the game may load.
package net.minecraft.server.packs.repository;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

public class Pack {
   private final String id;
   private final Supplier<PackResources> resources;

   /**
    * Only the id and resources are kept here; Minecraft's Pack also keeps the other arguments.
    */
   public Pack(String id, Component title, boolean required, Supplier<PackResources> resources, PackMetadataSection metadata, Pack.Position position, PackSource source, boolean hidden) {
      this.id = id;
      this.resources = resources;
   }

   public String getId() {
      return this.id;
   }

   public PackResources open() {
      return this.resources.get();
   }

   public enum Position {
      TOP,
      BOTTOM;
   }

   @FunctionalInterface
   public interface PackConstructor {
      Pack create(String id, Component title, boolean required, Supplier<PackResources> resources, PackMetadataSection metadata, Pack.Position position, PackSource source, boolean hidden);
   }
}
