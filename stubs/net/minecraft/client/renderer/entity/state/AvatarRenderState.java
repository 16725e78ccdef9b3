// Stand-in for Minecraft's AvatarRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.resources.Identifier;

public class AvatarRenderState {
	/**
	 * A bare Identifier here; Minecraft stores a skin object.
	 */
	public Identifier skin;
	public String name;
}
