/*
 * Runs a piston base whose head, moving block and normal and sticky variants are all looked up
 * through PrettyPistonsAPI from its baseMaterial and headMaterial pair. Placement, neighbor
 * changes and replacement all lead to checkIfExtend. It compares getNeighborSignal with the
 * f_60153_ property and passes action 0, 1 or 2 to m_7696_, and m_8133_ carries out those action
 * codes. Extending, and a sticky pull on retraction, go through moveBlocks, which relies on
 * PistonStructureResolver for the lists of blocks to push and destroy. The static isPushable
 * decides whether a sticky retraction may pull the block beyond the head.
 */
package velmetia.prettypistons.block;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import velmetia.prettypistons.api.PrettyPistonsAPI;
import velmetia.prettypistons.api.misc.PistonBlockType;
import velmetia.prettypistons.block.entity.PrettyPistonMovingBlockEntity;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.piston.MovingPistonBlock;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonHeadBlock;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.PistonType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.event.ForgeEventFactory;

public class PrettyPistonBaseBlock extends PistonBaseBlock {
   /**
    * Returns false for every state; it is passed once to the block properties in the constructor.
    */
   private static final BlockBehaviour.StatePredicate NEVER = (blockState, blockGetter, blockPos) -> false;
   /**
    * True only while the state's f_60153_ property is false, so the two property checks given this
    * predicate follow that flag.
    */
   private static final BlockBehaviour.StatePredicate STATE_BASED = (blockState, blockGetter, blockPos) -> !blockState.m_61143_(f_60153_);
   private final boolean isSticky;
   /**
    * baseMaterial and headMaterial together select which head, moving, normal and sticky blocks
    * belong to this piston; every PrettyPistonsAPI lookup in this class passes the pair unchanged.
    */
   private final Block baseMaterial;
   private final Block headMaterial;

   /**
    * sticky goes both to the superclass and into isSticky, which this class reads on its own to
    * pick the PistonType and to decide whether retraction pulls.
    */
   public PrettyPistonBaseBlock(boolean sticky, Block baseMaterial, Block headMaterial) {
      super(sticky, Properties.m_60939_(Material.f_76283_).m_60978_(1.5F).m_60924_(NEVER).m_60960_(STATE_BASED).m_60971_(STATE_BASED));
      this.isSticky = sticky;
      this.baseMaterial = baseMaterial;
      this.headMaterial = headMaterial;
   }

   /**
    * Runs the extend check only when level.f_46443_ is false; other cases do nothing.
    */
   public void m_6402_(Level level, BlockPos blockPos, BlockState blockState, LivingEntity entity, ItemStack itemStack) {
      if (!level.f_46443_) {
         this.checkIfExtend(level, blockPos, blockState);
      }
   }

   public void m_6861_(BlockState blockState, Level level, BlockPos blockPos, Block block, BlockPos neighborPos, boolean isMoving) {
      if (!level.f_46443_) {
         this.checkIfExtend(level, blockPos, blockState);
      }
   }

   public void m_6807_(BlockState blockState, Level level, BlockPos blockPos, BlockState oldState, boolean isMoving) {
      // Reacts only when this block replaces a different one, and only if no block entity is at
      // the position yet.
      if (!oldState.m_60713_(blockState.m_60734_())) {
         if (!level.f_46443_ && level.m_7702_(blockPos) == null) {
            this.checkIfExtend(level, blockPos, blockState);
         }
      }
   }

