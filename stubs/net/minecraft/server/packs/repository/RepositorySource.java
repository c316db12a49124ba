// Stand-in for Minecraft 1.18.2 (not the game's code): something that finds packs.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

public interface RepositorySource {
   void m_7686_(Consumer<Pack> packConsumer, Pack.PackConstructor constructor);
}
