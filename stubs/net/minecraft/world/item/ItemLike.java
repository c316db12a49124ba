// Stand-in for Minecraft 1.18.2 (not the game's code): anything that stands for an item.
package net.minecraft.world.item;

public interface ItemLike {
   Item m_5456_();
}
