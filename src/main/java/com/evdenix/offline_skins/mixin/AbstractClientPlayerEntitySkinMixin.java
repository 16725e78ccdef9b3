package com.evdenix.offline_skins.mixin;

import com.evdenix.offline_skins.SkinStorage;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(AvatarRenderer.class)
public abstract class AbstractClientPlayerEntitySkinMixin {
    
    // Replaces the rendered avatar texture with the active offline skin, else the default model's
    @Inject(method = "getTextureLocation", at = @At("RETURN"), cancellable = true)
    private void offlineSkins$swapTexture(final AvatarRenderState state, final CallbackInfoReturnable<Identifier> cir) {
        // Injected at RETURN, so the vanilla lookup still runs, but its result is always replaced.
        // The state is not inspected, so every avatar drawn here gets the same texture.
        final Identifier customTexture = SkinStorage.getActiveSkinIdentifier();

        if (customTexture != null) {
            cir.setReturnValue(customTexture);
        } else {
            cir.setReturnValue(SkinStorage.getDefaultSkinIdentifier());
        }
    }
}
