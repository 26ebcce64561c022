package net.valreren.swordblock;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Attachment types, registered on the mod bus by {@link SwordBlockMod}.
 */
public final class ModAttachments {
    private ModAttachments() {
    }

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, SwordBlockMod.MODID);

    /**
     * Whether the player is sword-blocking. Each side keeps its own copy. It is not saved, so it
     * starts false again after a relog.
     */
    public static final Supplier<AttachmentType<Boolean>> SWORD_BLOCKING = ATTACHMENT_TYPES.register(
            "sword_blocking", () -> AttachmentType.builder(() -> false).build()
    );
}
