/*
 * Drives the pistons of one pair, cobblestone base with oak planks head, in a ServerLevel that
 * advances by explicit ticks. Each test places a piston facing east at P with a row of cobblestone
 * ahead, switches a signal west of it and ticks. The mod starts once on the client from a config
 * holding an unknown name, names differing only in case and a repeat, and the lists come out as
 * cobblestone, tuff and oak. Four ticks finish any move; after one tick blocks are still moving,
 * which halfMoved and the collision, drop and renderer tests rely on.
 */
package velmetia.prettypistons;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import velmetia.prettypistons.api.PrettyPistonsAPI;
import velmetia.prettypistons.api.misc.PistonBlockType;
import velmetia.prettypistons.api.misc.PistonItemType;
import velmetia.prettypistons.block.entity.PrettyPistonMovingBlockEntity;
import velmetia.prettypistons.registries.BlockEntityTypeRegistry;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonHeadBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.PistonType;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The pistons' moves, in the stand-in world, with the mod loaded on the client from a small config. */
class PistonTest {
   /**
    * P is (0, 64, 0); POWER is one block west, behind a piston facing east.
    */
   static final BlockPos P = new BlockPos(0, 64, 0);
   static final BlockPos POWER = P.m_142300_(Direction.WEST);
   @TempDir
   static Path gameDir;
   static Block cobblestone;
   static Block tuff;
   static Block oak;
   /**
    * An instance field, so JUnit's new instance per test method gives every test an empty level.
    */
   final ServerLevel level = new ServerLevel();

