// Stand-in for Minecraft 1.18.2 (not the game's code): the parameters that drops are worked out from.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
   public static class Builder {
      private final Level level;
      private final Map<LootContextParam<?>, Object> params = new HashMap<>();

      /**
       * This stub accepts any Level, whereas the game's builder takes a ServerLevel, which
       * m_78962_ then returns.
       */
      public Builder(Level level) {
         this.level = level;
      }

      public <T> LootContext.Builder withParameter(LootContextParam<T> param, T value) {
         this.params.put(param, value);
         return this;
      }

      public Level m_78962_() {
         return this.level;
      }

      @SuppressWarnings("unchecked")
      public <T> T m_78970_(LootContextParam<T> param) {
         if (!this.params.containsKey(param)) {
            throw new IllegalArgumentException("No parameter " + param);
         }
         return (T)this.params.get(param);
      }
   }
}
