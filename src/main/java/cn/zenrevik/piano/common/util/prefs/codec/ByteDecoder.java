/*
 * Transforms stored bytes back before PreferenceStore.getObject deserializes them.
 */
package cn.zenrevik.piano.common.util.prefs.codec;

public interface ByteDecoder {
    public byte[] decode(byte[] bytes);
}
