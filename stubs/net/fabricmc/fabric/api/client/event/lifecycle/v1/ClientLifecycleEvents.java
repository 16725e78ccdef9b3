// Stand-in for Fabric API's ClientLifecycleEvents.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientLifecycleEvents {
	/**
	 * Typed as Consumer, not Fabric's ClientStarted.
	 */
	public static final Event<Consumer<Minecraft>> CLIENT_STARTED = new Event<>();
}