   // action 0 extends the piston, actions 1 and 2 retract it
   public boolean m_8133_(BlockState blockState, Level level, BlockPos blockPos, int action, int param) {
      Direction facing = blockState.m_61143_(f_52588_);
      Block regular = PrettyPistonsAPI.getPistonBlock(this.baseMaterial, this.headMaterial, PistonBlockType.NORMAL);
      Block sticky = PrettyPistonsAPI.getPistonBlock(this.baseMaterial, this.headMaterial, PistonBlockType.STICKY);
      Block moving = PrettyPistonsAPI.getPistonBlock(this.baseMaterial, this.headMaterial, PistonBlockType.MOVING);
      // When level.f_46443_ is false, the queued action is checked against the current signal
      // again. A retraction that arrives while the piston is powered only sets f_60153_ back to
      // true and returns false, and an extension that arrives after the power is gone is dropped.
      if (!level.f_46443_) {
         boolean powered = this.getNeighborSignal(level, blockPos, facing);
         if (powered && (action == 1 || action == 2)) {
            level.m_7731_(blockPos, blockState.m_61124_(f_60153_, true), 2);
            return false;
         }

         if (!powered && action == 0) {
            return false;
         }
      }

      if (action == 0) {
         // Forge may cancel the move before anything changes; returning false then leaves the
         // world untouched.
         if (ForgeEventFactory.onPistonMovePre(level, blockPos, facing, true)) {
            return false;
         }

         // The base state is only updated after moveBlocks succeeds, so a blocked push leaves the
         // base as it was.
         if (!this.moveBlocks(level, blockPos, facing, true)) {
            return false;
         }

         level.m_7731_(blockPos, blockState.m_61124_(f_60153_, true), 67);
         level.m_5594_(null, blockPos, SoundEvents.f_12312_, SoundSource.BLOCKS, 0.5F, level.f_46441_.nextFloat() * 0.25F + 0.6F);
         level.m_151555_(GameEvent.f_157775_, blockPos);
      } else if (action == 1 || action == 2) {
         if (ForgeEventFactory.onPistonMovePre(level, blockPos, facing, false)) {
            return false;
         }

         // A moving block entity still sitting in front of the base is finished first, so its
         // block settles before the base becomes a moving block.
         BlockEntity frontBlockEntity = level.m_7702_(blockPos.m_142300_(facing));
         if (frontBlockEntity instanceof PrettyPistonMovingBlockEntity movingBlockEntity) {
            movingBlockEntity.finalTick();
         }

         // The base turns into this pair's moving block, and its entity carries a fresh base state
         // facing Direction.m_122376_(param & 7). param is the facing index that checkIfExtend
         // passed, and the mask keeps only its low three bits, e.g. 13 & 7 = 5.
         BlockState movingState = moving.m_49966_().m_61124_(MovingPistonBlock.f_60046_, facing).m_61124_(MovingPistonBlock.f_60047_, this.isSticky ? PistonType.STICKY : PistonType.DEFAULT);
         level.m_7731_(blockPos, movingState, 20);
         level.m_151523_(PrettyMovingPistonBlock.newMovingBlockEntity(this.baseMaterial, this.headMaterial, blockPos, movingState, this.m_49966_().m_61124_(f_52588_, Direction.m_122376_(param & 7)), facing, false, true));
         level.m_6289_(blockPos, movingState.m_60734_());
         movingState.m_60701_(level, blockPos, 2);
         if (this.isSticky) {
            // pullPos lies two blocks in front of the base, just past the head: facing steps
            // (1,0,0) from (0,64,0) give (2,64,0).
            BlockPos pullPos = blockPos.m_142082_(facing.m_122429_() * 2, facing.m_122430_() * 2, facing.m_122431_() * 2);
            BlockState pullState = level.m_8055_(pullPos);
            boolean pistonTicked = false;
            // If the block there is this pair's moving block, still extending in the same
            // direction, it is finished instead of pulled, and pistonTicked skips the pull below.
            if (pullState.m_60713_(moving)) {
               BlockEntity pullBlockEntity = level.m_7702_(pullPos);
               if (pullBlockEntity instanceof PrettyPistonMovingBlockEntity movingBlockEntity) {
                  if (movingBlockEntity.getDirection() == facing && movingBlockEntity.isExtending()) {
                     movingBlockEntity.finalTick();
                     pistonTicked = true;
                  }
               }
            }

            if (!pistonTicked) {
               // Only action 1 pulls. For action 2 the head position is just cleared, and so it is
               // for a block that is m_60795_, fails isPushable, or has a PushReaction other than
               // NORMAL and is not this pair's own normal or sticky piston.
               if (action != 1 || pullState.m_60795_() || !isPushable(pullState, level, pullPos, facing.m_122424_(), false, facing) || pullState.m_60811_() != PushReaction.NORMAL && !pullState.m_60713_(regular) && !pullState.m_60713_(sticky)) {
                  level.m_7471_(blockPos.m_142300_(facing), false);
               } else {
                  this.moveBlocks(level, blockPos, facing, false);
               }
            }
         } else {
            // A non-sticky piston never pulls; it only clears the head position.
            level.m_7471_(blockPos.m_142300_(facing), false);
         }

         level.m_5594_(null, blockPos, SoundEvents.f_12311_, SoundSource.BLOCKS, 0.5F, level.f_46441_.nextFloat() * 0.15F + 0.6F);
         level.m_151555_(GameEvent.f_157774_, blockPos);
      }

      // The post event runs with true only for action 0. An action value other than 0, 1 or 2
      // skips both branches but still reaches here and returns true.
      ForgeEventFactory.onPistonMovePost(level, blockPos, facing, action == 0);
      return true;
   }

