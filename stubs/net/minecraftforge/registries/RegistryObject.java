// Stand-in for Forge (not Forge's code): an entry that DeferredRegister registers later.
package net.minecraftforge.registries;

public class RegistryObject<T> {
   T value;

   public T get() {
      if (this.value == null) {
         throw new NullPointerException("Registry Object not present");
      }
      return this.value;
   }
}
