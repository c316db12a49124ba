// Stand-in for Minecraft 1.18.2 (not the game's code): a piston head's properties.
package net.minecraft.world.level.block.piston;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.PistonType;
import net.minecraft.world.level.block.state.properties.Property;

public class PistonHeadBlock extends DirectionalBlock {
   public static final Property<PistonType> f_60235_ = new Property<>("type", PistonType.values());
   public static final Property<Boolean> f_60236_ = new Property<>("short", true, false);

   public PistonHeadBlock(Properties properties) {
      super(properties);
      this.registerDefaultState(new BlockState(this, Map.of(f_52588_, Direction.NORTH, f_60235_, PistonType.DEFAULT, f_60236_, false)));
   }
}
