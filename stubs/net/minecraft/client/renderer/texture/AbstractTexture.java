// Stand-in for Minecraft's AbstractTexture: any texture the texture manager holds.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
}
