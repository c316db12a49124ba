/*
 * Sets up the piston mod. The constructor loads config, generates resources and attaches the block
 * entity type registry to the mod event bus. Block registration then builds one block of each
 * PistonBlockType for every base and head material pair, and keeps the normal, sticky and moving
 * ones in static lists. Item registration looks up the normal and sticky blocks by id and wraps
 * each one in an item. On the client, the same lists feed render layer setup, and the moving block
 * entity type is bound to its renderer.
 */
package velmetia.prettypistons;

import velmetia.prettypistons.api.PrettyPistonsAPI;
import velmetia.prettypistons.api.misc.PistonBlockType;
import velmetia.prettypistons.api.misc.PistonItemType;
import velmetia.prettypistons.block.PrettyMovingPistonBlock;
import velmetia.prettypistons.block.PrettyPistonBlock;
import velmetia.prettypistons.block.PrettyPistonHeadBlock;
import velmetia.prettypistons.block.PrettyStickyPistonBlock;
import velmetia.prettypistons.client.render.PrettyPistonMovingRenderer;
import velmetia.prettypistons.item.PrettyPistonItem;
import velmetia.prettypistons.registries.BlockEntityTypeRegistry;
import velmetia.prettypistons.resources.ResourceGenerator;
import velmetia.prettypistons.resources.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
@Mod(PrettyPistonsMod.MOD_ID)
public class PrettyPistonsMod {
   /**
    * Used as the namespace of every id that PrettyPistonsAPI builds.
    */
   public static final String MOD_ID = "prettypistons";

   /**
    * These three lists are filled only during block registration. Client setup and
    * movingBlocksList read them, so both see nothing if they run earlier. Head blocks are never
    * stored.
    */
   private static final List<Block> NORMAL_PISTONS = new ArrayList<>();
   private static final List<Block> STICKY_PISTONS = new ArrayList<>();
   private static final List<Block> MOVING_PISTONS = new ArrayList<>();

   public PrettyPistonsMod() {
      // Config and resource generation both run in the constructor, before anything is attached to
      // the event bus.
      ResourceLoader.loadConfig();
      ResourceGenerator.generateModResources();

      IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
      // Attaching the register here lets the registry object PRETTY_PISTON_MOVING be resolved with
      // get() in client setup.
      BlockEntityTypeRegistry.REGISTRY.register(modEventBus);
   }

   @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
   public static class RegistryEvents {
      /**
       * Lowest priority runs this after higher-priority handlers of the same event, so any
       * materials those handlers add to the API lists are included.
       */
      @SubscribeEvent(priority = EventPriority.LOWEST)
      public static void onBlocksRegistry(RegistryEvent.Register<Block> blockRegistryEvent) {
         // Every base is paired with every head material. For example, 3 bases and 2 heads give 3
         // × 2 × 4 = 24 registered blocks.
         PrettyPistonsAPI.PISTON_BASE_MATERIALS.forEach(baseMaterial -> {
            PrettyPistonsAPI.PISTON_HEAD_MATERIALS.forEach(headMaterial -> {
               for (PistonBlockType pistonType : PistonBlockType.values()) {
                  Block block = switch (pistonType) {
                     case NORMAL -> new PrettyPistonBlock(baseMaterial, headMaterial);
                     case STICKY -> new PrettyStickyPistonBlock(baseMaterial, headMaterial);
                     case HEAD -> new PrettyPistonHeadBlock(baseMaterial, headMaterial);
                     case MOVING -> new PrettyMovingPistonBlock(baseMaterial, headMaterial);
                  };

                  // HEAD takes the empty default branch, so head blocks are registered but not
                  // kept in any list.
                  switch (pistonType) {
                     case NORMAL -> {
                        NORMAL_PISTONS.add(block);
                     }
                     case STICKY -> {
                        STICKY_PISTONS.add(block);
                     }
                     case MOVING -> {
                        MOVING_PISTONS.add(block);
                     }
                     default -> {
                     }
                  }

                  // With base name "oak_planks", head name "stone" and type STICKY, the id becomes
                  // "prettypistons:oak_planks_stone_piston_sticky".
                  ResourceLocation id = PrettyPistonsAPI.getPistonBlockId(baseMaterial, headMaterial, pistonType);
                  blockRegistryEvent.getRegistry().register(block.setRegistryName(id));
               }
            });
         });
      }

      @SubscribeEvent(priority = EventPriority.LOWEST)
      public static void onItemsRegistry(RegistryEvent.Register<Item> itemRegistryEvent) {
         // Only NORMAL and STICKY get items, so each pair yields two items.
         PrettyPistonsAPI.PISTON_BASE_MATERIALS.forEach(baseMaterial -> {
            PrettyPistonsAPI.PISTON_HEAD_MATERIALS.forEach(headMaterial -> {
               for (PistonItemType pistonType : PistonItemType.values()) {
                  PistonBlockType blockType = switch (pistonType) {
                     case NORMAL -> PistonBlockType.NORMAL;
                     case STICKY -> PistonBlockType.STICKY;
                  };
                  // Finds the block registered under the same id scheme, so it depends on block
                  // registration having already run for this pair.
                  Block pistonBlock = PrettyPistonsAPI.getPistonBlock(baseMaterial, headMaterial, blockType);
                  Item pistonItem = new PrettyPistonItem(pistonBlock);
                  // Item type names match block type names, so each item shares its block's id
                  // string in the item registry.
                  ResourceLocation id = PrettyPistonsAPI.getPistonItemId(baseMaterial, headMaterial, pistonType);
                  itemRegistryEvent.getRegistry().register(pistonItem.setRegistryName(id));
               }
            });
         });
      }
   }

   @OnlyIn(Dist.CLIENT)
   @SubscribeEvent
   public static void onClientSetup(FMLClientSetupEvent event) {
      // Normal and sticky pistons get the same render layer. Head and moving blocks are left
      // unchanged here.
      NORMAL_PISTONS.forEach(pistonBlock -> {
         ItemBlockRenderTypes.setRenderLayer(pistonBlock, RenderType.m_110463_());
      });
      STICKY_PISTONS.forEach(pistonBlock -> {
         ItemBlockRenderTypes.setRenderLayer(pistonBlock, RenderType.m_110463_());
      });

      // Binds the moving block entity type to PrettyPistonMovingRenderer, which is created through
      // its constructor.
      BlockEntityRenderers.m_173590_(BlockEntityTypeRegistry.PRETTY_PISTON_MOVING.get(), PrettyPistonMovingRenderer::new);
   }

   /**
    * Returns a fresh array each call. It is empty until block registration has run.
    */
   public static Block[] movingBlocksList() {
      return MOVING_PISTONS.toArray(new Block[0]);
   }
}