   /**
    * Queues nothing when the signal and f_60153_ already agree, so repeated neighbor updates do
    * not queue duplicate actions.
    */
   private void checkIfExtend(Level level, BlockPos blockPos, BlockState blockState) {
      Direction facing = blockState.m_61143_(f_52588_);
      boolean powered = this.getNeighborSignal(level, blockPos, facing);
      Block moving = PrettyPistonsAPI.getPistonBlock(this.baseMaterial, this.headMaterial, PistonBlockType.MOVING);
      if (powered && !blockState.m_61143_(f_60153_)) {
         // Extension is queued only if the resolver reports that the push can happen; a blocked
         // piston stays as it is and does not queue anything.
         if ((new PistonStructureResolver(level, blockPos, facing, true)).m_60422_()) {
            level.m_7696_(blockPos, this, 0, facing.m_122411_());
         }
      } else if (!powered && blockState.m_61143_(f_60153_)) {
         BlockPos pullPos = blockPos.m_5484_(facing, 2);
         BlockState pullState = level.m_8055_(pullPos);
         int action = 1;
         // action becomes 2 when the block two ahead is this pair's moving block with the same
         // facing, and its entity is still extending and either under half progress, last ticked
         // on this game tick, or the ServerLevel m_8874_ check holds. m_8133_ then clears the head
         // position without pulling.
         if (pullState.m_60713_(moving) && pullState.m_61143_(f_52588_) == facing) {
            BlockEntity pullBlockEntity = level.m_7702_(pullPos);
            if (pullBlockEntity instanceof PrettyPistonMovingBlockEntity movingBlockEntity) {
               if (movingBlockEntity.isExtending() && (movingBlockEntity.getProgress(0.0F) < 0.5F || level.m_46467_() == movingBlockEntity.getLastTicked() || ((ServerLevel)level).m_8874_())) {
                  action = 2;
               }
            }
         }

         level.m_7696_(blockPos, this, action, facing.m_122411_());
      }

   }

   /**
    * Returns true at the first position where level.m_46616_ holds, in three passes: each side but
    * the front, the base itself on DOWN, then each side of the block above except DOWN. The last
    * pass reaches one block higher than the piston.
    */
   private boolean getNeighborSignal(Level level, BlockPos blockPos, Direction facing) {
      for (Direction side : Direction.values()) {
         if (side != facing && level.m_46616_(blockPos.m_142300_(side), side)) {
            return true;
         }
      }

      if (level.m_46616_(blockPos, Direction.DOWN)) {
         return true;
      } else {
         BlockPos abovePos = blockPos.m_7494_();

         for (Direction side : Direction.values()) {
            if (side != Direction.DOWN && level.m_46616_(abovePos.m_142300_(side), side)) {
               return true;
            }
         }

         return false;
      }
   }

