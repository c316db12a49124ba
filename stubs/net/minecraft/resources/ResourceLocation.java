// Stand-in for Minecraft 1.18.2 (not the game's code): a namespaced id, "minecraft" when none is given.
package net.minecraft.resources;

import net.minecraft.ResourceLocationException;

public class ResourceLocation {
   private final String namespace;
   private final String path;

   public ResourceLocation(String id) {
      // An id such as ":stone" keeps an empty namespace here, while Minecraft falls back to
      // minecraft.
      this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
   }

   public ResourceLocation(String namespace, String path) {
      if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_.\\-/]*")) {
         throw new ResourceLocationException("Non [a-z0-9_.-/] character in id " + namespace + ":" + path);
      }
      this.namespace = namespace;
      this.path = path;
   }

   public String m_135815_() {
      return this.path;
   }

   @Override
   public String toString() {
      return this.namespace + ":" + this.path;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof ResourceLocation && other.toString().equals(this.toString());
   }

   @Override
   public int hashCode() {
      return this.toString().hashCode();
   }
}