   @BeforeAll
   static void start() throws Exception {
      Path config = Files.createDirectories(gameDir.resolve("config/prettypistons")).resolve("config.json");
      // Besides the valid names, the config holds an unknown name, names differing only in case
      // and a repeat.
      Files.writeString(config, "{\"base_materials\": [\"cobblestone\", \"no_such_block\", \"Tuff\", \"tuff\"], \"head_materials\": [\"Oak_Planks\", \"oak_planks\"]}");
      Launcher.start(Dist.CLIENT, gameDir.toFile());
      cobblestone = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("cobblestone"));
      tuff = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("tuff"));
      oak = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("oak_planks"));
   }

   static Block block(PistonBlockType type) {
      return PrettyPistonsAPI.getPistonBlock(cobblestone, oak, type);
   }

   static BlockPos at(int distance) {
      // distance blocks east of P, in front of the piston.
      return P.m_5484_(Direction.EAST, distance);
   }

   /** A piston facing east at P, with cobblestone at the given distances in front of it. */
   void place(PistonBlockType type, int... row) {
      for (int distance : row) {
         // The row goes in before the piston, because setting a piston where a signal already
         // reaches can start a push at once, and the row must be there by then.
         this.level.m_7731_(at(distance), cobblestone.m_49966_(), 3);
      }
      this.level.m_7731_(P, block(type).m_49966_().m_61124_(PistonBaseBlock.f_52588_, Direction.EAST), 3);
   }

   void ticks(int count) {
      for (int i = 0; i < count; i++) {
         this.level.tick();
      }
   }

   boolean extended() {
      // P must hold a piston base when this is called, since reading a property a state lacks
      // throws.
      return this.level.m_8055_(P).m_61143_(PistonBaseBlock.f_60153_);
   }

   void extend(PistonBlockType type) {
      // Cobblestone at at(1) and at(2); four ticks leave the head at at(1) and the row at at(2)
      // and at(3).
      this.place(type, 1, 2);
      this.level.setSignal(POWER, true);
      this.ticks(4);
   }

   @Test
   void unknownConfigNameIsSkipped() {
      assertEquals(List.of(cobblestone, tuff), PrettyPistonsAPI.PISTON_BASE_MATERIALS);
      assertEquals(List.of(oak), PrettyPistonsAPI.PISTON_HEAD_MATERIALS);
   }

   @Test
   void signalExtendsPushingTheRow() {
      for (PistonBlockType type : List.of(PistonBlockType.NORMAL, PistonBlockType.STICKY)) {
         // The loop reuses one level, so P is cleared and the signal dropped before the next type;
         // place then overwrites at(1) and at(2).
         this.level.m_7731_(P, Blocks.f_50016_.m_49966_(), 3);
         this.level.setSignal(POWER, false);
         this.place(type, 1, 2);
         this.level.setSignal(POWER, true);
         this.ticks(1);
         for (int distance = 1; distance <= 3; distance++) {
            // After one tick all three spots are moving blocks: the head is entering at(1) and the
            // two cobblestones are entering at(2) and at(3).
            assertTrue(this.level.m_8055_(at(distance)).m_60713_(block(PistonBlockType.MOVING)));
         }
         this.ticks(3);
         BlockState head = this.level.m_8055_(at(1));
         assertTrue(head.m_60713_(block(PistonBlockType.HEAD)));
         assertEquals(Direction.EAST, head.m_61143_(PistonHeadBlock.f_52588_));
         // The head's type follows the base: STICKY for a sticky piston, DEFAULT for a normal one.
         assertEquals(type == PistonBlockType.STICKY ? PistonType.STICKY : PistonType.DEFAULT, head.m_61143_(PistonHeadBlock.f_60235_));
         assertEquals(cobblestone.m_49966_(), this.level.m_8055_(at(2)));
         assertEquals(cobblestone.m_49966_(), this.level.m_8055_(at(3)));
         assertTrue(this.extended());
      }
   }

   @Test
   void removingTheSignalRetractsAndOnlyStickyPulls() {
      this.extend(PistonBlockType.NORMAL);
      this.level.setSignal(POWER, false);
      this.ticks(4);
      assertFalse(this.extended());
      // A normal piston leaves its head's spot empty and the pushed block where it was.
      assertTrue(this.level.m_8055_(at(1)).m_60795_());
      assertEquals(cobblestone.m_49966_(), this.level.m_8055_(at(2)));

      // The old base is cleared, so the sticky run starts at a piston-free P.
      this.level.m_7731_(P, Blocks.f_50016_.m_49966_(), 3);
      this.extend(PistonBlockType.STICKY);
      this.level.setSignal(POWER, false);
      this.ticks(4);
      assertFalse(this.extended());
      // The sticky head pulls at(2) back to at(1); at(3) is not pulled and stays.
      assertEquals(cobblestone.m_49966_(), this.level.m_8055_(at(1)));
      assertTrue(this.level.m_8055_(at(2)).m_60795_());
      assertEquals(cobblestone.m_49966_(), this.level.m_8055_(at(3)));
   }

   @Test
   void blockedPistonDoesNotExtend() {
      // The block at at(1) is one the piston can't move: it stays put and the piston does not
      // extend.
      this.level.m_7731_(at(1), Blocks.f_50080_.m_49966_(), 3);
      this.place(PistonBlockType.NORMAL);
      this.level.setSignal(POWER, true);
      this.ticks(4);
      assertFalse(this.extended());
      assertTrue(this.level.m_8055_(at(1)).m_60713_(Blocks.f_50080_));

      this.level.m_7731_(P, Blocks.f_50016_.m_49966_(), 3);
      // Thirteen blocks, one more than the vanilla push limit of twelve, keep the piston retracted
      // while the signal from the first part stays on.
      this.place(PistonBlockType.NORMAL, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);
      this.ticks(4);
      assertFalse(this.extended());
   }

   @Test
   void signalToExtendedPistonChangesNothing() {
      this.extend(PistonBlockType.STICKY);
      List<BlockState> before = List.of(this.level.m_8055_(P), this.level.m_8055_(at(1)), this.level.m_8055_(at(3)));
      // A second signal, from above P, reaches a piston that is already extended.
      this.level.setSignal(P.m_7494_(), true);
      this.ticks(4);
      assertEquals(before, List.of(this.level.m_8055_(P), this.level.m_8055_(at(1)), this.level.m_8055_(at(3))));
   }

   @Test
   void placingWhereThereIsASignalExtends() {
      // The signal is on before the piston is set, so placing it alone must start the extension.
      this.level.setSignal(POWER, true);
      this.place(PistonBlockType.NORMAL);
      this.ticks(4);
      assertTrue(this.extended());

      // A signal two above reaches the piston, but its neighbour update does not: setPlacedBy acts.
      ServerLevel other = new ServerLevel();
      other.m_7731_(P, block(PistonBlockType.NORMAL).m_49966_(), 3);
      other.setSignal(P.m_7494_().m_7494_(), true);
      // Calls the block's placed-by hook directly, with a null placer.
      block(PistonBlockType.NORMAL).m_6402_(other, P, other.m_8055_(P), null, new ItemStack(block(PistonBlockType.NORMAL)));
      other.tick();
      // The default state faces north, so the spot north of P becomes the moving block.
      assertTrue(other.m_8055_(P.m_142300_(Direction.NORTH)).m_60713_(block(PistonBlockType.MOVING)));
   }

   @Test
   void removingTheHeadRemovesTheBase() {
      this.extend(PistonBlockType.NORMAL);
      // Removing the head without drops still takes the base with it, which drops the pair's
      // normal piston item once.
      this.level.m_7471_(at(1), false);
      assertTrue(this.level.m_8055_(P).m_60795_());
      assertEquals(List.of(PrettyPistonsAPI.getPistonItem(cobblestone, oak, PistonItemType.NORMAL)), this.level.drops.stream().map(ItemStack::m_41720_).toList());

      this.level.drops.clear();
      this.extend(PistonBlockType.NORMAL);
      Player player = new Player();
      // With this ability flag set, a player breaking the head removes the base and nothing is
      // dropped.
      player.m_150110_().f_35937_ = true;
      block(PistonBlockType.HEAD).m_5707_(this.level, at(1), this.level.m_8055_(at(1)), player);
      assertTrue(this.level.m_8055_(P).m_60795_());
      assertEquals(List.of(), this.level.drops);
   }

   @Test
   void headGivesItsPistonAndSurvivesOnlyOnItsOwnBase() {
      Block head = block(PistonBlockType.HEAD);
      BlockState sticky = head.m_49966_().m_61124_(PistonHeadBlock.f_52588_, Direction.EAST).m_61124_(PistonHeadBlock.f_60235_, PistonType.STICKY);
      // The picked item follows the head's type: normal for DEFAULT, sticky for STICKY.
      assertEquals(PrettyPistonsAPI.getPistonItem(cobblestone, oak, PistonItemType.NORMAL), head.m_7397_(this.level, at(1), head.m_49966_()).m_41720_());
      assertEquals(PrettyPistonsAPI.getPistonItem(cobblestone, oak, PistonItemType.STICKY), head.m_7397_(this.level, at(1), sticky).m_41720_());

      // With nothing at P, a sticky head facing east cannot stay. Flag 0 sets P without neighbour
      // updates, so each check below asks the head directly.
      assertFalse(head.m_7898_(sticky, this.level, at(1)));
      BlockState base = block(PistonBlockType.STICKY).m_49966_().m_61124_(PistonBaseBlock.f_52588_, Direction.EAST).m_61124_(PistonBaseBlock.f_60153_, true);
      this.level.m_7731_(P, base, 0);
      assertTrue(head.m_7898_(sticky, this.level, at(1)));
      this.level.m_7731_(P, PrettyPistonsAPI.getPistonBlock(tuff, oak, PistonBlockType.STICKY).m_49966_().m_61124_(PistonBaseBlock.f_52588_, Direction.EAST).m_61124_(PistonBaseBlock.f_60153_, true), 0);
      // An extended base of another pair, with tuff instead of cobblestone, doesn't hold the head.
      assertFalse(head.m_7898_(sticky, this.level, at(1)));
      this.level.m_7731_(P, block(PistonBlockType.MOVING).m_49966_().m_61124_(PistonBaseBlock.f_52588_, Direction.EAST), 0);
      // The pair's moving block at P counts as a base too, so a head survives while its piston is
      // still moving.
      assertTrue(head.m_7898_(sticky, this.level, at(1)));
   }

   /** Extends a piston with one block in front, and ticks once: the block is half way to at(2). */
   PrettyPistonMovingBlockEntity halfMoved() {
      this.place(PistonBlockType.NORMAL, 1);
      this.level.setSignal(POWER, true);
      this.ticks(1);
      // One tick into the push, the cobblestone is heading for at(2), so the entity is read there.
      return (PrettyPistonMovingBlockEntity)this.level.m_7702_(at(2));
   }

   @Test
   void movingBlockDropsAndCollidesAsTheMovedBlock() {
      this.halfMoved();
      BlockState moving = this.level.m_8055_(at(2));
      // The origin is the centre of at(2).
      LootContext.Builder loot = new LootContext.Builder(this.level).withParameter(LootContextParams.f_81460_, new Vec3(2.5D, 64.5D, 0.5D));
      assertEquals(List.of(Item.byBlock(cobblestone)), moving.m_60724_(loot).stream().map(ItemStack::m_41720_).toList());
      // The moved block's full cube shifted half a block west, back toward where it came from.
      assertEquals(Shapes.m_83144_().m_83216_(-0.5D, 0.0D, 0.0D), moving.m_60812_(this.level, at(2)));

      // Without its entity, the moving block drops nothing and has an empty shape.
      this.level.m_46747_(at(2));
      assertEquals(List.of(), moving.m_60724_(loot));
      assertEquals(Shapes.m_83040_(), moving.m_60812_(this.level, at(2)));
   }

   @Test
   void replacingTheMovingBlockCompletesItsMove() {
      PrettyPistonMovingBlockEntity moving = this.halfMoved();
      // Setting tuff over the moving block calls finalTick: progress becomes 1, the entity goes,
      // and finish sees no moving block, so tuff stays.
      this.level.m_7731_(at(2), tuff.m_49966_(), 3);
      assertNull(this.level.m_7702_(at(2)));
      assertEquals(1.0F, moving.getProgress(0.0F));
      assertEquals(tuff.m_49966_(), this.level.m_8055_(at(2)));
   }

   @Test
   void rendererDrawsMovedBlocksAndRetractingPiston() {
      @SuppressWarnings("unchecked")
      BlockEntityRendererProvider<PrettyPistonMovingBlockEntity> provider = (BlockEntityRendererProvider<PrettyPistonMovingBlockEntity>)BlockEntityRenderers.providers().get(BlockEntityTypeRegistry.PRETTY_PISTON_MOVING.get());
      // The context gets null; this renderer must not use it.
      BlockEntityRenderer<PrettyPistonMovingBlockEntity> renderer = provider.create(new BlockEntityRendererProvider.Context(null));
      renderer.m_6922_(this.halfMoved(), 0.0F, new PoseStack(), null, 0, 0);
      // DRAWN records each drawn block's state and translation. At partial tick 0 the progress is
      // still the earlier 0, so the extending offset is 0 - 1 = -1 on x.
      ForgeHooksClient.Drawn drawn = ForgeHooksClient.DRAWN.remove(0);
      assertEquals(cobblestone.m_49966_(), drawn.state());
      assertArrayEquals(new double[] {-1.0D, 0.0D, 0.0D}, drawn.translation());

      this.ticks(3);
      this.level.setSignal(POWER, false);
      // One tick after the signal goes off, P holds the retracting piston's moving block, drawn as
      // a base and a head.
      this.ticks(1);
      renderer.m_6922_((PrettyPistonMovingBlockEntity)this.level.m_7702_(P), 0.0F, new PoseStack(), null, 0, 0);
      assertEquals(2, ForgeHooksClient.DRAWN.size());
      BlockState head = ForgeHooksClient.DRAWN.get(0).state();
      assertTrue(head.m_60713_(block(PistonBlockType.HEAD)) && head.m_61143_(PistonHeadBlock.f_60235_) == PistonType.DEFAULT);
      // A retracting head at progress 0 sits 1 - 0 = 1 block east, at its extended place; the base
      // is drawn extended with no offset.
      assertArrayEquals(new double[] {1.0D, 0.0D, 0.0D}, ForgeHooksClient.DRAWN.get(0).translation());
      BlockState base = ForgeHooksClient.DRAWN.get(1).state();
      assertTrue(base.m_60713_(block(PistonBlockType.NORMAL)) && base.m_61143_(PistonBaseBlock.f_60153_));
      assertArrayEquals(new double[] {0.0D, 0.0D, 0.0D}, ForgeHooksClient.DRAWN.get(1).translation());
   }

   @Test
   void stickyPistonPullsAPistonOfItsOwnPair() {
      this.extend(PistonBlockType.STICKY);
      // A normal piston of the same pair, facing up, is put on the sticky head's row to be pulled.
      BlockState pulled = block(PistonBlockType.NORMAL).m_49966_().m_61124_(PistonBaseBlock.f_52588_, Direction.UP);
      this.level.m_7731_(at(2), pulled, 3);
      this.level.setSignal(POWER, false);
      this.ticks(4);
      assertFalse(this.extended());
      assertEquals(pulled, this.level.m_8055_(at(1)));
      assertTrue(this.level.m_8055_(at(2)).m_60795_());
   }
}
