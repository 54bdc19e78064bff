// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A byte buffer with the game's codecs (varints, strings, ids, components, items, positions, NBT).
 * Stand-in: a heap netty buffer of its own; the constructor copies the readable bytes of the given buffer.
 */
public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    /**
     * This stub copies the source's readable bytes into its own heap buffer, so later reads and
     * writes do not reach the source, unlike Minecraft's FriendlyByteBuf, which wraps and
     * delegates to the given buffer.
     */
    public FriendlyByteBuf(ByteBuf source) {
        super(UnpooledByteBufAllocator.DEFAULT, Math.max(64, source.readableBytes()), Integer.MAX_VALUE);
        writeBytes(source, source.readerIndex(), source.readableBytes());
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Only the byte length is checked here, with IllegalArgumentException, while Minecraft
        // also limits the length in characters and throws EncoderException.
        if (bytes.length > 32767 * 3) throw new IllegalArgumentException("String too big (" + bytes.length + " bytes)");
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        int length = m_130242_();
        if (length < 0 || length > readableBytes()) throw new IllegalStateException("Bad string length " + length);
        byte[] bytes = new byte[length];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** writeEnum */
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[m_130242_()];
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }

    /** writeComponent: as JSON text */
    public FriendlyByteBuf m_130083_(Component component) {
        return m_130070_(Component.Serializer.m_130703_(component));
    }

    /** readComponent */
    public Component m_130238_() {
        return Component.Serializer.m_130701_(m_130277_());
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Three ints (12 bytes) are written here, while Minecraft packs the position into one
        // long.
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        writeInt(pos.m_123343_());
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    /** writeItem: presence, item id, count, tag */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) {
            writeBoolean(false);
            return this;
        }
        writeBoolean(true);
        // The item goes out as its resource location string here, while Minecraft writes the
        // item's numeric registry id as a varint.
        m_130085_(BuiltInRegistries.ITEM.m_7981_(stack.m_41720_()));
        writeByte(stack.m_41613_());
        m_130079_(stack.m_41783_());
        return this;
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        Item item = BuiltInRegistries.ITEM.m_7745_(m_130281_());
        int count = readByte();
        CompoundTag tag = m_130260_();
        return new ItemStack(item, count, tag);
    }

    /** writeNbt (null allowed) */
    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        if (tag == null) {
            writeByte(0);
        } else {
            // The NBT layout here is a format of its own (varint-prefixed UTF-8 strings, varint
            // list sizes, no root name, no size limit), so it does not match Minecraft's NBT
            // stream of modified-UTF-8 strings with short lengths and int list sizes.
            writeByte(Tag.TAG_COMPOUND);
            writeTag(tag);
        }
        return this;
    }

    /** readNbt */
    @Nullable
    public CompoundTag m_130260_() {
        byte type = readByte();
        return type == 0 ? null : (CompoundTag) readTag(type);
    }

    private void writeTag(Tag tag) {
        switch (tag.m_7060_()) {
            case Tag.TAG_BYTE -> writeByte(((NumericTag) tag).m_7063_());
            case Tag.TAG_SHORT -> writeShort(((NumericTag) tag).m_7053_());
            case Tag.TAG_INT -> writeInt(((NumericTag) tag).m_7047_());
            case Tag.TAG_LONG -> writeLong(((NumericTag) tag).m_7046_());
            case Tag.TAG_FLOAT -> writeFloat(((NumericTag) tag).m_7057_());
            case Tag.TAG_DOUBLE -> writeDouble(((NumericTag) tag).m_7061_());
            case Tag.TAG_STRING -> m_130070_(tag.m_7916_());
            case Tag.TAG_LIST -> {
                ListTag list = (ListTag) tag;
                writeByte(list.m_7264_());
                m_130130_(list.size());
                list.forEach(this::writeTag);
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag compound = (CompoundTag) tag;
                for (String key : compound.m_128431_()) {
                    Tag value = compound.m_128423_(key);
                    writeByte(value.m_7060_());
                    m_130070_(key);
                    writeTag(value);
                }
                writeByte(0);
            }
            default -> throw new IllegalArgumentException("Cannot write tag type " + tag.m_7060_());
        }
    }

    private Tag readTag(byte type) {
        return switch (type) {
            case Tag.TAG_BYTE -> ByteTag.m_128266_(readByte());
            case Tag.TAG_SHORT -> ShortTag.m_129258_(readShort());
            case Tag.TAG_INT -> IntTag.m_128679_(readInt());
            case Tag.TAG_LONG -> LongTag.m_128882_(readLong());
            case Tag.TAG_FLOAT -> FloatTag.m_128566_(readFloat());
            case Tag.TAG_DOUBLE -> DoubleTag.m_128500_(readDouble());
            case Tag.TAG_STRING -> StringTag.m_129297_(m_130277_());
            case Tag.TAG_LIST -> {
                byte elementType = readByte();
                int size = m_130242_();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(readTag(elementType));
                yield list;
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag compound = new CompoundTag();
                for (byte t = readByte(); t != 0; t = readByte()) {
                    String key = m_130277_();
                    compound.m_128365_(key, readTag(t));
                }
                yield compound;
            }
            default -> throw new IllegalStateException("Cannot read tag type " + type);
        };
    }
}
