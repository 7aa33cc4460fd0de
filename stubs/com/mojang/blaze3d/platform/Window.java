// Stand-in for Minecraft: a real GLFW window, no client API.
package com.mojang.blaze3d.platform;

import static org.lwjgl.glfw.GLFW.*;

public class Window {
    private final long handle;

    public Window() {
        glfwInit();
        glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API);
        handle = glfwCreateWindow(320, 240, "NetMusic CD Preview", 0, 0);
    }

    public long handle() { return handle; }
}
