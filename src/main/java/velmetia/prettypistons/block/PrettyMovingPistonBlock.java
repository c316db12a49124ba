/*
 * Moving-piston block tied to one base and head material pair. Ticking, removal, drops and
 * collision are all handed to the PrettyPistonMovingBlockEntity at the block's position. When no
 * such entity is there, drops are empty and collision uses a fixed shape from Shapes. The static
 * factory builds that entity from the same materials and motion data.
 */
package velmetia.prettypistons.block;

import velmetia.prettypistons.block.entity.PrettyPistonMovingBlockEntity;
import velmetia.prettypistons.registries.BlockEntityTypeRegistry;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.piston.MovingPistonBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PrettyMovingPistonBlock extends MovingPistonBlock {

   /**
    * Captured by the ticker so that each instance passes its own pair into the static tick.
    */
   private final Block baseMaterial;
   private final Block headMaterial;

   public PrettyMovingPistonBlock(Block baseMaterial, Block headMaterial) {
      // The properties are identical for every material pair. Only the stored materials differ
      // between instances.
      super(Properties.m_60939_(Material.f_76283_).m_60978_(1.5f).m_60993_());
      this.baseMaterial = baseMaterial;
      this.headMaterial = headMaterial;
   }

   @Override
   @Nullable
   public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState,
         BlockEntityType<T> blockEntityType) {
      // The lambda forwards the tick arguments, together with this block's materials, to the
      // static tick method.
      BlockEntityTicker<PrettyPistonMovingBlockEntity> blockEntityTicker = (tickLevel, tickPos, tickState, tickEntity) -> {
         PrettyPistonMovingBlockEntity.tick(baseMaterial, headMaterial, tickLevel, tickPos, tickState, tickEntity);
      };
      // Hands the ticker to the inherited helper along with both the requested type and the
      // registered moving type, which ties it to this mod's moving block entity type.
      return m_152132_(blockEntityType, BlockEntityTypeRegistry.PRETTY_PISTON_MOVING.get(),
            blockEntityTicker);
   }

   @Override
   public void m_6810_(BlockState oldBlockState, Level level, BlockPos blockPos, BlockState newBlockState,
         boolean isMoving) {
      // Returns early when the first call reports the old state as the new state's block. In that
      // case finalTick is skipped.
      if (oldBlockState.m_60713_(newBlockState.m_60734_())) return;
      BlockEntity blockEntity = level.m_7702_(blockPos);
      if (blockEntity instanceof PrettyPistonMovingBlockEntity prettyPistonTile)
         prettyPistonTile.finalTick();
   }

   @Override
   public List<ItemStack> m_7381_(BlockState blockState, LootContext.Builder lootCtxBuilder) {
      // Reads the level and the origin position from the loot builder to locate the moving block
      // entity.
      PrettyPistonMovingBlockEntity prettyPistonTile = getBlockEntity(lootCtxBuilder.m_78962_(),
            new BlockPos(lootCtxBuilder.m_78970_(LootContextParams.f_81460_)));
      if (prettyPistonTile == null) return Collections.emptyList();
      // Drops come from the state being moved, not from this block itself.
      return prettyPistonTile.getMovedState().m_60724_(lootCtxBuilder);
   }

   @Override
   public VoxelShape m_5939_(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos,
         CollisionContext collisionContext) {
      PrettyPistonMovingBlockEntity prettyPistonTile = getBlockEntity(blockGetter, blockPos);
      // The shape comes from the block entity when one is present. Otherwise it falls back to the
      // fixed shape.
      return prettyPistonTile != null ? prettyPistonTile.getCollisionShape(blockGetter, blockPos)
            : Shapes.m_83040_();
   }

   @Nullable
   private PrettyPistonMovingBlockEntity getBlockEntity(BlockGetter blockGetter, BlockPos blockPos) {
      BlockEntity blockEntity = blockGetter.m_7702_(blockPos);
      // Yields null when the position has no block entity or holds one of another type.
      return blockEntity instanceof PrettyPistonMovingBlockEntity prettyPistonTile ? prettyPistonTile : null;
   }

   public static BlockEntity newMovingBlockEntity(Block baseMaterial, Block headMaterial, BlockPos blockPos,
         BlockState movingBlockState, BlockState movedState, Direction direction, boolean extending,
         boolean isSourcePiston) {
      // Forwards every argument unchanged to the block entity constructor.
      return new PrettyPistonMovingBlockEntity(baseMaterial, headMaterial, blockPos, movingBlockState,
            movedState, direction, extending, isSourcePiston);
   }
}
