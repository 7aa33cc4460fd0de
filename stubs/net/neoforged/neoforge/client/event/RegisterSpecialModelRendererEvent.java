// Stand-in for NeoForge: keeps what was registered.
package net.neoforged.neoforge.client.event;

import com.mojang.serialization.MapCodec;

import java.util.*;

import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public class RegisterSpecialModelRendererEvent extends Event {
    public final Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked<?>>> codecs = new HashMap<>();

    public void register(Identifier id, MapCodec<? extends SpecialModelRenderer.Unbaked<?>> codec) { codecs.put(id, codec); }
}
