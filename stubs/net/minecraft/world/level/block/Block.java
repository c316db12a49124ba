// Stand-in for Minecraft 1.18.2 (not the game's code): a block type, its default state and its drops.
package net.minecraft.world.level.block;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class Block extends BlockBehaviour implements ItemLike {
   private BlockState defaultBlockState = new BlockState(this, Map.of());

   public Block(BlockBehaviour.Properties properties) {
      super(properties);
   }

   protected final void registerDefaultState(BlockState state) {
      this.defaultBlockState = state;
   }

   public final BlockState m_49966_() {
      return this.defaultBlockState;
   }

   @Override
   public Item m_5456_() {
      // A block without an item gives null here, where Minecraft gives the air item.
      return Item.byBlock(this);
   }

   public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
   }

   public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
      // Minecraft also angers piglins for blocks they guard and sends a block destroy game event;
      // here only m_142387_ runs.
      this.m_142387_(level, player, pos, state);
   }

   /** Nothing is drawn in the stand-in. */
   protected void m_142387_(Level level, Player player, BlockPos pos, BlockState state) {
   }

   public ItemStack m_7397_(BlockGetter getter, BlockPos pos, BlockState state) {
      return new ItemStack(this);
   }

   /** What the block drops is kept in the level's drops, in place of item entities. */
   public static void m_49892_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity) {
      Vec3 origin = new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
      level.drops.addAll(state.m_60724_(new LootContext.Builder(level).withParameter(LootContextParams.f_81460_, origin)));
   }

   /** Shapes never change in the stand-in, so the state stays as it is. */
   public static BlockState m_49931_(BlockState state, Level level, BlockPos pos) {
      return state;
   }
}
