/*
 * Runs Launcher as a separate java process with the test's own classpath, so each start gets fresh
 * static registries, and checks its printed output and the files it writes. The client run is
 * given the game directory as an argument; the server run gets none and works under the process's
 * working directory.
 */
package velmetia.prettypistons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraftforge.fml.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The launcher's command line, each start in a JVM of its own. */
class LauncherTest {
   static String start(File directory, String... args) throws Exception {
      ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"), Launcher.class.getName());
      builder.command().addAll(java.util.List.of(args));
      // Errors are merged into the output, so a failed assertion shows everything; the output is
      // read to the end before waitFor, so a full pipe can't stall the child.
      Process process = builder.directory(directory).redirectErrorStream(true).start();
      String output = new String(process.getInputStream().readAllBytes());
      assertEquals(0, process.waitFor(), output);
      return output;
   }

   static long count(Path folder) throws IOException {
      try (Stream<Path> files = Files.list(folder)) {
         return files.count();
      }
   }

   @Test
   void clientStartPrintsWhatTheModRegistered(@TempDir Path gameDir) throws Exception {
      String output = start(gameDir.toFile(), "client", gameDir.toString());
      // 96 pairs give 384 blocks (4 types each) and 192 items (2 each), 96 moving blocks, and 192
      // cutout blocks (NORMAL and STICKY).
      assertTrue(output.contains("Blocks registered: 384,"), output);
      assertTrue(output.contains("Items registered: 192,"), output);
      assertTrue(output.contains("valid for 96 blocks"), output);
      assertTrue(output.contains("cutout=192"), output);
   }

   @Test
   void serverStartWritesOnlyRecipesUnderTheWorkingDirectory(@TempDir Path workDir) throws Exception {
      String output = start(workDir.toFile(), "server");
      Path resources = workDir.resolve("config/prettypistons/resources");
      // The expected path is resolved with toRealPath, because the printed path is the resolved
      // one and a temporary folder can sit behind a symbolic link.
      assertTrue(output.contains("reading " + resources.toRealPath()), output);
      assertTrue(Files.exists(workDir.resolve("config/prettypistons/config.json")));
      assertEquals(192, count(resources.resolve("data/prettypistons/recipes")));
      assertTrue(Files.exists(resources.resolve("pack.mcmeta")));
      // A server start writes recipes and pack.mcmeta but no assets.
      assertFalse(Files.exists(resources.resolve("assets")));
   }
}
