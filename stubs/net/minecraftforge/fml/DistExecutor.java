// Stand-in for Forge (not Forge's code): runs code on one side only.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
   public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
      if (dist == Launcher.dist) {
         toRun.get().run();
      }
   }
}
