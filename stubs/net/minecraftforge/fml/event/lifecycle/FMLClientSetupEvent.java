// Stand-in for Forge's FMLClientSetupEvent (stubs/): a client-only event; the stand-in host is a
// server and never posts it.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge's, this offers no enqueueWork.
 */
public class FMLClientSetupEvent extends Event {
}
