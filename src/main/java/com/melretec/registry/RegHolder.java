package com.melretec.registry;

/**
 * Holds a registered object; the instance is kept in a field and returned
 * directly via {@link #get()}.
 *
 * @param <T> the registry's element type
 */
public final class RegHolder<T> {

    private final T value;

    public RegHolder(T value) {
        this.value = value;
    }

    /** Returns the registered instance. */
    public T get() {
        // No lookup happens: this returns whatever was passed to the constructor, including null.
        return value;
    }
}
