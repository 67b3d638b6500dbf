/*
 * Combines ByteDecoder and ByteEncoder so that one object can be passed to PreferenceStore for
 * both directions.
 */
package cn.zenrevik.piano.common.util.prefs.codec;

public abstract class ByteCodec implements ByteDecoder, ByteEncoder {
}
