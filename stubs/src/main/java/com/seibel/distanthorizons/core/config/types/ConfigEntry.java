// Stand-in for Distant Horizons' ConfigEntry: a user value that an API value overrides while set.
package com.seibel.distanthorizons.core.config.types;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigEntry<T> {
    private T value;
    private T apiValue;

    public ConfigEntry(T value) {
        if (!FabricLoader.getInstance().isModLoaded("distanthorizons")) throw new IllegalStateException("Distant Horizons is not loaded");
        this.value = value;
    }

    public T get() {
        return apiValue != null ? apiValue : value;
    }

    public void set(T value) {
        this.value = value;
    }

    public T getApiValue() {
        return apiValue;
    }

    public void setApiValue(T apiValue) {
        this.apiValue = apiValue;
    }
}
