// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.HashMap;

import net.minecraft.core.component.DataComponentType;

public class ItemStack extends HashMap<DataComponentType<?>, Object> {
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return (T) super.getOrDefault(type, fallback); }

    /**
     * Returns nothing; Minecraft's returns the old value.
     */
    public <T> void set(DataComponentType<T> type, T value) { put(type, value); }
}
