/*
 * Registers the moving piston block entity type under the mod id through a Forge DeferredRegister.
 * The type is created only when REGISTRY is attached to the mod event bus.
 */
package velmetia.prettypistons.registries;

import velmetia.prettypistons.PrettyPistonsMod;
import velmetia.prettypistons.block.entity.PrettyPistonMovingBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntityTypeRegistry {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, PrettyPistonsMod.MOD_ID);

    /**
     * The register calls createEntityType lazily, and get() on this object fails until
     * registration has run.
     */
    public static final RegistryObject<BlockEntityType<PrettyPistonMovingBlockEntity>> PRETTY_PISTON_MOVING =
            REGISTRY.register("pretty_piston_moving", PrettyPistonMovingBlockEntity::createEntityType);
}
