// Stand-in for NeoForge: keeps what was registered.
package net.neoforged.neoforge.client.event;

import java.util.*;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public final List<Object> registered = new ArrayList<>();

    public void registerCategory(KeyMapping.Category category) { registered.add(category); }

    public void register(KeyMapping mapping) { registered.add(mapping); }
}
