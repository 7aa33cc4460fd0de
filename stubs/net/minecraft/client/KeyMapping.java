// Stand-in for Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public record KeyMapping(String getName, InputConstants.Key getKey) {
    /**
     * Ignores type and category, unlike Minecraft.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) { this(name, new InputConstants.Key(keyCode)); }

    public record Category(Identifier id) {}
}