   private boolean moveBlocks(Level level, BlockPos blockPos, Direction facing, boolean extend) {
      BlockPos headPos = blockPos.m_142300_(facing);
      Block head = PrettyPistonsAPI.getPistonBlock(this.baseMaterial, this.headMaterial, PistonBlockType.HEAD);
      Block moving = PrettyPistonsAPI.getPistonBlock(this.baseMaterial, this.headMaterial, PistonBlockType.MOVING);
      // On retraction this pair's head is replaced with air before the resolver runs, so the
      // resolver sees that position empty.
      if (!extend && level.m_8055_(headPos).m_60713_(head)) {
         level.m_7731_(headPos, Blocks.f_50016_.m_49966_(), 20);
      }

      PistonStructureResolver structureResolver = new PistonStructureResolver(level, blockPos, facing, extend);
      // A rejected structure returns false before any block is touched, so a failed move changes
      // nothing except the head removal above.
      if (!structureResolver.m_60422_()) {
         return false;
      } else {
         // vacated starts as every position whose block will move, mapped to its original state.
         // Positions that a moved block or the head lands on are removed, and what is left becomes
         // air.
         Map<BlockPos, BlockState> vacated = Maps.newHashMap();
         List<BlockPos> toPush = structureResolver.m_60436_();
         List<BlockState> toPushStates = Lists.newArrayList();

         for(int i = 0; i < toPush.size(); ++i) {
            BlockPos pushPos = toPush.get(i);
            BlockState pushState = level.m_8055_(pushPos);
            toPushStates.add(pushState);
            vacated.put(pushPos, pushState);
         }

         // affectedStates is filled with destroyed states first, then moved states, both in
         // reverse list order. The notify loops below read it back in exactly that order.
         List<BlockPos> toDestroy = structureResolver.m_60437_();
         BlockState[] affectedStates = new BlockState[toPush.size() + toDestroy.size()];
         Direction moveDirection = extend ? facing : facing.m_122424_();
         int stateIndex = 0;

         // Each destroyed block drops its items through m_49892_ together with its block entity,
         // which is read before the position is cleared.
         for(int i = toDestroy.size() - 1; i >= 0; --i) {
            BlockPos destroyPos = toDestroy.get(i);
            BlockState destroyState = level.m_8055_(destroyPos);
            BlockEntity destroyBlockEntity = destroyState.m_155947_() ? level.m_7702_(destroyPos) : null;
            m_49892_(destroyState, level, destroyPos, destroyBlockEntity);
            level.m_7731_(destroyPos, Blocks.f_50016_.m_49966_(), 18);
            if (!destroyState.m_204336_(BlockTags.f_13076_)) {
               level.m_142052_(destroyPos, destroyState);
            }

            affectedStates[stateIndex++] = destroyState;
         }

         // toPushStates holds states read before anything changed, so each moving block entity
         // gets the original state even if its old position was already overwritten.
         for(int i = toPush.size() - 1; i >= 0; --i) {
            BlockPos pushPos = toPush.get(i);
            BlockState pushState = level.m_8055_(pushPos);
            // pushPos now names the destination, one step along moveDirection: pushing east from
            // (3,64,0) gives (4,64,0), which is then no longer vacated.
            pushPos = pushPos.m_142300_(moveDirection);
            vacated.remove(pushPos);
            BlockState movingState = moving.m_49966_().m_61124_(f_52588_, facing);
            level.m_7731_(pushPos, movingState, 68);
            level.m_151523_(PrettyMovingPistonBlock.newMovingBlockEntity(this.baseMaterial, this.headMaterial, pushPos, movingState, toPushStates.get(i), facing, extend, false));
            affectedStates[stateIndex++] = pushState;
         }

         // On extension the head position also becomes a moving block whose entity holds a head
         // state with this piston's facing and type.
         if (extend) {
            BlockState headState = head.m_49966_().m_61124_(PistonHeadBlock.f_52588_, facing).m_61124_(PistonHeadBlock.f_60235_, this.isSticky ? PistonType.STICKY : PistonType.DEFAULT);
            BlockState movingState = moving.m_49966_().m_61124_(MovingPistonBlock.f_60046_, facing).m_61124_(MovingPistonBlock.f_60047_, this.isSticky ? PistonType.STICKY : PistonType.DEFAULT);
            vacated.remove(headPos);
            level.m_7731_(headPos, movingState, 68);
            level.m_151523_(PrettyMovingPistonBlock.newMovingBlockEntity(this.baseMaterial, this.headMaterial, headPos, movingState, headState, facing, true, true));
         }

         BlockState air = Blocks.f_50016_.m_49966_();

         // Every vacated position is set to air first, and the updates run in a separate pass, so
         // they only start once all of those positions are cleared.
         for(BlockPos vacatedPos : vacated.keySet()) {
            level.m_7731_(vacatedPos, air, 82);
         }

         for(Map.Entry<BlockPos, BlockState> entry : vacated.entrySet()) {
            BlockPos vacatedPos = entry.getKey();
            BlockState vacatedState = entry.getValue();
            vacatedState.m_60758_(level, vacatedPos, 2);
            air.m_60701_(level, vacatedPos, 2);
            air.m_60758_(level, vacatedPos, 2);
         }

         // stateIndex restarts so affectedStates is read back in the order it was filled.
         stateIndex = 0;

         for(int i = toDestroy.size() - 1; i >= 0; --i) {
            BlockState destroyState = affectedStates[stateIndex++];
            BlockPos destroyPos = toDestroy.get(i);
            destroyState.m_60758_(level, destroyPos, 2);
            level.m_46672_(destroyPos, destroyState.m_60734_());
         }

         // toPush.get(i) is the original position, not the destination, because pushPos was
         // reassigned only inside the earlier loop.
         for(int i = toPush.size() - 1; i >= 0; --i) {
            level.m_46672_(toPush.get(i), affectedStates[stateIndex++].m_60734_());
         }

         if (extend) {
            level.m_46672_(headPos, head);
         }

         return true;
      }
   }

