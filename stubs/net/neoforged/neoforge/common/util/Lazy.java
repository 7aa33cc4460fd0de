// Stand-in for NeoForge: makes its value once.
package net.neoforged.neoforge.common.util;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public interface Lazy<T> extends Supplier<T> {
    static <T> Lazy<T> of(Supplier<T> factory) {
        AtomicReference<T> value = new AtomicReference<>();
        return () -> value.updateAndGet(made -> made != null ? made : factory.get());
    }
}
