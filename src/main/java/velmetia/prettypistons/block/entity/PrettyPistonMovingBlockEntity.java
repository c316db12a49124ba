/*
 * Holds one block that a piston is moving, with the moved state, the piston's facing, the
 * direction of the move and whether this spot is the piston itself. The static tick moves progress
 * on by half per call, and on the call after it reaches 1, finish removes this entity and sets the
 * moved state, but only if the pair's moving block still stands there. finalTick does the same at
 * once. The offset getters turn the interpolated progress into a translation along the facing,
 * which getCollisionShape applies to the moved state's shape.
 */
package velmetia.prettypistons.block.entity;

import velmetia.prettypistons.PrettyPistonsMod;
import velmetia.prettypistons.api.PrettyPistonsAPI;
import velmetia.prettypistons.api.misc.PistonBlockType;
import velmetia.prettypistons.registries.BlockEntityTypeRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Stands where a block is being moved by a pretty piston, for every material pair alike: the pair
 * is kept in baseMaterial and headMaterial, and the moved state is put back once the move is done.
 */
public class PrettyPistonMovingBlockEntity extends BlockEntity {
   /**
    * The factory in createEntityType passes null for both, so only entities built through the full
    * constructor carry their pair.
    */
   public final Block baseMaterial;
   public final Block headMaterial;
   private final BlockState movedState;
   private final Direction direction;
   private final boolean extending;
   private final boolean isSourcePiston;
   /**
    * progress is the value after the latest tick and progressO the value before it; getProgress
    * interpolates between the two.
    */
   private float progress;
   private float progressO;
   /**
    * Game time of the latest tick; only tick sets it, so it stays 0 until the first tick.
    */
   private long lastTicked;

   public PrettyPistonMovingBlockEntity(Block baseMaterial, Block headMaterial, BlockPos pos, BlockState movingBlockState, BlockState movedState, Direction direction, boolean extending, boolean isSourcePiston) {
      super(BlockEntityTypeRegistry.PRETTY_PISTON_MOVING.get(), pos, movingBlockState);
      this.baseMaterial = baseMaterial;
      this.headMaterial = headMaterial;
      this.movedState = movedState;
      this.direction = direction;
      this.extending = extending;
      this.isSourcePiston = isSourcePiston;
   }

   /**
    * Valid for the moving blocks of every pair, so it can only be built after block registration.
    */
   public static BlockEntityType<PrettyPistonMovingBlockEntity> createEntityType() {
      // The factory entity gets null materials, air as its moved state, DOWN and no extension, and
      // keeps them, since these fields are final. The type accepts only the blocks
      // movingBlocksList returns and is built with no data fixer type.
      return BlockEntityType.Builder.<PrettyPistonMovingBlockEntity>m_155273_((pos, state) -> new PrettyPistonMovingBlockEntity(null, null, pos, state, Blocks.f_50016_.m_49966_(), Direction.DOWN, false, false), PrettyPistonsMod.movingBlocksList()).m_58966_(null);
   }

   /**
    * Moves the block on by half a block each tick. The tick after the move is complete finishes
    * it.
    */
   public static void tick(Block baseMaterial, Block headMaterial, Level level, BlockPos pos, BlockState state, PrettyPistonMovingBlockEntity blockEntity) {
      blockEntity.lastTicked = level.m_46467_();
      blockEntity.progressO = blockEntity.progress;
      // progressO holds the value from before this tick, so finishing waits one tick after
      // progress reaches 1: from 0 the ticks give 0.5, then 1.0, and the third tick finishes.
      if (blockEntity.progressO >= 1.0F) {
         blockEntity.finish(baseMaterial, headMaterial);
      } else {
         // Math.min keeps progress at 1 at most, so offsets never pass the block's own position.
         blockEntity.progress = Math.min(blockEntity.progress + 0.5F, 1.0F);
      }
   }

   public void finalTick() {
      // Without a level nothing happens; otherwise both values jump to 1, so getProgress reads 1
      // for any partial tick before finishing.
      if (this.f_58857_ != null) {
         this.progressO = this.progress = 1.0F;
         this.finish(this.baseMaterial, this.headMaterial);
      }
   }

   /**
    * Removes this entity, and puts the moved state in its place unless the moving block there has
    * already been replaced.
    */
   private void finish(Block baseMaterial, Block headMaterial) {
      // The entity is taken out first, so it is gone even when the check below finds another block
      // and places nothing.
      this.f_58857_.m_46747_(this.f_58858_);
      this.m_7651_();
      Block moving = PrettyPistonsAPI.getPistonBlock(baseMaterial, headMaterial, PistonBlockType.MOVING);
      // If the spot holds anything but the pair's moving block, for example a block set there
      // during the move, that block stays and the moved state is not placed.
      if (this.f_58857_.m_8055_(this.f_58858_).m_60713_(moving)) {
         // Adjusts the moved state to its current neighbours, so blocks that connect to others fit
         // where they land.
         BlockState blockState = Block.m_49931_(this.movedState, this.f_58857_, this.f_58858_);
         // Flag 67 is 1 + 2 + 64: update neighbours, send the change to clients, and mark the
         // change as made by a piston.
         this.f_58857_.m_7731_(this.f_58858_, blockState, 67);
         // Fires a neighbour change at the spot itself, so the block that just landed reacts to
         // its surroundings at once.
         this.f_58857_.m_46586_(this.f_58858_, blockState.m_60734_(), this.f_58858_);
      }
   }

   public Direction getDirection() {
      return this.direction;
   }

   public Direction getMovementDirection() {
      // A retracting move goes against the facing: a piston facing EAST that retracts gives WEST.
      return this.extending ? this.direction : this.direction.m_122424_();
   }

   public boolean isExtending() {
      return this.extending;
   }

   public boolean isSourcePiston() {
      return this.isSourcePiston;
   }

   public BlockState getMovedState() {
      return this.movedState;
   }

   public long getLastTicked() {
      return this.lastTicked;
   }

   public float getProgress(float partialTick) {
      // With progressO 0.5, progress 1 and partialTick 0.5, the result is 0.5 + 0.5 × 0.5 = 0.75.
      return this.progressO + (this.progress - this.progressO) * partialTick;
   }

   /**
    * The offsets go along the piston's facing: at progress 0 the block is drawn where it came
    * from, at 1 at its own position.
    */
   public float getXOff(float partialTick) {
      return this.direction.m_122429_() * this.getExtendedProgress(partialTick);
   }

   public float getYOff(float partialTick) {
      return this.direction.m_122430_() * this.getExtendedProgress(partialTick);
   }

   public float getZOff(float partialTick) {
      return this.direction.m_122431_() * this.getExtendedProgress(partialTick);
   }

   private float getExtendedProgress(float partialTick) {
      // Extending runs from -1 up to 0 and retracting from 1 down to 0, so the offset always ends
      // at 0; extending east at progress 0.5 gives an x offset of -0.5.
      return this.extending ? this.getProgress(partialTick) - 1.0F : 1.0F - this.getProgress(partialTick);
   }

   public VoxelShape getCollisionShape(BlockGetter blockGetter, BlockPos blockPos) {
      // A partial tick of 1 uses the latest tick's progress: one tick into an eastward extension,
      // a full cube is shifted by -0.5 on x.
      return this.movedState.m_60812_(blockGetter, blockPos).m_83216_(this.getXOff(1.0F), this.getYOff(1.0F), this.getZOff(1.0F));
   }
}
