// Stand-in for Minecraft 1.18.2 (not the game's code): a living entity, such as one that places a block.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
}
