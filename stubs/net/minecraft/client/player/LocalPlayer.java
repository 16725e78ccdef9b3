// Stand-in for Minecraft's LocalPlayer: the player of this client.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    private final String name;

    public LocalPlayer(String name) {
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }
}
