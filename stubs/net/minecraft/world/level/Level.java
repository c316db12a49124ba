// Stand-in for Minecraft 1.18.2 (not the game's code): a world that keeps block states and block
// entities by position, runs queued block events and block entity tickers on tick(), and takes
// redstone signals given to positions. No chunks, entities, sounds, particles or saving.
package net.minecraft.world.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;

public class Level implements LevelReader {
   public final boolean f_46443_;
   public final Random f_46441_ = new Random();
   /** What destroyed blocks dropped, in place of item entities. */
   public final List<ItemStack> drops = new ArrayList<>();
   private final Map<BlockPos, BlockState> blocks = new HashMap<>();
   private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
   private final Set<BlockPos> signals = new HashSet<>();
   private final Queue<BlockEvent> blockEvents = new ArrayDeque<>();
   private final WorldBorder worldBorder = new WorldBorder();
   private long gameTime;
   protected boolean handlingTick;

   protected Level(boolean isClientSide) {
      this.f_46443_ = isClientSide;
   }

   @Override
   public BlockState m_8055_(BlockPos pos) {
      // Unset positions are air at any height here; Minecraft gives void air outside the build
      // height.
      return this.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
   }

   @Override
   @Nullable
   public BlockEntity m_7702_(BlockPos pos) {
      return this.blockEntities.get(pos);
   }

   /** Flag 1 updates the neighbours; flag 64 tells the hooks that a piston moved the block. */
   public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
      BlockState oldState = this.m_8055_(pos);
      if (oldState.equals(state)) {
         return false;
      }
      if (state.m_60795_()) {
         this.blocks.remove(pos);
      } else {
         this.blocks.put(pos, state);
      }
      boolean isMoving = (flags & 64) != 0;
      // Minecraft's server calls onRemove and onPlace on every state change; here only a change of
      // block calls them, so a property change alone reaches neither.
      if (!state.m_60713_(oldState.m_60734_())) {
         oldState.m_60734_().m_6810_(oldState, this, pos, state, isMoving);
         state.m_60734_().m_6807_(state, this, pos, oldState, isMoving);
      }
      if ((flags & 1) != 0) {
         this.m_46672_(pos, oldState.m_60734_());
      }
      return true;
   }

   public boolean m_7471_(BlockPos pos, boolean isMoving) {
      return this.m_7731_(pos, Blocks.f_50016_.m_49966_(), isMoving ? 67 : 3);
   }

   public boolean m_46961_(BlockPos pos, boolean drop) {
      BlockState state = this.m_8055_(pos);
      if (state.m_60795_()) {
         return false;
      }
      if (drop) {
         Block.m_49892_(state, this, pos, this.m_7702_(pos));
      }
      return this.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
   }

   public void m_151523_(BlockEntity blockEntity) {
      // Minecraft keeps it only if the block state there has a block entity, and clears its
      // removed flag; this stub does neither.
      blockEntity.setLevel(this);
      BlockEntity old = this.blockEntities.put(blockEntity.m_58899_(), blockEntity);
      if (old != null && old != blockEntity) {
         old.m_7651_();
      }
   }

   public void m_46747_(BlockPos pos) {
      BlockEntity blockEntity = this.blockEntities.remove(pos);
      if (blockEntity != null) {
         blockEntity.m_7651_();
      }
   }

   public void m_7696_(BlockPos pos, Block block, int id, int param) {
      this.blockEvents.add(new BlockEvent(pos, block, id, param));
   }

   /** Gives a redstone signal to a position, or takes it away, and updates its neighbours. */
   public void setSignal(BlockPos pos, boolean powered) {
      if (powered ? this.signals.add(pos) : this.signals.remove(pos)) {
         this.m_46672_(pos, this.m_8055_(pos).m_60734_());
      }
   }

   /** A powered position gives its signal in every direction. */
   public boolean m_46616_(BlockPos pos, Direction direction) {
      return this.signals.contains(pos);
   }

   public void m_46672_(BlockPos pos, Block block) {
      // The order here is down, up, north, south, west, east; Minecraft goes west, east, down, up,
      // north, south.
      for (Direction direction : Direction.values()) {
         this.m_46586_(pos.m_142300_(direction), block, pos);
      }
   }

   public void m_6289_(BlockPos pos, Block block) {
      // Minecraft updates only horizontal neighbours that read analog output, such as comparators;
      // here all six neighbours are updated.
      this.m_46672_(pos, block);
   }

   public void m_46586_(BlockPos pos, Block block, BlockPos fromPos) {
      BlockState state = this.m_8055_(pos);
      state.m_60734_().m_6861_(state, this, pos, block, fromPos, false);
   }

   /** Advances the game time, runs the queued block events, then the block entities' tickers. */
   public void tick() {
      this.handlingTick = true;
      ++this.gameTime;
      for (BlockEvent event; (event = this.blockEvents.poll()) != null; ) {
         BlockState state = this.m_8055_(event.pos());
         if (state.m_60713_(event.block())) {
            state.m_60734_().m_8133_(state, this, event.pos(), event.id(), event.param());
         }
      }
      for (BlockEntity blockEntity : List.copyOf(this.blockEntities.values())) {
         BlockState state = this.m_8055_(blockEntity.m_58899_());
         if (!blockEntity.isRemoved() && state.m_60734_() instanceof BaseEntityBlock block) {
            this.tickBlockEntity(block, state, blockEntity);
         }
      }
      this.handlingTick = false;
   }

   @SuppressWarnings("unchecked")
   private <T extends BlockEntity> void tickBlockEntity(BaseEntityBlock block, BlockState state, T blockEntity) {
      BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>)blockEntity.getType());
      if (ticker != null) {
         ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
      }
   }

   public long m_46467_() {
      return this.gameTime;
   }

   /**
    * A fixed overworld range here; Minecraft takes it from the dimension type.
    */
   public int m_141937_() {
      return -64;
   }

   public int m_151558_() {
      return 320;
   }

   public WorldBorder m_6857_() {
      return this.worldBorder;
   }

   /** No sounds, game event listeners or particles in the stand-in. */
   public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
   }

   public void m_151555_(GameEvent event, BlockPos pos) {
   }

   public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
   }

   public void m_142052_(BlockPos pos, BlockState state) {
   }

   private record BlockEvent(BlockPos pos, Block block, int id, int param) {
   }
}
