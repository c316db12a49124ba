// Stand-in for Minecraft 1.18.2 (not the game's code): a block that has a block entity.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike the game's class, this stub does not implement EntityBlock, so subclasses are not
 * required to supply a block entity factory.
 */
public abstract class BaseEntityBlock extends Block {
   protected BaseEntityBlock(Properties properties) {
      super(properties);
   }

   @Nullable
   public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
      return null;
   }

   @Nullable
   @SuppressWarnings("unchecked")
   protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(BlockEntityType<A> givenType, BlockEntityType<E> expectedType, BlockEntityTicker<? super E> ticker) {
      return expectedType == givenType ? (BlockEntityTicker<A>)ticker : null;
   }
}
