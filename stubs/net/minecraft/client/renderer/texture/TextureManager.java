// Stand-in for Minecraft.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;

import net.minecraft.resources.Identifier;

public class TextureManager extends HashMap<Identifier, DynamicTexture> {
    public void register(Identifier id, DynamicTexture texture) { put(id, texture); }

    /**
     * Does not close the texture, unlike Minecraft.
     */
    public void release(Identifier id) { remove(id); }
}
