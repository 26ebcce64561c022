/*
 * Builds the common-config spec, which holds one bounded double: the fraction of incoming damage
 * removed while sword-blocking.
 */
package net.valreren.swordblock;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Mod configuration, registered as the common config.
 */
public final class SwordBlockConfig {
    private SwordBlockConfig() {
    }

    /**
     * Declared before DAMAGE_REDUCTION and SPEC because static initializers run in textual order
     * and both of them read it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.DoubleValue DAMAGE_REDUCTION = BUILDER
            .comment(
                    "Fraction of incoming damage negated while actively sword-blocking.",
                    "0.5 (default) reproduces the classic 50% reduction.",
                    "Range: 0.0 (no reduction) to 1.0 (full block)."
            )
            .defineInRange("damageReduction", 0.5, 0.0, 1.0);

    public static final ModConfigSpec SPEC = BUILDER.build();
}
