// Stand-in for Forge's ServerStartingEvent (stubs/): posted on the Forge bus when the server starts.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
}
