// Stand-in for Minecraft 1.18.2 (not the game's code): one item, as held or dropped.
package net.minecraft.world.item;

public class ItemStack {
   private final Item item;

   public ItemStack(ItemLike item) {
      this.item = item.m_5456_();
   }

   public Item m_41720_() {
      return this.item;
   }
}
