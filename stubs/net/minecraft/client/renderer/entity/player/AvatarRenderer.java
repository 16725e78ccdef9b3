// Stand-in for Minecraft's AvatarRenderer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;

public class AvatarRenderer {
	public Identifier getTextureLocation(AvatarRenderState state) {
		// Returns the stored field with no skin-object lookup.
		return state.skin;
	}
}
