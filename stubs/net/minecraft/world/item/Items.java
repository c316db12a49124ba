// Stand-in for Minecraft 1.18.2 (not the game's code): the game's items that the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
   public static final Item f_42416_ = register("iron_ingot");
   public static final Item f_42451_ = register("redstone");
   public static final Item f_42518_ = register("slime_ball");

   private static Item register(String name) {
      Item item = new Item(new Item.Properties()).setRegistryName(new ResourceLocation(name));
      ForgeRegistries.ITEMS.register(item);
      return item;
   }
}
