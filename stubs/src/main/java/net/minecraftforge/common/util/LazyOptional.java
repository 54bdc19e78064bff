// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/** A capability value made on first use; invalidate() empties it and tells its listeners. */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable
    private Supplier<? extends T> supplier;
    @Nullable
    private T value;
    private boolean resolved;
    private boolean valid = true;
    private final List<Consumer<LazyOptional<T>>> listeners = new ArrayList<>();

    private LazyOptional(@Nullable Supplier<? extends T> supplier) {
        this.supplier = supplier;
        if (supplier == null) valid = false;
    }

    public static <T> LazyOptional<T> of(@Nullable Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    @Nullable
    private T value() {
        if (!valid) return null;
        // A null result is cached here; Forge throws IllegalStateException when the supplier
        // returns null.
        if (!resolved) {
            value = supplier.get();
            resolved = true;
        }
        return value;
    }

    /**
     * Calls the supplier here; Forge only checks that the optional is valid and has a supplier.
     */
    public boolean isPresent() {
        return value() != null;
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(value());
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T v = value();
        if (v != null) consumer.accept(v);
    }

    public T orElse(T other) {
        T v = value();
        return v != null ? v : other;
    }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exception) throws X {
        T v = value();
        if (v == null) throw exception.get();
        return v;
    }

    public void addListener(Consumer<LazyOptional<T>> listener) {
        if (valid) listeners.add(listener);
        else listener.accept(this);
    }

    public void invalidate() {
        if (!valid) return;
        valid = false;
        value = null;
        supplier = null;
        List<Consumer<LazyOptional<T>>> told = new ArrayList<>(listeners);
        listeners.clear();
        told.forEach(l -> l.accept(this));
    }
}
