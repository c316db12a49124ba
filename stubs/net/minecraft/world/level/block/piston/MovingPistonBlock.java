// Stand-in for Minecraft 1.18.2 (not the game's code): the block that stands where a block is being moved.
package net.minecraft.world.level.block.piston;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.PistonType;
import net.minecraft.world.level.block.state.properties.Property;

public class MovingPistonBlock extends BaseEntityBlock {
   public static final Property<Direction> f_60046_ = PistonHeadBlock.f_52588_;
   public static final Property<PistonType> f_60047_ = PistonHeadBlock.f_60235_;

   public MovingPistonBlock(Properties properties) {
      super(properties);
      this.registerDefaultState(new BlockState(this, Map.of(f_60046_, Direction.NORTH, f_60047_, PistonType.DEFAULT)));
   }
}
