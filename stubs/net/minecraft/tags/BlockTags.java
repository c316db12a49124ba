// Stand-in for Minecraft 1.18.2 (not the game's code): the block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
   public static final TagKey<Block> f_13076_ = new TagKey<>();
   public static final TagKey<Block> f_13088_ = new TagKey<>();
}
