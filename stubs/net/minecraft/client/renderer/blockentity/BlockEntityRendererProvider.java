// Stand-in for Minecraft 1.18.2 (not the game's code): makes a block entity renderer.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
   BlockEntityRenderer<T> create(BlockEntityRendererProvider.Context context);

   class Context {
      private final BlockRenderDispatcher blockRenderDispatcher;

      /**
       * Minecraft's context also carries the block entity render dispatcher, entity models and
       * font; only this dispatcher is kept here.
       */
      public Context(BlockRenderDispatcher blockRenderDispatcher) {
         this.blockRenderDispatcher = blockRenderDispatcher;
      }

      public BlockRenderDispatcher m_173584_() {
         return this.blockRenderDispatcher;
      }
   }
}
