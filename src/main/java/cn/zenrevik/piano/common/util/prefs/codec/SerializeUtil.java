/*
 * Converts objects to and from byte arrays with Java object streams. Each stream is closed in a
 * finally block, even when reading or writing throws.
 */
package cn.zenrevik.piano.common.util.prefs.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializeUtil {
    /**
     * Throws when the bytes are not a serialized object stream or name a class that cannot be
     * loaded. PreferenceStore catches these exceptions.
     */
    public static Object deserialize(byte[] bytes) throws Exception {
        ObjectInputStream ois = null;

        try{
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ois.readObject();
        }finally{
            // The stream is null when its constructor threw, for example on a bad stream header,
            // so it is closed only when it was created.
            if(ois != null) ois.close();
        }
    }

    public static byte[] serialize(Object o) throws Exception {
        ObjectOutputStream oos = null;

        try{
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(o);

            return baos.toByteArray();
        } finally{
            if(oos != null)
                oos.close();
        }
    }
}
