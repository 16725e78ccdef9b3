/*
 * Builds the client-side /offlineskins command tree with list, change and default subcommands,
 * each reading or updating SkinStorage and ConfigManager and answering in chat. A change is saved
 * to config only when the texture was really set, so a bad name leaves the stored choice
 * untouched.
 */
package com.evdenix.offline_skins;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.network.chat.Component;

public final class OfflineSkinsCommands {
    private OfflineSkinsCommands() {}

    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher, CommandBuildContext registryAccess) {
        dispatcher.register(ClientCommands.literal("offlineskins")
                .then(ClientCommands.literal("list")
                        .executes(ctx -> {
                            List<String> skinNames = SkinStorage.listAvailableSkins();
                            if (skinNames.isEmpty()) {
                                // An empty list also covers a missing or unreadable folder,
                                // because listAvailableSkins returns empty in both cases; the
                                // absolute path shows where files belong.
                                ctx.getSource().sendFeedback(Component.literal("No skins found in: " + SkinStorage.getSkinsDir().toAbsolutePath()));
                            } else {
                                ctx.getSource().sendFeedback(Component.literal("Skins: " + String.join(", ", skinNames)));
                            }
                            return 1;
                        }))
                .then(ClientCommands.literal("change")
                        .then(ClientCommands.argument("skin_name", StringArgumentType.string())
                                .executes(ctx -> {
                                    String skinName = StringArgumentType.getString(ctx, "skin_name");
                                    // False means either no <name>.png exists or its image failed
                                    // to load; both cases end in the same not-found message.
                                    boolean ok = SkinStorage.setActiveSkin(skinName);
                                    if (ok) {
                                        ConfigManager.getConfig().selectedSkinName = skinName;
                                        ConfigManager.save();
                                        ctx.getSource().sendFeedback(Component.literal("Changed skin to '" + skinName + "'"));
                                    } else {
                                        ctx.getSource().sendError(Component.literal("Skin file not found: " + skinName + ".png in " + SkinStorage.getSkinsDir().toAbsolutePath()));
                                    }
                                    // Brigadier treats the return value as a result count: 1 on
                                    // success, 0 on failure.
                                    return ok ? 1 : 0;
                                })))
                .then(ClientCommands.literal("default")
                        .then(ClientCommands.argument("model", StringArgumentType.string())
                                .executes(ctx -> {
                                    // Lower-casing first lets 'Alex' or 'STEVE' pass and stores
                                    // the model in one canonical form.
                                    String model = StringArgumentType.getString(ctx, "model").toLowerCase();
                                    if (!model.equals("alex") && !model.equals("steve")) {
                                        ctx.getSource().sendError(Component.literal("Invalid model. Use 'alex' or 'steve'."));
                                        return 0;
                                    }
                                    ConfigManager.getConfig().defaultModel = model;
                                    ConfigManager.save();
                                    // Clearing the active skin makes the renderer use the chosen
                                    // default model at once; selectedSkinName stays saved, so the
                                    // next join loads it again.
                                    SkinStorage.clearActiveSkin();
                                    ctx.getSource().sendFeedback(Component.literal("Default skin model set to '" + model + "'."));
                                    return 1;
                                })))
        );
    }
}
