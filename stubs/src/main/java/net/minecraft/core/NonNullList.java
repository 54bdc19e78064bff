// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    protected NonNullList(List<E> list, E defaultValue) { this.list = list; this.defaultValue = defaultValue; }

    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(new ArrayList<>(), null); }

    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        Objects.requireNonNull(fill);
        Object[] values = new Object[size];
        Arrays.fill(values, fill);
        @SuppressWarnings("unchecked") List<E> backing = (List<E>) Arrays.asList(values);
        return new NonNullList<>(backing, fill);
    }

    @Override public E get(int i) { return list.get(i); }
    @Override public E set(int i, E value) { return list.set(i, Objects.requireNonNull(value)); }
    @Override public void add(int i, E value) { list.add(i, Objects.requireNonNull(value)); }
    @Override public E remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }

    @Override public void clear() {
        if (defaultValue == null) list.clear();
        else for (int i = 0; i < size(); i++) set(i, defaultValue);
    }
}
