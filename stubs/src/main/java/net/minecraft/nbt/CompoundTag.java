// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /**
     * A null value is stored as given, whereas Minecraft rejects it with an
     * IllegalArgumentException.
     */
    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }
    public void m_128344_(String key, byte v) { tags.put(key, ByteTag.m_128266_(v)); }
    public void m_128405_(String key, int v) { tags.put(key, IntTag.m_128679_(v)); }
    public void m_128350_(String key, float v) { tags.put(key, FloatTag.m_128566_(v)); }
    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }
    public void m_128379_(String key, boolean v) { tags.put(key, ByteTag.m_128266_((byte) (v ? 1 : 0))); }

    public Tag m_128423_(String key) { return tags.get(key); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        if (t == null) return false;
        return t.m_7060_() == type || (type == TAG_ANY_NUMERIC && t instanceof NumericTag);
    }

    private NumericTag number(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }
    public byte m_128445_(String key) { NumericTag n = number(key); return n == null ? 0 : n.m_7063_(); }
    public int m_128451_(String key) { NumericTag n = number(key); return n == null ? 0 : n.m_7047_(); }
    public float m_128457_(String key) { NumericTag n = number(key); return n == null ? 0F : n.m_7057_(); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** The list under key if its elements have the given type (or it is empty), else a new empty list. */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == elementType)) return l;
        return new ListTag();
    }

    public void m_128473_(String key) { tags.remove(key); }
    public Set<String> m_128431_() { return tags.keySet(); }
    public boolean m_128456_() { return tags.isEmpty(); }

    @Override public byte m_7060_() { return TAG_COMPOUND; }
    @Override public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }
    @Override public String m_7916_() { return toString(); }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() {
        // Keys come out in insertion order and unquoted, whereas Minecraft's text form sorts the
        // keys and quotes those that need it.
        return tags.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
