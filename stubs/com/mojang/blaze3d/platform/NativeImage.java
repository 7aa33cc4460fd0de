// Stand-in for Minecraft: keeps its ABGR pixels.
package com.mojang.blaze3d.platform;

public record NativeImage(int width, int[] getPixelsABGR) {
    public NativeImage(int width, int height, boolean useCalloc) { this(width, new int[width * height]); }

    public void setPixelABGR(int x, int y, int abgr) { getPixelsABGR[x + y * width] = abgr; }
}
