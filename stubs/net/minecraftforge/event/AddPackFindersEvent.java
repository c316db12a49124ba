// Stand-in for Forge (not Forge's code): fired on the mod bus to collect sources of packs.
package net.minecraftforge.event;

import java.util.function.Consumer;

import net.minecraft.server.packs.repository.RepositorySource;

public class AddPackFindersEvent {
   private final Consumer<RepositorySource> sources;

   public AddPackFindersEvent(Consumer<RepositorySource> sources) {
      this.sources = sources;
   }

   public void addRepositorySource(RepositorySource source) {
      this.sources.accept(source);
   }
}
