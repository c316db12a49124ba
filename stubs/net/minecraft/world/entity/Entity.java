// Stand-in for Minecraft 1.18.2 (not the game's code): something in the world that is not a block.
package net.minecraft.world.entity;

public class Entity {
}
