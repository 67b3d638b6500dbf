/*
 * Transforms serialized bytes before PreferenceStore.putObject Base64-encodes them.
 */
package cn.zenrevik.piano.common.util.prefs.codec;

public interface ByteEncoder {
    public byte[] encode(byte[] bytes);
}
