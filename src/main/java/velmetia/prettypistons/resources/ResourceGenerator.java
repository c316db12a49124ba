/*
 * Writes a resource and data pack under config/prettypistons/resources that covers every pair of
 * base and head material, plus a default config file. generateModResources is the entry point: on
 * the client it writes blockstates, block and item models, an English lang file, crafting recipes
 * and pack.mcmeta; on a dedicated server it writes only the recipes and pack.mcmeta. Each
 * generator loops over PrettyPistonsAPI.PISTON_BASE_MATERIALS and PISTON_HEAD_MATERIALS, so the
 * output covers exactly what those collections hold when generation runs. Each generator builds a
 * file name from name fragments, returns early if that file already exists, and otherwise builds a
 * Gson JsonObject and passes it to writeJsonToFile.
 */
package velmetia.prettypistons.resources;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import velmetia.prettypistons.api.PrettyPistonsAPI;
import velmetia.prettypistons.api.misc.PistonBlockType;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonHeadBlock;
import net.minecraft.world.level.block.state.properties.PistonType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Holds no state; every member is static, and a repeated run only adds files that are not there
 * yet, so a changed generator does not alter files already written until they are deleted.
 */
public class ResourceGenerator {
	public static void generateModResources() {
		// Exactly one of the two dists matches, so only one generator runs; the
		// supplier-of-method-reference form means the client-only method is only reached on the
		// client side.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ResourceGenerator::generateClientResources);
		DistExecutor.unsafeRunWhenOn(Dist.DEDICATED_SERVER, () -> ResourceGenerator::generateServerResources);
	}