   /**
    * Checks in order: the position must be inside the height range and the world border; air is
    * always pushable; three listed Blocks never are; the bottom row can't move DOWN and the top
    * row can't move UP. Ordinary blocks then face the hardness and push reaction rules, while two
    * listed Blocks and any PrettyPistonBaseBlock are refused only when f_60153_ is set. Anything
    * reaching the end is pushable only without a block entity.
    */
   public static boolean isPushable(BlockState blockState, Level level, BlockPos blockPos, Direction direction, boolean allowDestroy, Direction facing) {
      if (blockPos.m_123342_() >= level.m_141937_() && blockPos.m_123342_() <= level.m_151558_() - 1 && level.m_6857_().m_61937_(blockPos)) {
         if (blockState.m_60795_()) {
            return true;
         } else if (!blockState.m_60713_(Blocks.f_50080_) && !blockState.m_60713_(Blocks.f_50723_) && !blockState.m_60713_(Blocks.f_50724_)) {
            if (direction == Direction.DOWN && blockPos.m_123342_() == level.m_141937_()) {
               return false;
            } else if (direction == Direction.UP && blockPos.m_123342_() == level.m_151558_() - 1) {
               return false;
            } else if (!blockState.m_60713_(Blocks.f_50039_) && !blockState.m_60713_(Blocks.f_50032_) && !(blockState.m_60734_() instanceof PrettyPistonBaseBlock)) {
               // A block whose m_60800_ result is -1 is never pushable.
               if (blockState.m_60800_(level, blockPos) == -1.0F) {
                  return false;
               } else {
                  switch (blockState.m_60811_()) {
                     case BLOCK:
                        return false;
                     case DESTROY:
                        return allowDestroy;
                     case PUSH_ONLY:
                        // The pull in m_8133_ passes facing.m_122424_() as direction and facing as
                        // facing, so a PUSH_ONLY block is never pulled there.
                        return direction == facing;
                     default:
                        break;
                  }
               }
            } else if (blockState.m_61143_(f_60153_)) {
               return false;
            }

            return !blockState.m_155947_();
         } else {
            return false;
         }
      } else {
         return false;
      }
   }
}
