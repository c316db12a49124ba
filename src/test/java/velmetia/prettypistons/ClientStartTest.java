/*
 * Starts the client once for the whole class in a temporary game directory, then checks what that
 * first start leaves behind. It looks for the default config with 12 base and 8 head materials,
 * and for a block, item, render layer and moving-entity validity for every pair. It also checks
 * that one pack points at the generated folder and inspects the generated files. All tests read
 * the same folder and static registries from that single start, so a test that edits files must
 * leave their number and names as they were.
 */
package velmetia.prettypistons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import velmetia.prettypistons.api.PrettyPistonsAPI;
import velmetia.prettypistons.api.misc.PistonBlockType;
import velmetia.prettypistons.api.misc.PistonItemType;
import velmetia.prettypistons.registries.BlockEntityTypeRegistry;
import velmetia.prettypistons.resources.ResourceGenerator;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.server.packs.FolderPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The first client start in an empty game directory, as the launcher does it. */
class ClientStartTest {
   @TempDir
   static Path gameDir;
   static List<Pack> packs;
   static Path resources;

   @BeforeAll
   static void start() throws Exception {
      // Launcher.start returns the packs the mod offered; packFinderAddsTheGeneratedFolder expects
      // exactly one.
      packs = Launcher.start(Dist.CLIENT, gameDir.toFile());
      // The folder the mod writes its generated resources to, under the game directory's config
      // folder.
      resources = gameDir.resolve("config/prettypistons/resources");
   }

