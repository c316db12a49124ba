// Stand-in for Minecraft 1.18.2 (not the game's code): a block state property and its values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.stream.Stream;

public class Property<T> {
   private final String name;
   private final List<T> values;

   @SafeVarargs
   public Property(String name, T... values) {
      this.name = name;
      this.values = List.of(values);
   }

   public Stream<Property.Value<T>> m_61702_() {
      return this.values.stream().map(this::m_61699_);
   }

   public Property.Value<T> m_61699_(T value) {
      return new Property.Value<>(this, value);
   }

   @Override
   public String toString() {
      return this.name;
   }

   /** Prints as in blockstate variant keys, e.g. "facing=north". */
   public record Value<T>(Property<T> property, T value) {
      @Override
      public String toString() {
         return this.property.name + "=" + this.value;
      }
   }
}
