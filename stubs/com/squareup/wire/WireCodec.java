// Part of the Wire 1.x stand-in (com.squareup.wire): the protobuf wire format of Message fields
// typed Integer, Long, Boolean, ProtoEnum (varint), Double (fixed64), Float (fixed32), String,
// ByteString, byte[] and Message (length-delimited). Unknown tags are skipped when reading.
package com.squareup.wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import okio.ByteString;

final class WireCodec {

    private WireCodec() {
    }

    static byte[] encode(Message message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Field field : message.getClass().getFields()) {
                ProtoField proto = field.getAnnotation(ProtoField.class);
                Object value = proto == null ? null : field.get(message);
                if (value != null) {
                    write(out, proto.tag(), value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, int tag, Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Boolean || value instanceof ProtoEnum) {
            varint(out, tag << 3);
            varint(out, value instanceof Boolean ? ((Boolean) value ? 1 : 0)
                    : value instanceof ProtoEnum ? ((ProtoEnum) value).getValue() : ((Number) value).longValue());
        } else if (value instanceof Double) {
            varint(out, tag << 3 | 1);
            fixed(out, Double.doubleToLongBits((Double) value), 8);
        } else if (value instanceof Float) {
            varint(out, tag << 3 | 5);
            fixed(out, Float.floatToIntBits((Float) value), 4);
        } else {
            byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8)
                    : value instanceof ByteString ? ((ByteString) value).toByteArray()
                    : value instanceof Message ? encode((Message) value) : (byte[]) value;
            varint(out, tag << 3 | 2);
            varint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }
    }

    private static void varint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }

    private static void fixed(ByteArrayOutputStream out, long v, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (v >>> (8 * i)) & 0xFF);
        }
    }

    static <M extends Message> M decode(byte[] bytes, Class<M> type) throws IOException {
        M message;
        try {
            Constructor<M> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            message = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("cannot create " + type.getName(), e);
        }
        int[] pos = {0};
        while (pos[0] < bytes.length) {
            long key = readVarint(bytes, pos);
            int tag = (int) (key >>> 3);
            int wireType = (int) (key & 7);
            Object raw;
            switch (wireType) {
                case 0: raw = readVarint(bytes, pos); break;
                case 1: raw = readFixed(bytes, pos, 8); break;
                case 5: raw = readFixed(bytes, pos, 4); break;
                case 2:
                    int length = (int) readVarint(bytes, pos);
                    if (length < 0 || pos[0] + length > bytes.length) throw new IOException("truncated message");
                    byte[] data = new byte[length];
                    System.arraycopy(bytes, pos[0], data, 0, length);
                    pos[0] += length;
                    raw = data;
                    break;
                default: throw new IOException("unsupported wire type " + wireType);
            }
            Field field = fieldOf(type, tag);
            if (field != null) {
                try {
                    field.setAccessible(true);
                    field.set(message, convert(field.getType(), raw));
                } catch (IllegalAccessException | ClassCastException e) {
                    throw new IOException("bad value for tag " + tag, e);
                }
            }
        }
        return message;
    }

    private static Field fieldOf(Class<?> type, int tag) {
        for (Field field : type.getFields()) {
            ProtoField proto = field.getAnnotation(ProtoField.class);
            if (proto != null && proto.tag() == tag) {
                return field;
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Class<?> type, Object raw) throws IOException {
        if (type == Integer.class) return (int) (long) (Long) raw;
        if (type == Long.class) return raw;
        if (type == Boolean.class) return (Long) raw != 0;
        if (type == Double.class) return Double.longBitsToDouble((Long) raw);
        if (type == Float.class) return Float.intBitsToFloat((int) (long) (Long) raw);
        if (type == String.class) return new String((byte[]) raw, StandardCharsets.UTF_8);
        if (type == ByteString.class) return ByteString.of((byte[]) raw);
        if (type == byte[].class) return raw;
        if (Message.class.isAssignableFrom(type)) return decode((byte[]) raw, (Class) type);
        if (ProtoEnum.class.isAssignableFrom(type) && type.isEnum()) {
            for (Object constant : type.getEnumConstants()) {
                if (((ProtoEnum) constant).getValue() == (int) (long) (Long) raw) return constant;
            }
            return null;
        }
        throw new IOException("unsupported field type " + type.getName());
    }

    private static long readVarint(byte[] bytes, int[] pos) throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= bytes.length) throw new IOException("truncated varint");
            byte b = bytes[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
        throw new IOException("malformed varint");
    }

    private static long readFixed(byte[] bytes, int[] pos, int size) throws IOException {
        if (pos[0] + size > bytes.length) throw new IOException("truncated fixed value");
        long result = 0;
        for (int i = 0; i < size; i++) {
            result |= (long) (bytes[pos[0]++] & 0xFF) << (8 * i);
        }
        return result;
    }
}
