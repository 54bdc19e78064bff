// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.state.properties.Property;

/** One combination of property values of an owner; setValue walks to the neighbouring combination. */
public abstract class StateHolder<O, S> {
    protected final O f_61112_;
    private final Map<Property<?>, Comparable<?>> values;
    private Map<Property<?>, Map<Comparable<?>, S>> neighbours;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.values = values;
    }

    public <T extends Comparable<T>> boolean m_61138_(Property<T> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + f_61112_);
        return (T) v;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + f_61112_);
        if (current.equals(value)) return (S) this;
        S next = neighbours.get(property).get(value);
        if (next == null)
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + f_61112_ + ", it is not an allowed value");
        return next;
    }

    /** Links each state to the states that differ from it in exactly one property. */
    void linkNeighbours(Map<Map<Property<?>, Comparable<?>>, S> all) {
        neighbours = new HashMap<>();
        for (Property<?> p : values.keySet()) {
            Map<Comparable<?>, S> byValue = new HashMap<>();
            for (Comparable<?> v : p.m_6908_()) {
                Map<Property<?>, Comparable<?>> key = new HashMap<>(values);
                key.put(p, v);
                byValue.put(v, all.get(key));
            }
            neighbours.put(p, byValue);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public String toString() {
        String props = values.entrySet().stream()
                .map(e -> e.getKey().m_61708_() + "=" + ((Property) e.getKey()).m_6940_((Comparable) e.getValue()))
                .collect(Collectors.joining(","));
        return f_61112_ + (props.isEmpty() ? "" : "[" + props + "]");
    }
}
