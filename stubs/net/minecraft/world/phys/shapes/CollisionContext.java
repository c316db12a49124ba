// Stand-in for Minecraft 1.18.2 (not the game's code): who asks for a collision shape; nothing here reads it.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
