// Stand-in for Minecraft 1.18.2 (not the game's code): a block with values for its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
   private final Block block;
   private final Map<Property<?>, Object> values;

   public BlockState(Block block, Map<Property<?>, Object> values) {
      this.block = block;
      this.values = Map.copyOf(values);
   }

   @SuppressWarnings("unchecked")
   public <T> T m_61143_(Property<T> property) {
      if (!this.values.containsKey(property)) {
         throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.block.getRegistryName());
      }
      return (T)this.values.get(property);
   }

   /**
    * Any value is accepted and a fresh state built each call; the game rejects a value the
    * property does not allow and reuses cached states.
    */
   public <T, V extends T> BlockState m_61124_(Property<T> property, V value) {
      this.m_61143_(property);
      Map<Property<?>, Object> newValues = new HashMap<>(this.values);
      newValues.put(property, value);
      return new BlockState(this.block, newValues);
   }

   public boolean m_60713_(Block block) {
      return this.block == block;
   }

   public boolean m_204336_(TagKey<Block> tag) {
      return tag.values.contains(this.block);
   }

   public Block m_60734_() {
      return this.block;
   }

   public boolean m_60795_() {
      return this.block == Blocks.f_50016_;
   }

   public float m_60800_(BlockGetter getter, BlockPos pos) {
      return this.block.properties.destroyTime;
   }

   public PushReaction m_60811_() {
      return this.block.properties.material.getPushReaction();
   }

   /**
    * Only BaseEntityBlock counts here; the game checks for any EntityBlock.
    */
   public boolean m_155947_() {
      return this.block instanceof BaseEntityBlock;
   }

   /** Shapes never change in the stand-in, so there is nothing to update. */
   public void m_60701_(Level level, BlockPos pos, int flags) {
   }

   public void m_60758_(Level level, BlockPos pos, int flags) {
   }

   public List<ItemStack> m_60724_(LootContext.Builder builder) {
      return this.block.m_7381_(this, builder);
   }

   public VoxelShape m_60812_(BlockGetter getter, BlockPos pos) {
      return this.block.m_5939_(this, getter, pos, null);
   }

   /**
    * States compare by block and values here, since m_61124_ builds new ones.
    */
   @Override
   public boolean equals(Object other) {
      return other instanceof BlockState state && state.block == this.block && state.values.equals(this.values);
   }

   @Override
   public int hashCode() {
      return this.block.hashCode() * 31 + this.values.hashCode();
   }

   @Override
   public String toString() {
      return this.block.getRegistryName() + this.values.toString();
   }
}
