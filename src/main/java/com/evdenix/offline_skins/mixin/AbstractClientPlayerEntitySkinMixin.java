package com.evdenix.offline_skins.mixin;

import com.evdenix.offline_skins.SkinStorage;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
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
    
    // Replaces the local player's avatar texture with the active offline skin, else the default model's
    @Inject(method = "getTextureLocation", at = @At("RETURN"), cancellable = true)
    private void offlineSkins$swapTexture(final AvatarRenderState state, final CallbackInfoReturnable<Identifier> cir) {
        // Injected at RETURN, so the vanilla lookup still runs; other players' avatars keep its result.
        final LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !player.getName().getString().equals(state.name)) return;

        final Identifier customTexture = SkinStorage.getActiveSkinIdentifier();

        if (customTexture != null) {
            cir.setReturnValue(customTexture);
        } else {
            cir.setReturnValue(SkinStorage.getDefaultSkinIdentifier());
        }
    }
}
