// Stand-in for Forge's mod loader (not Forge's code): loads the mod as Forge does, on the client
// (given a game directory) or on a dedicated server (in the working directory), then prints what
// the mod did. Usage: Launcher client <game directory> | Launcher server
package net.minecraftforge.fml;

import velmetia.prettypistons.api.PrettyPistonsAPI;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.server.packs.FolderPackResources;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistry;

public class Launcher {
   /** The side the game runs on, set once per start. */
   public static Dist dist;
   private static String modId;

   public static void main(String[] args) throws Exception {
      Dist side = args.length == 2 && args[0].equals("client") ? Dist.CLIENT : args.length == 1 && args[0].equals("server") ? Dist.DEDICATED_SERVER : null;
      if (side == null) {
         System.err.println("usage: Launcher client <game directory> | Launcher server");
         System.exit(2);
      }
      List<Pack> packs = start(side, side == Dist.CLIENT ? new File(args[1]) : null);
      report(packs);
   }

   /** Loads the mod on one side, as Forge does, and returns the packs its sources found. */
   public static List<Pack> start(Dist side, File gameDirectory) throws Exception {
      dist = side;
      if (side == Dist.CLIENT) {
         new Minecraft(gameDirectory);
      }
      List<Class<?>> classes = modClasses();
      IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
      for (Class<?> modClass : classes) {
         if (modClass.isAnnotationPresent(Mod.class)) {
            modId = modClass.getAnnotation(Mod.class).value();
            modClass.getConstructor().newInstance();
         }
      }
      for (Class<?> subscriber : classes) {
         Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
         // Only the bus is read here; Forge also skips a subscriber whose listed sides exclude the
         // running one, and registers game-bus subscribers on the game bus, which this loader
         // leaves out.
         if (annotation != null && annotation.bus() == Mod.EventBusSubscriber.Bus.MOD) {
            modEventBus.register(subscriber);
         }
      }
      // Only these three registries get a register event here; Forge fires one for every registry.
      modEventBus.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCKS));
      modEventBus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
      modEventBus.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCK_ENTITIES));
      if (side == Dist.CLIENT) {
         // Forge fires a common setup event on both sides before this; the loader skips it.
         modEventBus.post(new FMLClientSetupEvent());
      }
      List<RepositorySource> sources = new ArrayList<>();
      // One event here gathers every source; Forge fires it once per pack type, client resources
      // and server data, and the event tells which.
      modEventBus.post(new AddPackFindersEvent(sources::add));
      List<Pack> packs = new ArrayList<>();
      sources.forEach(source -> source.m_7686_(packs::add, Pack::new));
      return packs;
   }

   /** The classes of the classpath folder that holds META-INF/mods.toml. */
   private static List<Class<?>> modClasses() throws Exception {
      Path root = Path.of(Launcher.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
      List<Class<?>> classes = new ArrayList<>();
      try (Stream<Path> files = Files.walk(root)) {
         for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
            classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Launcher.class.getClassLoader()));
         }
      }
      return classes;
   }

   private static void report(List<Pack> packs) {
      System.out.println("Side: " + dist);
      System.out.println("Base materials: " + names(PrettyPistonsAPI.PISTON_BASE_MATERIALS));
      System.out.println("Head materials: " + names(PrettyPistonsAPI.PISTON_HEAD_MATERIALS));
      List<Block> blocks = modEntries(ForgeRegistries.BLOCKS);
      System.out.println("Blocks registered: " + blocks.size() + ", e.g. " + names(blocks.subList(0, Math.min(4, blocks.size()))));
      List<Item> items = modEntries(ForgeRegistries.ITEMS);
      System.out.println("Items registered: " + items.size() + ", e.g. " + names(items.subList(0, Math.min(2, items.size()))));
      for (BlockEntityType<?> type : modEntries(ForgeRegistries.BLOCK_ENTITIES)) {
         List<Block> validBlocks = blocks.stream().filter(block -> type.isValid(block.m_49966_())).toList();
         System.out.println("Block entity type " + type.getRegistryName() + ", valid for " + validBlocks.size() + " blocks, e.g. " + names(validBlocks.subList(0, Math.min(2, validBlocks.size()))));
      }
      if (dist == Dist.CLIENT) {
         System.out.println("Render layers: " + blocks.stream().collect(Collectors.groupingBy(block -> ItemBlockRenderTypes.getChunkRenderType(block.m_49966_()).toString(), Collectors.counting())));
         BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(Minecraft.m_91087_().m_91289_());
         BlockEntityRenderers.providers().forEach((type, provider) -> System.out.println("Renderer for " + type.getRegistryName() + ": " + provider.create(context).getClass().getName()));
      }
      for (Pack pack : packs) {
         PackResources resources = pack.open();
         System.out.println("Pack \"" + pack.getId() + "\" added, reading " + (resources instanceof FolderPackResources folder ? folder.getFolder().getAbsoluteFile().toPath().normalize() : resources));
      }
   }

   private static <V extends ForgeRegistryEntry<V>> List<V> modEntries(IForgeRegistry<V> registry) {
      return registry.getValues().stream().filter(entry -> entry.getRegistryName().toString().startsWith(modId + ":")).toList();
   }

   private static String names(List<? extends ForgeRegistryEntry<?>> entries) {
      return entries.stream().map(entry -> entry.getRegistryName().toString()).collect(Collectors.joining(", "));
   }
}
