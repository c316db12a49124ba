/*
 * Reads a JSON config that lists block ids for piston bases and piston heads, looks each id up in
 * the Forge block registry and adds the blocks it finds to the collections in PrettyPistonsAPI.
 * The config path is chosen by the running side, and ResourceGenerator creates the file first when
 * it is missing. When Forge collects pack finders, the class also registers a repository source
 * that offers config/prettypistons/resources as a pack at the bottom of the pack order. Outside
 * code must call loadConfig(); the pack finder runs as a mod-bus event handler.
 */
package velmetia.prettypistons.resources;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import velmetia.prettypistons.api.PrettyPistonsAPI;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ResourceLocationException;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.FolderPackResources;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the mod event bus, so Forge calls onAddPackFinders while it gathers pack sources.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ResourceLoader {
	/**
	 * DistExecutor runs each loader only on its own side, so a process runs at most one of the two
	 * paths.
	 */
	public static void loadConfig() {
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ResourceLoader::loadClientConfig);
		DistExecutor.unsafeRunWhenOn(Dist.DEDICATED_SERVER, () -> ResourceLoader::loadServerConfig);
	}

	@OnlyIn(Dist.CLIENT)
	private static void loadClientConfig() {
		Minecraft minecraft = Minecraft.m_91087_();
		// On the client, the path is resolved against minecraft.f_91069_ rather than the working
		// directory.
		File modConfigFile = new File(minecraft.f_91069_, "config/prettypistons/config.json");
		loadConfig(modConfigFile);
	}

	@OnlyIn(Dist.DEDICATED_SERVER)
	private static void loadServerConfig() {
		// On a dedicated server, the same relative path is resolved against the working directory.
		File modConfigFile = new File(new File("."), "config/prettypistons/config.json");
		loadConfig(modConfigFile);
	}

	/**
	 * If the file can't be opened, even after generation, the FileNotFoundException is an
	 * IOException. It is only printed and leaves both material collections unchanged.
	 */
	private static void loadConfig(File modConfigFile) {
		if (!modConfigFile.exists()) {
			ResourceGenerator.generateConfig(modConfigFile);
		}
		try (FileReader configReader = new FileReader(modConfigFile)) {
			JsonObject configJson = JsonParser.parseReader(configReader).getAsJsonObject();
			JsonArray baseMaterialsJsonArray = configJson.getAsJsonArray("base_materials");
			JsonArray headMaterialsJsonArray = configJson.getAsJsonArray("head_materials");
			// Names that aren't valid ids or don't resolve to a block are skipped, so unknown entries in
			// the config don't stop the rest from loading.
			baseMaterialsJsonArray.forEach(baseMaterialName -> {
				try {
					Block baseMaterial = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(baseMaterialName.getAsString()));
					if (baseMaterial != null) {
						PrettyPistonsAPI.PISTON_BASE_MATERIALS.add(baseMaterial);
					}
				} catch (ResourceLocationException e) {
					// Not a valid id, so it names no block.
				}
			});
			// Head ids follow the same rules as base ids. An id listed in both arrays adds its
			// block to both collections.
			headMaterialsJsonArray.forEach(headMaterialName -> {
				try {
					Block headMaterial = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(headMaterialName.getAsString()));
					if (headMaterial != null) {
						PrettyPistonsAPI.PISTON_HEAD_MATERIALS.add(headMaterial);
					}
				} catch (ResourceLocationException e) {
					// Not a valid id, so it names no block.
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SubscribeEvent
	public static void onAddPackFinders(AddPackFindersEvent event) {
		// The outer lambda hands back the Runnable only on the matching side, so the source built
		// for the other side is never created.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> event.addRepositorySource(createClientRepositorySource()));
		DistExecutor.unsafeRunWhenOn(Dist.DEDICATED_SERVER, () -> () -> event.addRepositorySource(createServerRepositorySource()));
	}

	@OnlyIn(Dist.CLIENT)
	private static RepositorySource createClientRepositorySource() {
		return new RepositorySource() {
			@Override
			public void m_7686_(Consumer<Pack> packConsumer, Pack.PackConstructor constructor) {
				Minecraft minecraft = Minecraft.m_91087_();
				File modResourcesFolder = new File(minecraft.f_91069_, "config/prettypistons/resources");
				// The supplier builds a new FolderPackResources each time the pack is opened, not
				// when the source is registered.
				Supplier<PackResources> packResourcesSupplier = () -> new FolderPackResources(modResourcesFolder);
				PackMetadataSection packMetadata = new PackMetadataSection(new TextComponent(""), 9);
				// The true argument marks the pack as required. Position BOTTOM puts it below
				// other packs, so their files take precedence over this folder's files.
				packConsumer.accept(constructor.create("", new TextComponent(""), true, packResourcesSupplier, packMetadata, Pack.Position.BOTTOM,
						PackSource.f_10528_, false));
			}
		};
	}

	@OnlyIn(Dist.DEDICATED_SERVER)
	private static RepositorySource createServerRepositorySource() {
		return new RepositorySource() {
			@Override
			public void m_7686_(Consumer<Pack> packConsumer, Pack.PackConstructor constructor) {
				// This mirrors the client source, but it reads the folder from the working
				// directory.
				File modResourcesFolder = new File(new File("."), "config/prettypistons/resources");
				Supplier<PackResources> packResourcesSupplier = () -> new FolderPackResources(modResourcesFolder);
				PackMetadataSection packMetadata = new PackMetadataSection(new TextComponent(""), 9);
				packConsumer.accept(constructor.create("", new TextComponent(""), true, packResourcesSupplier, packMetadata, Pack.Position.BOTTOM,
						PackSource.f_10528_, false));
			}
		};
	}
}
