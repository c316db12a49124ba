/*
 * Piston head whose matching base, moving block and picked item are looked up through
 * PrettyPistonsAPI from its baseMaterial and headMaterial pair. isFittingBase is the shared check:
 * the block behind the head must be this pair's normal or sticky piston, matching the head's
 * f_60235_ type, with f_60153_ set and the same facing. Breaking or replacing the head uses that
 * check to decide whether to destroy the base too. m_7898_ also accepts a moving block with the
 * same facing behind the head.
 */
package velmetia.prettypistons.block;

import velmetia.prettypistons.api.PrettyPistonsAPI;
import velmetia.prettypistons.api.misc.PistonBlockType;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonHeadBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.PistonType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Material;

public class PrettyPistonHeadBlock extends PistonHeadBlock {
   private final Block baseMaterial;
   private final Block headMaterial;

   public PrettyPistonHeadBlock(Block baseMaterial, Block headMaterial) {
      super(Properties.m_60939_(Material.f_76283_).m_60978_(1.5F).m_60993_());
      this.baseMaterial = baseMaterial;
      this.headMaterial = headMaterial;
   }

   /**
    * A fitting base is removed here only when level.f_46443_ is false and the player's f_35937_
    * flag is set, with m_46961_ passed false rather than the true used in m_6810_. The calls below
    * run in every case.
    */
   public void m_5707_(Level level, BlockPos blockPos, BlockState blockState, Player player) {
      if (!level.f_46443_ && player.m_150110_().f_35937_) {
         BlockPos basePos = blockPos.m_142300_(blockState.m_61143_(f_52588_).m_122424_());
         if (this.isFittingBase(blockState, level.m_8055_(basePos))) {
            level.m_46961_(basePos, false);
         }
      }

      m_142387_(level, player, blockPos, blockState);
      if (blockState.m_204336_(BlockTags.f_13088_)) {
         PiglinAi.m_34873_(player, false);
      }

      level.m_142346_(player, GameEvent.f_157794_, blockPos);
   }

   public void m_6810_(BlockState oldState, Level level, BlockPos blockPos, BlockState newState, boolean isMoving) {
      // Acts only when the head is replaced by a different block.
      if (!oldState.m_60713_(newState.m_60734_())) {
         // Inside this branch the first alternative is already true, so only oldState.m_155947_()
         // decides.
         if (oldState.m_155947_() && (!oldState.m_60713_(newState.m_60734_()) || !newState.m_155947_())) {
            level.m_46747_(blockPos);
         }

         // The base is one step behind the head, against its facing.
         BlockPos basePos = blockPos.m_142300_(oldState.m_61143_(f_52588_).m_122424_());
         if (this.isFittingBase(oldState, level.m_8055_(basePos))) {
            level.m_46961_(basePos, true);
         }

      }
   }

   public boolean m_7898_(BlockState blockState, LevelReader levelReader, BlockPos blockPos) {
      Block moving = PrettyPistonsAPI.getPistonBlock(this.baseMaterial, this.headMaterial, PistonBlockType.MOVING);
      BlockState baseState = levelReader.m_8055_(blockPos.m_142300_(blockState.m_61143_(f_52588_).m_122424_()));
      // Accepts a fitting base, or this pair's moving block with the same facing, which covers a
      // head whose base is still moving.
      return this.isFittingBase(blockState, baseState) || baseState.m_60713_(moving) && baseState.m_61143_(f_52588_) == blockState.m_61143_(f_52588_);
   }

   public ItemStack m_7397_(BlockGetter getter, BlockPos pos, BlockState state) {
      // The item is the sticky piston when f_60235_ is STICKY and the normal one otherwise.
      Block pistonBlock = PrettyPistonsAPI.getPistonBlock(this.baseMaterial, this.headMaterial, state.m_61143_(f_60235_) == PistonType.STICKY ? PistonBlockType.STICKY : PistonBlockType.NORMAL);
      return new ItemStack(pistonBlock);
   }

   private boolean isFittingBase(BlockState headBlockState, BlockState baseBlockState) {
      Block regular = PrettyPistonsAPI.getPistonBlock(this.baseMaterial, this.headMaterial, PistonBlockType.NORMAL);
      Block sticky = PrettyPistonsAPI.getPistonBlock(this.baseMaterial, this.headMaterial, PistonBlockType.STICKY);
      // The f_60235_ type picks which variant the base must be: DEFAULT needs the normal piston
      // and any other type needs the sticky one.
      Block pistonBlock = headBlockState.m_61143_(f_60235_) == PistonType.DEFAULT ? regular : sticky;
      return baseBlockState.m_60713_(pistonBlock) && baseBlockState.m_61143_(PistonBaseBlock.f_60153_) && baseBlockState.m_61143_(f_52588_) == headBlockState.m_61143_(f_52588_);
   }
}
