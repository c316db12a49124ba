// Stand-in for Minecraft 1.18.2 (not the game's code): a piston base's properties; its moves are the mod's own.
package net.minecraft.world.level.block.piston;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class PistonBaseBlock extends DirectionalBlock {
   public static final Property<Boolean> f_60153_ = new Property<>("extended", true, false);

   /**
    * sticky is ignored here; the game's piston base keeps it.
    */
   public PistonBaseBlock(boolean sticky, Properties properties) {
      super(properties);
      this.registerDefaultState(new BlockState(this, Map.of(f_52588_, Direction.NORTH, f_60153_, false)));
   }
}
