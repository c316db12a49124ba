// Stand-in for Forge (not Forge's code): the order listeners of one event run in, highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
   HIGHEST,
   HIGH,
   NORMAL,
   LOW,
   LOWEST;
}