   /**
    * IO failures are rethrown unchecked, so tests that declare no IOException can call it too.
    */
   static JsonObject read(Path file) {
      try {
         return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   /**
    * Lists only the folder's direct entries; try-with-resources closes the stream, because
    * Files.list keeps a directory handle open.
    */
   static List<Path> files(String folder) throws IOException {
      try (Stream<Path> files = Files.list(resources.resolve(folder))) {
         return files.toList();
      }
   }

   @Test
   void firstStartWritesAndLoadsTheDefaultConfig() {
      JsonObject config = read(gameDir.resolve("config/prettypistons/config.json"));
      assertEquals(12, config.getAsJsonArray("base_materials").size());
      assertEquals(8, config.getAsJsonArray("head_materials").size());
      // The loaded lists have the same sizes as the written file, so every default name resolved
      // to a block.
      assertEquals(12, PrettyPistonsAPI.PISTON_BASE_MATERIALS.size());
      assertEquals(8, PrettyPistonsAPI.PISTON_HEAD_MATERIALS.size());
   }

   @Test
   void registersEveryPairOfTheConfig() {
      BlockEntityType<?> moving = BlockEntityTypeRegistry.PRETTY_PISTON_MOVING.get();
      assertEquals("prettypistons:pretty_piston_moving", moving.getRegistryName().toString());
      for (Block base : PrettyPistonsAPI.PISTON_BASE_MATERIALS) {
         for (Block head : PrettyPistonsAPI.PISTON_HEAD_MATERIALS) {
            for (PistonBlockType type : PistonBlockType.values()) {
               Block block = PrettyPistonsAPI.getPistonBlock(base, head, type);
               assertEquals(PrettyPistonsAPI.getPistonBlockId(base, head, type), block.getRegistryName());
               // Only MOVING blocks are valid for the one shared entity type.
               assertEquals(type == PistonBlockType.MOVING, moving.isValid(block.m_49966_()));
               // NORMAL and STICKY are set to cutout; every other type stays on the solid layer
               // the lookup falls back to.
               boolean cutout = type == PistonBlockType.NORMAL || type == PistonBlockType.STICKY;
               assertEquals(cutout ? RenderType.m_110463_() : RenderType.m_110451_(), ItemBlockRenderTypes.getChunkRenderType(block.m_49966_()));
            }
            for (PistonItemType type : PistonItemType.values()) {
               Item item = PrettyPistonsAPI.getPistonItem(base, head, type);
               assertNotNull(item);
               // Each item type's name must also name a block type, since valueOf maps one to the
               // other; the item must be the one its block gives.
               assertEquals(item, Item.byBlock(PrettyPistonsAPI.getPistonBlock(base, head, PistonBlockType.valueOf(type.name()))));
            }
         }
      }
      Block oak = PrettyPistonsAPI.PISTON_HEAD_MATERIALS.get(0);
      // A block that is not a configured base gives null for both block and item, rather than
      // throwing.
      assertNull(PrettyPistonsAPI.getPistonBlock(Blocks.f_50039_, oak, PistonBlockType.NORMAL));
      assertNull(PrettyPistonsAPI.getPistonItem(Blocks.f_50039_, oak, PistonItemType.NORMAL));
      assertTrue(BlockEntityRenderers.providers().containsKey(moving));
   }

   @Test
   void packFinderAddsTheGeneratedFolder() {
      assertEquals(1, packs.size());
      assertEquals(resources.toFile(), ((FolderPackResources)packs.get(0).open()).getFolder());
   }

   @Test
   void writesTheResourcesOfEveryPair() throws IOException {
      // 96 pairs (12 bases × 8 heads), with 4 blockstates, 8 block models, 2 item models, 2 lang
      // entries and 2 recipes each.
      assertEquals(96 * 4, files("assets/prettypistons/blockstates").size());
      assertEquals(96 * 8, files("assets/prettypistons/models/block").size());
      assertEquals(96 * 2, files("assets/prettypistons/models/item").size());
      assertEquals(96 * 2, read(resources.resolve("assets/prettypistons/lang/en_us.json")).size());
      assertEquals(96 * 2, files("data/prettypistons/recipes").size());
      assertEquals(9, read(resources.resolve("pack.mcmeta")).getAsJsonObject("pack").get("pack_format").getAsInt());
   }

   /** Every model a blockstate names is written, and every model's parent and textures exist. */
   @Test
   void blockstatesAndModelsNameWhatExists() throws IOException {
      // File names follow base_head_piston_type.
      JsonObject normal = read(resources.resolve("assets/prettypistons/blockstates/cobblestone_oak_planks_piston_normal.json"));
      assertEquals("prettypistons:block/cobblestone_oak_planks_piston_normal", normal.getAsJsonObject("variants").getAsJsonObject("extended=false,facing=north").get("model").getAsString());
      JsonObject normalModel = read(resources.resolve("assets/prettypistons/models/block/cobblestone_oak_planks_piston_normal.json"));
      assertEquals("prettypistons:block/piston/base/cobblestone/side", normalModel.getAsJsonObject("textures").get("side").getAsString());
      for (Path blockstate : files("assets/prettypistons/blockstates")) {
         for (Map.Entry<String, JsonElement> variant : read(blockstate).getAsJsonObject("variants").entrySet()) {
            String model = variant.getValue().getAsJsonObject().get("model").getAsString();
            // Model ids lose the namespace and map to files under models/, so a blockstate naming
            // a model that was never written fails with that id as the message.
            assertTrue(Files.exists(resources.resolve("assets/prettypistons/models/" + model.substring("prettypistons:".length()) + ".json")), model);
         }
      }
      for (Path model : files("assets/prettypistons/models/block")) {
         JsonObject json = read(model);
         String parent = json.has("parent") ? json.get("parent").getAsString() : "";
         if (parent.startsWith("prettypistons:")) {
            // Parents in the mod's namespace are looked up on the classpath, not in the generated
            // folder; parents in other namespaces are not checked.
            assertNotNull(ClientStartTest.class.getResource("/assets/prettypistons/models/" + parent.substring("prettypistons:".length()) + ".json"), parent);
         }
         for (Map.Entry<String, JsonElement> texture : json.getAsJsonObject("textures").entrySet()) {
            // Every texture is taken to be in the mod's namespace: the prefix is cut by its
            // length, not compared.
            String path = texture.getValue().getAsString().substring("prettypistons:".length());
            assertNotNull(ClientStartTest.class.getResource("/assets/prettypistons/textures/" + path + ".png"), path);
         }
      }
   }

   @Test
   void stickyRecipeTakesTheNormalPistonOfThePair() {
      JsonObject sticky = read(resources.resolve("data/prettypistons/recipes/cobblestone_oak_planks_piston_sticky.json"));
      assertEquals("prettypistons:cobblestone_oak_planks_piston_normal", sticky.getAsJsonObject("key").getAsJsonObject("P").get("item").getAsString());
      assertEquals("prettypistons:cobblestone_oak_planks_piston_sticky", sticky.getAsJsonObject("result").get("item").getAsString());
   }

   @Test
   void aFileEditedByHandIsKept() throws IOException {
      Path model = resources.resolve("assets/prettypistons/models/item/cobblestone_oak_planks_piston_normal.json");
      // Writing {} marks the item model as edited by hand, and deleting the lang file makes it
      // missing. A second generator run must keep the first and write the second again, with
      // entries.
      Files.writeString(model, "{}");
      File lang = resources.resolve("assets/prettypistons/lang/en_us.json").toFile();
      assertTrue(lang.delete());
      ResourceGenerator.generateModResources();
      assertEquals("{}", Files.readString(model));
      assertTrue(lang.exists());
      assertFalse(read(lang.toPath()).entrySet().isEmpty());
   }
}
