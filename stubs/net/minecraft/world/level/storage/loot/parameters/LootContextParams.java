// Stand-in for Minecraft 1.18.2 (not the game's code): the loot context keys the mod reads.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.phys.Vec3;

public class LootContextParams {
   public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>();
}
