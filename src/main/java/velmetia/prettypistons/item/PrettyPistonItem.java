/*
 * Block item for piston blocks; its properties pass CreativeModeTab.f_40751_ to m_41491_.
 */
package velmetia.prettypistons.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class PrettyPistonItem extends BlockItem {
    public PrettyPistonItem(Block block) {
        super(block, new Item.Properties().m_41491_(CreativeModeTab.f_40751_));
    }
}
