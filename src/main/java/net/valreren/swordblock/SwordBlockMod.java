/*
 * Mod entry point. On construction it registers the attachment types, payload registration and the
 * common config on the mod bus, and adds the key-mapping listener on the client only. It then
 * registers one SwordBlockEvents instance on the game bus so that its gameplay handlers receive
 * events.
 */
package net.valreren.swordblock;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.valreren.swordblock.client.PoseTuningKeys;

import org.slf4j.Logger;

@Mod(SwordBlockMod.MODID)
public class SwordBlockMod {
    public static final String MODID = "swordblock";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SwordBlockMod(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("[SwordBlock] Initializing...");

        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        modEventBus.addListener(SwordBlockNetworking::registerPayloads);
        modContainer.registerConfig(ModConfig.Type.COMMON, SwordBlockConfig.SPEC);
        // Key mappings are a mod-bus event, which the game bus that PoseTuningKeys is subscribed
        // on rejects. Client only: the server has no key mappings.
        if (FMLEnvironment.dist == Dist.CLIENT) modEventBus.addListener(PoseTuningKeys::register);

        // An instance is registered, not the class, because the handlers in SwordBlockEvents are
        // non-static; registering the class would only pick up static subscribers.
        NeoForge.EVENT_BUS.register(new SwordBlockEvents());

        LOGGER.info("[SwordBlock] Initialization complete.");
    }
}
