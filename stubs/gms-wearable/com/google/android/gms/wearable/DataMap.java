// Stand-in for play-services-wearable's DataMap: typed values by key, with a byte form of its own
// (each value written with a one-letter type tag), so a DataMap travels as a data item's bytes.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putAll(DataMap other) {
        values.putAll(other.values);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putByteArray(String key, byte[] value) {
        values.put(key, value);
    }

    public void putStringArray(String key, String[] value) {
        values.put(key, value);
    }

    public void putIntegerArrayList(String key, ArrayList<Integer> value) {
        values.put(key, value);
    }

    public void putDataMapArrayList(String key, ArrayList<DataMap> value) {
        values.put(key, value);
    }

    /** A missing key, or a value of another type, gives the default. */
    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return get(key, Float.class, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public String getString(String key) {
        return get(key, String.class, null);
    }

    public byte[] getByteArray(String key) {
        return get(key, byte[].class, null);
    }

    public String[] getStringArray(String key) {
        return get(key, String[].class, null);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<Integer> getIntegerArrayList(String key) {
        return get(key, ArrayList.class, null);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<DataMap> getDataMapArrayList(String key) {
        return get(key, ArrayList.class, null);
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            write(out, this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static DataMap fromByteArray(byte[] bytes) {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            // A first byte that is no known tag, or is the 'n' tag, reads as null and the cast
            // lets null through, so this returns null instead of throwing, whereas the real
            // DataMap.fromByteArray throws IllegalArgumentException for bytes it cannot parse.
            return (DataMap) read(in);
        } catch (IOException | ClassCastException e) {
            throw new IllegalArgumentException("not a DataMap", e);
        }
    }

    private static void write(DataOutputStream out, Object value) throws IOException {
        if (value instanceof Integer) {
            out.writeByte('i');
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte('l');
            out.writeLong((Long) value);
        } else if (value instanceof Float) {
            out.writeByte('f');
            out.writeFloat((Float) value);
        } else if (value instanceof Boolean) {
            out.writeByte('z');
            out.writeBoolean((Boolean) value);
        } else if (value instanceof String) {
            out.writeByte('s');
            writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.writeByte('b');
            writeBytes(out, (byte[]) value);
        } else if (value instanceof String[]) {
            out.writeByte('S');
            out.writeInt(((String[]) value).length);
            for (String s : (String[]) value) write(out, s);
        } else if (value instanceof ArrayList) {
            out.writeByte('L');
            out.writeInt(((ArrayList<?>) value).size());
            for (Object element : (ArrayList<?>) value) write(out, element);
        } else if (value instanceof DataMap) {
            out.writeByte('m');
            out.writeInt(((DataMap) value).values.size());
            for (Map.Entry<String, Object> entry : ((DataMap) value).values.entrySet()) {
                // Keys go through writeUTF, so a key longer than 65535 encoded bytes fails, and
                // toByteArray throws IllegalStateException, whereas the real DataMap has no such
                // limit on keys.
                out.writeUTF(entry.getKey());
                write(out, entry.getValue());
            }
        } else {
            out.writeByte('n');
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }

    private static Object read(DataInputStream in) throws IOException {
        switch (in.readByte()) {
            case 'i': return in.readInt();
            case 'l': return in.readLong();
            case 'f': return in.readFloat();
            case 'z': return in.readBoolean();
            case 's': return new String(readBytes(in), StandardCharsets.UTF_8);
            case 'b': return readBytes(in);
            case 'S': {
                String[] strings = new String[in.readInt()];
                for (int i = 0; i < strings.length; i++) strings[i] = (String) read(in);
                return strings;
            }
            case 'L': {
                int size = in.readInt();
                ArrayList<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) list.add(read(in));
                return list;
            }
            case 'm': {
                DataMap map = new DataMap();
                int size = in.readInt();
                for (int i = 0; i < size; i++) map.values.put(in.readUTF(), read(in));
                return map;
            }
            default: return null;
        }
    }
}
