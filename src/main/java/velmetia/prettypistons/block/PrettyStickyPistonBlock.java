/*
 * Sticky piston base: passes true for sticky along with the material pair.
 */
package velmetia.prettypistons.block;

import net.minecraft.world.level.block.Block;

public class PrettyStickyPistonBlock extends PrettyPistonBaseBlock {
   public PrettyStickyPistonBlock(Block baseMaterial, Block headMaterial) {
      super(true, baseMaterial, headMaterial);
   }
}
