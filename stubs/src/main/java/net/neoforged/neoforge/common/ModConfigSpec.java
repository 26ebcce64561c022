// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import org.slf4j.LoggerFactory;

public class ModConfigSpec {
    private final List<Consumer<UnmodifiableConfig>> loaders;

    private ModConfigSpec(List<Consumer<UnmodifiableConfig>> loaders) {
        this.loaders = loaders;
    }

    public void acceptConfig(UnmodifiableConfig config) {
        loaders.forEach(loader -> loader.accept(config));
    }

    public static class Builder {
        private final List<Consumer<UnmodifiableConfig>> loaders = new ArrayList<>();

        // Comments only matter when the host writes the file, and this one never does.
        public Builder comment(String... comment) {
            return this;
        }

        // A value that is missing, not a number or out of range takes the default.
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(defaultValue);
            loaders.add(config -> {
                Object raw = config.get(path);
                boolean valid = raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max;
                if (raw != null && !valid) {
                    LoggerFactory.getLogger(ModConfigSpec.class).warn("Incorrect value {} for {}, using the default {}", raw, path, defaultValue);
                }
                // NeoForge clamps an out-of-range number to the nearer bound rather than falling
                // back to the default.
                value.value = valid ? ((Number) raw).doubleValue() : defaultValue;
            });
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(loaders));
        }
    }

    public static class DoubleValue implements Supplier<Double> {
        private double value;

        private DoubleValue(double value) {
            this.value = value;
        }

        @Override
        public Double get() {
            // Before acceptConfig runs this gives the default, while NeoForge throws when a value
            // is read before its config is loaded.
            return value;
        }
    }
}
