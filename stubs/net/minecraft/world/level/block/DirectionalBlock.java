// Stand-in for Minecraft 1.18.2 (not the game's code): a block that faces one of six directions.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class DirectionalBlock extends Block {
   public static final Property<Direction> f_52588_ = new Property<>("facing", Direction.values());

   protected DirectionalBlock(Properties properties) {
      super(properties);
   }
}
