// Stand-in for Forge (not Forge's code): fired on the mod bus on the client, after registration.
package net.minecraftforge.fml.event.lifecycle;

/**
 * Empty here; Forge's offers enqueueWork.
 */
public class FMLClientSetupEvent {
}