	public static void generateConfig(File modConfigFile) {
		try {
			// The file is written below whether or not it existed, so its contents always become
			// these defaults. Its folder may not exist yet on the first start.
			modConfigFile.getParentFile().mkdirs();
			// createNewFile returns false when the file exists and that result is ignored; the
			// FileWriter opened in writeJsonToFile truncates the file and writes it either way.
			modConfigFile.createNewFile();
			JsonObject configJson = new JsonObject();
			// base materials
			JsonArray baseMaterialsJsonArray = new JsonArray();
			// Plain path names with no namespace, written in this order as the base_materials
			// array.
			List<String> defaultBaseMaterials = List.of("cobblestone", "mossy_cobblestone", "basalt", "calcite",
					"obsidian", "blackstone", "dripstone_block", "tuff", "diorite", "granite", "andesite",
					"cobbled_deepslate");
			defaultBaseMaterials.forEach(baseMaterial -> baseMaterialsJsonArray.add(baseMaterial));
			configJson.add("base_materials", baseMaterialsJsonArray);
			// head materials
			JsonArray headMaterialsJsonArray = new JsonArray();
			List<String> defaultHeadMaterials = List.of("acacia_planks", "birch_planks", "crimson_planks",
					"dark_oak_planks", "jungle_planks", "oak_planks", "spruce_planks", "warped_planks");
			defaultHeadMaterials.forEach(headMaterial -> headMaterialsJsonArray.add(headMaterial));
			configJson.add("head_materials", headMaterialsJsonArray);
			// writeJsonToFile catches its own errors, so this method's catch block only sees an
			// IOException thrown by createNewFile.
			writeJsonToFile(configJson, modConfigFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static void generateClientResources() {
		// The pack folder is resolved as config/prettypistons/resources inside the File held in
		// the instance's f_91069_.
		Minecraft minecraft = Minecraft.m_91087_();
		File modResourcesFolder = new File(minecraft.f_91069_, "config/prettypistons/resources");
		// The root is created first because generateMcMeta creates no folders and writes
		// pack.mcmeta straight into it.
		createFoldersIfNeeded(modResourcesFolder);
		generateBlockStates(modResourcesFolder);
		generateBlockModels(modResourcesFolder);
		generateItemModels(modResourcesFolder);
		generateLangFile(modResourcesFolder);
		generateRecipes(modResourcesFolder);
		generateMcMeta(modResourcesFolder);
	}

	@OnlyIn(Dist.DEDICATED_SERVER)
	private static void generateServerResources() {
		// Resolved against the working directory; the root is not created here, but
		// generateRecipes calls mkdirs on a subfolder, which creates the root too, so
		// generateMcMeta has to run after it.
		File modResourcesFolder = new File(new File("."), "config/prettypistons/resources");
		generateRecipes(modResourcesFolder);
		generateMcMeta(modResourcesFolder);
	}

	private static void generateBlockStates(File modResourcesFolder) {
		File blockStatesFolder = new File(modResourcesFolder, "assets/prettypistons/blockstates");
		createFoldersIfNeeded(blockStatesFolder);
		// One file per base, head and piston type; for example, 2 base materials and 3 head
		// materials give 2 × 3 × 4 = 24 blockstate files, since the switch in generateBlockState
		// names four PistonBlockType constants and has no default.
		PrettyPistonsAPI.PISTON_BASE_MATERIALS.forEach(baseMaterial -> PrettyPistonsAPI.PISTON_HEAD_MATERIALS
				.forEach(headMaterial -> Arrays.stream(PistonBlockType.values())
						.forEach(pistonType -> ResourceGenerator.generateBlockState(blockStatesFolder, baseMaterial,
								headMaterial, pistonType))));
	}

	private static void generateBlockState(File blockStatesFolder, Block baseMaterial, Block headMaterial,
			PistonBlockType pistonType) {
		String baseMaterialName = baseMaterial.getRegistryName().m_135815_();
		String headMaterialName = headMaterial.getRegistryName().m_135815_();
		String pistonTypeName = pistonType.toString().toLowerCase();
		// With name fragments cobblestone and oak_planks and type STICKY, this gives
		// cobblestone_oak_planks_piston_sticky.json.
		File blockStateFile = new File(blockStatesFolder,
				baseMaterialName + "_" + headMaterialName + "_piston_" + pistonTypeName + ".json");
		if (blockStateFile.exists()) {
			// Existing files are kept as they are, so hand edits survive a restart.
			return; // leave existing blockstate
		}
		try {
			blockStateFile.createNewFile();
			// The switch expression has no default, so it compiles only if these four constants
			// cover all of PistonBlockType; NORMAL and STICKY share one builder and differ only in
			// the body model name.
			JsonObject blockStateJson = switch (pistonType) {
			case NORMAL, STICKY -> ResourceGenerator.generateBaseBlockStateJson(baseMaterialName, headMaterialName,
					pistonTypeName);
			case HEAD -> ResourceGenerator.generateHeadBlockStateJson(baseMaterialName, headMaterialName);
			case MOVING -> ResourceGenerator.generateMovingBlockStateJson(baseMaterialName, headMaterialName);
			};
			writeJsonToFile(blockStateJson, blockStateFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static JsonObject generateBaseBlockStateJson(String baseMaterialName, String headMaterialName,
			String pistonTypeName) {
		JsonObject blockStateJson = new JsonObject();
		JsonObject variantsJson = new JsonObject();
		// Builds one variant per pair of values of the two properties; each key joins the two
		// values' toString with a comma.
		PistonBaseBlock.f_60153_.m_61702_().forEach(isExtended -> {
			PistonBaseBlock.f_52588_.m_61702_().forEach(facing -> {
				JsonObject variantJson = new JsonObject();
				String model = "prettypistons:block/" + baseMaterialName + "_" + headMaterialName + "_piston_";
				// The variant whose boolean value is true points at the _base model, and the other
				// at the body model (_normal or _sticky), which matches the BASE, NORMAL and
				// STICKY file names written by generateModel.
				if (isExtended.equals(PistonBaseBlock.f_60153_.m_61699_(true))) { // base model
					model += "base";
				} else { // piston body model
					model += pistonTypeName;
				}
				variantJson.addProperty("model", model);
				addRotationProperty(variantJson, facing);
				variantsJson.add(isExtended + "," + facing, variantJson);
			});
		});
		blockStateJson.add("variants", variantsJson);
		return blockStateJson;
	}

	private static JsonObject generateHeadBlockStateJson(String baseMaterialName, String headMaterialName) {
		JsonObject blockStateJson = new JsonObject();
		JsonObject variantsJson = new JsonObject();
		PistonHeadBlock.f_52588_.m_61702_().forEach(facing -> {
			// Loops over facing, the boolean that picks short and the piston type, so every
			// combination gets its own variant key.
			PistonHeadBlock.f_60236_.m_61702_().forEach(isShort -> {
				PistonHeadBlock.f_60235_.m_61702_().forEach(type -> {
					JsonObject variantJson = new JsonObject();
					String model = "prettypistons:block/" + baseMaterialName + "_" + headMaterialName + "_piston_head";
					// The suffixes are appended in a fixed order, short then sticky, which gives
					// head, head_short, head_sticky and head_short_sticky, matching the lowercased
					// ModelType names.
					if (isShort.equals(PistonHeadBlock.f_60236_.m_61699_(true))) {
						model += "_short";
					}
					if (type.equals(PistonHeadBlock.f_60235_.m_61699_(PistonType.STICKY))) {
						model += "_sticky";
					}
					variantJson.addProperty("model", model);
					addRotationProperty(variantJson, facing);
					variantsJson.add(facing + "," + isShort + "," + type, variantJson);
				});
			});
		});
		blockStateJson.add("variants", variantsJson);
		return blockStateJson;
	}

	/**
	 * Rotates models that face north by default: DOWN gets x 90, UP gets x 270, and EAST, SOUTH
	 * and WEST get y 90, 180 and 270; NORTH matches no branch and gets no rotation.
	 */
	private static void addRotationProperty(JsonObject variantJson, Property.Value<Direction> facing) {
		// The head blockstate passes in values taken from PistonHeadBlock.f_52588_, so its
		// rotations depend on those values being equal to the ones built here from
		// PistonBaseBlock.f_52588_.
		if (facing.equals(PistonBaseBlock.f_52588_.m_61699_(Direction.DOWN))) {
			variantJson.addProperty("x", 90);
		} else if (facing.equals(PistonBaseBlock.f_52588_.m_61699_(Direction.EAST))) {
			variantJson.addProperty("y", 90);
		} else if (facing.equals(PistonBaseBlock.f_52588_.m_61699_(Direction.SOUTH))) {
			variantJson.addProperty("y", 180);
		} else if (facing.equals(PistonBaseBlock.f_52588_.m_61699_(Direction.UP))) {
			variantJson.addProperty("x", 270);
		} else if (facing.equals(PistonBaseBlock.f_52588_.m_61699_(Direction.WEST))) {
			variantJson.addProperty("y", 270);
		}
	}

	private static JsonObject generateMovingBlockStateJson(String baseMaterialName, String headMaterialName) {
		JsonObject blockStateJson = new JsonObject();
		JsonObject variantsJson = new JsonObject();
		JsonObject variantJson = new JsonObject();
		String model = "prettypistons:block/" + baseMaterialName + "_" + headMaterialName + "_piston_moving";
		variantJson.addProperty("model", model);
		// An empty variant key applies this one model to every state of the block, so no rotation
		// is written.
		variantsJson.add("", variantJson);
		blockStateJson.add("variants", variantsJson);
		return blockStateJson;
	}

	private static void generateBlockModels(File modResourcesFolder) {
		File blockModelsFolder = new File(modResourcesFolder, "assets/prettypistons/models/block");
		createFoldersIfNeeded(blockModelsFolder);
		PrettyPistonsAPI.PISTON_BASE_MATERIALS.forEach(baseMaterial -> {
			PrettyPistonsAPI.PISTON_HEAD_MATERIALS.forEach(headMaterial -> {
				String baseMaterialName = baseMaterial.getRegistryName().m_135815_();
				String headMaterialName = headMaterial.getRegistryName().m_135815_();
				// Writes eight block models per pair, named to match the model paths used in the
				// blockstate files above.
				ResourceGenerator.generateModel(blockModelsFolder, baseMaterialName, headMaterialName,
						ModelType.BASE);
				ResourceGenerator.generateModel(blockModelsFolder, baseMaterialName, headMaterialName,
						ModelType.HEAD_SHORT_STICKY);
				ResourceGenerator.generateModel(blockModelsFolder, baseMaterialName, headMaterialName,
						ModelType.HEAD_SHORT);
				ResourceGenerator.generateModel(blockModelsFolder, baseMaterialName, headMaterialName,
						ModelType.HEAD_STICKY);
				ResourceGenerator.generateModel(blockModelsFolder, baseMaterialName, headMaterialName,
						ModelType.HEAD);
				ResourceGenerator.generateModel(blockModelsFolder, baseMaterialName, headMaterialName,
						ModelType.MOVING);
				ResourceGenerator.generateModel(blockModelsFolder, baseMaterialName, headMaterialName,
						ModelType.NORMAL);
				ResourceGenerator.generateModel(blockModelsFolder, baseMaterialName, headMaterialName,
						ModelType.STICKY);
			});
		});
	}

	private static void generateItemModels(File modResourcesFolder) {
		File itemModelsFolder = new File(modResourcesFolder, "assets/prettypistons/models/item");
		createFoldersIfNeeded(itemModelsFolder);
		PrettyPistonsAPI.PISTON_BASE_MATERIALS.forEach(baseMaterial -> {
			PrettyPistonsAPI.PISTON_HEAD_MATERIALS.forEach(headMaterial -> {
				String baseMaterialName = baseMaterial.getRegistryName().m_135815_();
				String headMaterialName = headMaterial.getRegistryName().m_135815_();
				// The item models take the same file names as the NORMAL and STICKY block models;
				// only the folder differs.
				ResourceGenerator.generateModel(itemModelsFolder, baseMaterialName, headMaterialName,
						ModelType.NORMAL_ITEM);
				ResourceGenerator.generateModel(itemModelsFolder, baseMaterialName, headMaterialName,
						ModelType.STICKY_ITEM);
			});
		});
	}

	private static void generateModel(File modelsFolder, String baseMaterialName, String headMaterialName,
			ModelType modelType) {
		// Removing _item makes NORMAL_ITEM write ..._piston_normal.json into the item folder; that
		// file's parent is the block model with the same name.
		String modelTypeName = modelType.toString().toLowerCase().replace("_item", ""); // item models are named the
																						// same as block models
		File modelFile = new File(modelsFolder,
				baseMaterialName + "_" + headMaterialName + "_piston_" + modelTypeName + ".json");
		if (modelFile.exists()) {
			return; // leave existing model
		}
		try {
			modelFile.createNewFile();
			JsonObject modelJson = new JsonObject();
			String parentModel = ResourceGenerator.getParentModelFor(modelType, baseMaterialName, headMaterialName);
			// Only MOVING falls through to the default and gets no parent, so its model holds
			// nothing but a particle texture.
			if (parentModel != null) {
				modelJson.addProperty("parent", parentModel);
			}
			List<Pair<String, String>> textures = ResourceGenerator.getTexturesFor(modelType, baseMaterialName,
					headMaterialName);
			// NORMAL_ITEM and STICKY_ITEM get an empty list, so item models contain only a parent
			// and inherit all textures from it.
			if (!textures.isEmpty()) {
				JsonObject texturesJson = new JsonObject();
				textures.forEach((texture) -> texturesJson.addProperty(texture.getKey(), texture.getValue()));
				modelJson.add("textures", texturesJson);
			}
			writeJsonToFile(modelJson, modelFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String getParentModelFor(ModelType modelType, String baseMaterialName, String headMaterialName) {
		return switch (modelType) {
		// Parents without a namespace are resolved in the minecraft namespace;
		// prettypistons:block/template_piston is not written by this class.
		case BASE -> "block/piston_extended";
		case HEAD_SHORT_STICKY, HEAD_SHORT -> "block/template_piston_head_short";
		case HEAD_STICKY, HEAD -> "block/template_piston_head";
		case NORMAL, STICKY -> "prettypistons:block/template_piston";
		case NORMAL_ITEM -> "prettypistons:block/" + baseMaterialName + "_" + headMaterialName + "_piston_normal";
		case STICKY_ITEM -> "prettypistons:block/" + baseMaterialName + "_" + headMaterialName + "_piston_sticky";
		default -> null;
		};
	}

	private static List<Pair<String, String>> getTexturesFor(ModelType modelType, String baseMaterialName,
			String headMaterialName) {
		String texturePrefix = "prettypistons:block/piston";
		// Textures live at prettypistons:block/piston/base/<base>/ and
		// prettypistons:block/piston/head/<head>/; for example, base cobblestone gives
		// prettypistons:block/piston/base/cobblestone/side.
		String baseSideTexture = texturePrefix + "/base/" + baseMaterialName + "/side";
		String baseBottomTexture = texturePrefix + "/base/" + baseMaterialName + "/bottom";
		String baseInnerTexture = texturePrefix + "/base/" + baseMaterialName + "/inner";
		String headSideTexture = texturePrefix + "/head/" + headMaterialName + "/side";
		String headTopTexture = texturePrefix + "/head/" + headMaterialName + "/top";
		String headStickyTopTexture = texturePrefix + "/head/" + headMaterialName + "/top_sticky";
		return switch (modelType) {
		case BASE -> List.of(Pair.of("bottom", baseBottomTexture), Pair.of("side", baseSideTexture),
				Pair.of("inside", baseInnerTexture));
		// Sticky heads show top_sticky on the platform but keep the plain top for the unsticky
		// face.
		case HEAD_SHORT_STICKY, HEAD_STICKY -> List.of(Pair.of("platform", headStickyTopTexture),
				Pair.of("side", headSideTexture), Pair.of("unsticky", headTopTexture));
		case HEAD_SHORT, HEAD -> List.of(Pair.of("platform", headTopTexture), Pair.of("side", headSideTexture),
				Pair.of("unsticky", headTopTexture));
		// NORMAL and STICKY differ only in the platform texture; the head side texture is used as
		// the overlay on the body.
		case NORMAL -> List.of(Pair.of("platform", headTopTexture), Pair.of("bottom", baseBottomTexture),
				Pair.of("side", baseSideTexture), Pair.of("overlay", headSideTexture));
		case STICKY -> List.of(Pair.of("platform", headStickyTopTexture), Pair.of("bottom", baseBottomTexture),
				Pair.of("side", baseSideTexture), Pair.of("overlay", headSideTexture));
		case MOVING -> List.of(Pair.of("particle", baseSideTexture));
		default -> List.of();
		};
	}

	private static void generateLangFile(File modResourcesFolder) {
		File langFolder = new File(modResourcesFolder, "assets/prettypistons/lang");
		createFoldersIfNeeded(langFolder);
		File langFile = new File(langFolder, "en_us.json");
		// The whole lang file is skipped once it exists, so material pairs added later get no
		// entries unless the file is deleted.
		if (langFile.exists()) {
			return; // leave existing lang file
		}
		try {
			langFile.createNewFile();
			JsonObject langJson = new JsonObject();
			PrettyPistonsAPI.PISTON_BASE_MATERIALS.forEach((baseMaterial) -> {
				PrettyPistonsAPI.PISTON_HEAD_MATERIALS.forEach((headMaterial) -> {
					// The block id's text has its colon swapped for a dot; an id printing as
					// prettypistons:a_b_piston_normal becomes the key
					// block.prettypistons.a_b_piston_normal.
					String normalPistonName = "block."
							+ PrettyPistonsAPI
									.getPistonBlockId(baseMaterial, headMaterial, PistonBlockType.NORMAL).toString()
									.replace(":", ".");
					String stickyPistonName = "block."
							+ PrettyPistonsAPI
									.getPistonBlockId(baseMaterial, headMaterial, PistonBlockType.STICKY).toString()
									.replace(":", ".");
					// Every pair shares the same display names, so the material does not show in
					// the item name.
					langJson.addProperty(normalPistonName, "Piston");
					langJson.addProperty(stickyPistonName, "Sticky Piston");
				});
			});
			writeJsonToFile(langJson, langFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void generateRecipes(File modResourcesFolder) {
		File recipesFolder = new File(modResourcesFolder, "data/prettypistons/recipes/");
		createFoldersIfNeeded(recipesFolder);
		PrettyPistonsAPI.PISTON_BASE_MATERIALS.forEach(baseMaterial -> {
			PrettyPistonsAPI.PISTON_HEAD_MATERIALS.forEach(headMaterial -> {
				generateNormalPistonRecipe(recipesFolder, baseMaterial, headMaterial);
				generateStickyPistonRecipe(recipesFolder, baseMaterial, headMaterial);
			});
		});
	}

	private static void generateNormalPistonRecipe(File recipesFolder, Block baseMaterial, Block headMaterial) {
		String baseMaterialName = baseMaterial.getRegistryName().m_135815_();
		String headMaterialName = headMaterial.getRegistryName().m_135815_();
		// Uses the same base_head_piston_normal naming as the models, so each recipe file is
		// unique per pair and type.
		File recipeFile = new File(recipesFolder, baseMaterialName + "_" + headMaterialName + "_piston_normal.json");
		if (recipeFile.exists()) {
			return;
		}
		try {
			recipeFile.createNewFile();
			JsonObject recipeJson = new JsonObject();
			recipeJson.addProperty("type", "minecraft:crafting_shaped");
			// pattern
			JsonArray patternJson = new JsonArray();
			patternJson.add("HHH");
			patternJson.add("BIB");
			patternJson.add("BRB");
			recipeJson.add("pattern", patternJson);
			// key
			JsonObject keyJson = new JsonObject();
			JsonObject headMaterialJson = new JsonObject();
			// The key uses the full namespaced registry name, whereas the file names above use
			// only the m_135815_ fragment.
			headMaterialJson.addProperty("item", headMaterial.getRegistryName().toString());
			keyJson.add("H", headMaterialJson);
			JsonObject baseMaterialJson = new JsonObject();
			baseMaterialJson.addProperty("item", baseMaterial.getRegistryName().toString());
			keyJson.add("B", baseMaterialJson);
			JsonObject ironMaterialJson = new JsonObject();
			ironMaterialJson.addProperty("item", Items.f_42416_.getRegistryName().toString());
			keyJson.add("I", ironMaterialJson);
			JsonObject redstoneMaterialJson = new JsonObject();
			redstoneMaterialJson.addProperty("item", Items.f_42451_.getRegistryName().toString());
			keyJson.add("R", redstoneMaterialJson);
			recipeJson.add("key", keyJson);
			// result
			JsonObject resultJson = new JsonObject();
			resultJson.addProperty("item",
					PrettyPistonsAPI.getPistonBlockId(baseMaterial, headMaterial, PistonBlockType.NORMAL).toString());
			resultJson.addProperty("count", 1);
			recipeJson.add("result", resultJson);
			// write to file
			writeJsonToFile(recipeJson, recipeFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void generateStickyPistonRecipe(File recipesFolder, Block baseMaterial, Block headMaterial) {
		String baseMaterialName = baseMaterial.getRegistryName().m_135815_();
		String headMaterialName = headMaterial.getRegistryName().m_135815_();
		File recipeFile = new File(recipesFolder, baseMaterialName + "_" + headMaterialName + "_piston_sticky.json");
		if (recipeFile.exists()) {
			return;
		}
		try {
			recipeFile.createNewFile();
			JsonObject recipeJson = new JsonObject();
			recipeJson.addProperty("type", "minecraft:crafting_shaped");
			// pattern
			JsonArray patternJson = new JsonArray();
			// Two rows of one column put S directly above P, the normal piston of the same pair,
			// so a sticky piston is crafted from the matching normal one.
			patternJson.add("S");
			patternJson.add("P");
			recipeJson.add("pattern", patternJson);
			// key
			JsonObject keyJson = new JsonObject();
			JsonObject slimeMaterialJson = new JsonObject();
			slimeMaterialJson.addProperty("item", Items.f_42518_.getRegistryName().toString());
			keyJson.add("S", slimeMaterialJson);
			JsonObject pistonMaterialJson = new JsonObject();
			pistonMaterialJson.addProperty("item",
					PrettyPistonsAPI.getPistonBlockId(baseMaterial, headMaterial, PistonBlockType.NORMAL).toString());
			keyJson.add("P", pistonMaterialJson);
			recipeJson.add("key", keyJson);
			// result
			JsonObject resultJson = new JsonObject();
			resultJson.addProperty("item",
					PrettyPistonsAPI.getPistonBlockId(baseMaterial, headMaterial, PistonBlockType.STICKY).toString());
			resultJson.addProperty("count", 1);
			recipeJson.add("result", resultJson);
			// write to file
			writeJsonToFile(recipeJson, recipeFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void generateMcMeta(File modResourcesFolder) {
		// No folders are created here; the root folder must already exist from an earlier step, or
		// createNewFile throws and the error is printed.
		File mcmetaFile = new File(modResourcesFolder, "pack.mcmeta");
		if (mcmetaFile.exists()) {
			return; // leave existing mcmeta file
		}
		try {
			mcmetaFile.createNewFile();
			JsonObject mcmetaJson = new JsonObject();
			JsonObject packJson = new JsonObject();
			packJson.addProperty("description", "PrettyPistons resources");
			// The pack_format number is written as is; the game reads it to check whether the pack
			// matches its format.
			packJson.addProperty("pack_format", 9);
			mcmetaJson.add("pack", packJson);
			writeJsonToFile(mcmetaJson, mcmetaFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void createFoldersIfNeeded(File folder) {
		if (!folder.exists()) {
			// The mkdirs result is ignored; if it fails, the error shows up later as an
			// IOException from createNewFile in the file's own catch block.
			folder.mkdirs();
		}
	}

	private static void writeJsonToFile(JsonObject json, File file) {
		Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
		// FileWriter truncates any existing content, and try-with-resources closes it even on
		// failure; errors are printed and not rethrown, so callers go on with the next file.
		try (FileWriter fileWriter = new FileWriter(file)) {
			gson.toJson(json, fileWriter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each constant, lowercased with any _item suffix removed, gives the model file suffix; the
	 * _ITEM constants exist only to pick a different parent and no textures.
	 */
	private static enum ModelType {
		BASE, HEAD_SHORT_STICKY, HEAD_SHORT, HEAD_STICKY, HEAD, MOVING, NORMAL, STICKY, NORMAL_ITEM, STICKY_ITEM;
	}
}
