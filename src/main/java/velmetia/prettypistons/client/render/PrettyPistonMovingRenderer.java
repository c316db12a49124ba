/*
 * Draws a moving piston block entity, using one of three paths: a piston head early in its travel,
 * a retracting source piston drawn as a separate head and base, or the moved block by itself. The
 * head block comes from PrettyPistonsAPI, based on the entity's base and head materials, so each
 * material pair gets its own head. Every path draws through renderBlock, which hands off to
 * ForgeHooksClient.
 */
package velmetia.prettypistons.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import velmetia.prettypistons.api.PrettyPistonsAPI;
import velmetia.prettypistons.api.misc.PistonBlockType;
import velmetia.prettypistons.block.PrettyStickyPistonBlock;
import velmetia.prettypistons.block.entity.PrettyPistonMovingBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonHeadBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.PistonType;
import net.minecraftforge.client.ForgeHooksClient;

public class PrettyPistonMovingRenderer implements BlockEntityRenderer<PrettyPistonMovingBlockEntity> {
    /**
     * Set from the context, with a lazy fallback in renderBlock if it is still null.
     */
    private BlockRenderDispatcher blockRenderer;

    public PrettyPistonMovingRenderer(BlockEntityRendererProvider.Context ctx) {
        blockRenderer = ctx.m_173584_();
    }

    @Override
    public void m_6922_(PrettyPistonMovingBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       int packedOverlay) {
        Level level = blockEntity.m_58904_();

        // With no level, nothing is drawn.
        if (level != null) {
            BlockPos pos = blockEntity.m_58899_().m_142300_(blockEntity.getMovementDirection().m_122424_());
            BlockState movedState = blockEntity.getMovedState();

            // Nothing is drawn when m_60795_ reports true for the moved state.
            if (!movedState.m_60795_()) {
                Block headBlock = PrettyPistonsAPI.getPistonBlock(blockEntity.baseMaterial, blockEntity.headMaterial, PistonBlockType.HEAD);
                ModelBlockRenderer.m_111000_();
                poseStack.m_85836_();
                // Shifts the pose by the entity's interpolated offsets, so the block is drawn
                // partway along its motion for this partial tick.
                poseStack.m_85837_(blockEntity.getXOff(partialTick), blockEntity.getYOff(partialTick), blockEntity.getZOff(partialTick));

                // Head path: only while progress is at most 4.0.
                if (movedState.m_60713_(headBlock) && blockEntity.getProgress(partialTick) <= 4.0F) {
                    // f_60236_ is true only up to progress 0.5. For example, 0.3 gives true and
                    // 0.7 gives false.
                    movedState = movedState.m_61124_(PistonHeadBlock.f_60236_, blockEntity.getProgress(partialTick) <= 0.5F);
                    renderBlock(pos, movedState, poseStack, bufferSource, level, false, packedOverlay);
                } else if (blockEntity.isSourcePiston() && !blockEntity.isExtending()) {
                    // The head's type follows the base's class: sticky for
                    // PrettyStickyPistonBlock, default otherwise.
                    PistonType pistonType = movedState.m_60734_() instanceof PrettyStickyPistonBlock ? PistonType.STICKY : PistonType.DEFAULT;
                    // Copies the base's f_52588_ value onto the head so both parts share it.
                    BlockState headState = headBlock.m_49966_().m_61124_(PistonHeadBlock.f_60235_, pistonType).m_61124_(PistonHeadBlock.f_52588_, movedState.m_61143_(PistonBaseBlock.f_52588_));
                    // This is the reverse of the head path: f_60236_ is true once progress reaches
                    // 0.5.
                    headState = headState.m_61124_(PistonHeadBlock.f_60236_, blockEntity.getProgress(partialTick) >= 0.5F);
                    renderBlock(pos, headState, poseStack, bufferSource, level, false, packedOverlay);
                    BlockPos baseMovedPos = pos.m_142300_(blockEntity.getMovementDirection());
                    poseStack.m_85849_();
                    poseStack.m_85836_();
                    // The base is drawn with f_60153_ forced true.
                    movedState = movedState.m_61124_(PistonBaseBlock.f_60153_, true);
                    // This is the only draw that passes noCull as true.
                    renderBlock(baseMovedPos, movedState, poseStack, bufferSource, level, true, packedOverlay);
                } else {
                    renderBlock(pos, movedState, poseStack, bufferSource, level, false, packedOverlay);
                }

                poseStack.m_85849_();
                ModelBlockRenderer.m_111077_();
            }

        }
    }

    /**
     * All three draw paths go through here, so changes to the hand-off affect each case.
     */
    private void renderBlock(BlockPos pos, BlockState state, PoseStack poseStack, MultiBufferSource bufferSource, Level level, boolean noCull, int packedOverlay) {
        if (blockRenderer == null) blockRenderer = Minecraft.m_91087_().m_91289_();
        ForgeHooksClient.renderPistonMovedBlocks(pos, state, poseStack, bufferSource, level, noCull, packedOverlay, blockRenderer);
    }

    public int m_142163_() {
        return 68;
    }
}
