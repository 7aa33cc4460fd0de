// Stand-in for Minecraft.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public class RenderTypes {
    /**
     * Ignores u and v, unlike Minecraft.
     */
    public static RenderType breezeWind(Identifier texture, float u, float v) { return new RenderType(texture); }
}
