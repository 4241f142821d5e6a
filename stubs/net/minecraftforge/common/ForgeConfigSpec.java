// Stand-in for Forge's ForgeConfigSpec: boolean keys with their comments and defaults.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    public final List<BooleanValue> values;

    private ForgeConfigSpec(List<BooleanValue> values) {
        this.values = values;
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, comment, defaultValue);
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class BooleanValue implements Supplier<Boolean> {
        public final String path;
        public final String comment;
        public final boolean defaultValue;
        private Boolean value;

        BooleanValue(String path, String comment, boolean defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
        }

        /** Null until the config file is read. */
        public Boolean get() {
            return value;
        }

        /**
         * Only this object changes here, while the Forge value writes into the loaded config.
         */
        public void set(Boolean value) {
            this.value = value;
        }
    }
}
