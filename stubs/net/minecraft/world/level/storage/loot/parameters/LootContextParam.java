// Stand-in for Minecraft 1.18.2 (not the game's code): a typed key of a loot context.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
}
