// Stand-in for Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.renderer.texture.TextureManager;

public record Minecraft(Window getWindow, TextureManager getTextureManager) {
    private static final Minecraft INSTANCE = new Minecraft(new Window(), new TextureManager());

    public static Minecraft getInstance() { return INSTANCE; }
}
