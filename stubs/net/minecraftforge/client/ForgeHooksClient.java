// Stand-in for Forge (not Forge's code): draws a block a piston moves; here it keeps what it was asked to draw.
package net.minecraftforge.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeHooksClient {
   public static final List<Drawn> DRAWN = new ArrayList<>();

   public static void renderPistonMovedBlocks(BlockPos pos, BlockState state, PoseStack poseStack, MultiBufferSource bufferSource, Level level, boolean checkSides, int packedOverlay, BlockRenderDispatcher blockRenderer) {
      DRAWN.add(new Drawn(pos, state, poseStack.translation(), checkSides));
   }

   /** One moved block as drawn: its position, its state, the translation it was drawn at. */
   public record Drawn(BlockPos pos, BlockState state, double[] translation, boolean checkSides) {
   }
}
