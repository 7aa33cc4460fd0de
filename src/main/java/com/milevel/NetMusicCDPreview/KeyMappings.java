/*
 * Declares the preview key, left shift by default. It registers the key with its category and lets
 * renderers poll whether the key is pressed.
 */
package com.milevel.NetMusicCDPreview;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.util.Lazy;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = NetMusicCDPreview.MODID)
public class KeyMappings {
    public static final KeyMapping.Category CATEGORY = new KeyMapping.Category(Identifier.fromNamespaceAndPath(NetMusicCDPreview.MODID, "category"));
    /**
     * Lazy builds the KeyMapping when registration first asks for it, and later calls get that
     * same instance, so polling follows the user's rebinding.
     */
    public static final Lazy<KeyMapping> MAPPING = Lazy.of(() -> new KeyMapping("key.net_music_cd_preview.enable", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_SHIFT, CATEGORY));

    @SubscribeEvent
    public static void registerBindings(RegisterKeyMappingsEvent event)
    {
        event.registerCategory(CATEGORY);
        event.register(MAPPING.get());
    }

    public static boolean isKeyDown() {
        // Reads the key straight from GLFW on the game window, so the result is true exactly while
        // the key is held.
        long window = Minecraft.getInstance().getWindow().handle();
        return GLFW.glfwGetKey(window, MAPPING.get().getKey().getValue()) == GLFW.GLFW_PRESS;
    }
}
