/*
 * Non-sticky piston base: passes false for sticky along with the material pair.
 */
package velmetia.prettypistons.block;

import net.minecraft.world.level.block.Block;

public class PrettyPistonBlock extends PrettyPistonBaseBlock {
   public PrettyPistonBlock(Block baseMaterial, Block headMaterial) {
      super(false, baseMaterial, headMaterial);
   }
}
