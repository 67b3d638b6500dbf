/*
 * Tests PreferenceStore's object storage in a preferences file named store_test. A list stored
 * plainly or through a ByteCodec reads back equal when read the same way. Reading coded data
 * without the codec yields null, and storing null removes the key from the underlying
 * SharedPreferences.
 */
package cn.zenrevik.piano.common.util.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import cn.zenrevik.piano.common.util.prefs.codec.ByteCodec;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    /** Reverses the bytes: its own inverse. */
    private final ByteCodec reverse = new ByteCodec() {
        @Override
        public byte[] encode(byte[] bytes) {
            byte[] out = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                out[i] = bytes[bytes.length - 1 - i];
            }
            return out;
        }

        @Override
        public byte[] decode(byte[] bytes) {
            return encode(bytes);
        }
    };

    @Test
    public void objectsRoundTripWithAndWithoutCodecAndNullRemovesKey() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore store = new PreferenceStore(app, "store_test");
        ArrayList<String> value = new ArrayList<>(Arrays.asList("C4", "E4", "G4"));

        store.putObject("plain", value);
        store.putObject("coded", value, reverse);

        assertEquals(value, store.getObject("plain"));
        assertEquals(value, store.getObject("coded", reverse));
        // Read without the codec, the reversed bytes do not come back as an object, and the store
        // returns null.
        assertNull(store.getObject("coded"));

        store.putObject("plain", null);
        assertNull(store.getObject("plain"));
        // Checks the raw preferences file and not just the getter, so null must remove the entry
        // rather than store some empty value.
        assertFalse(app.getSharedPreferences("store_test", Context.MODE_PRIVATE).contains("plain"));
    }
}
