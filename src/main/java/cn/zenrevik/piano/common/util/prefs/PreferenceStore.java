/*
 * Wraps a private SharedPreferences file with string and boolean accessors and object storage.
 * putObject serializes a value with Java serialization, optionally passes the bytes through a
 * ByteCodec, and stores them as Base64. getObject reverses these steps, so a key must be read with
 * the same codec it was written with.
 */
package cn.zenrevik.piano.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.zenrevik.piano.common.util.prefs.codec.Base64;
import cn.zenrevik.piano.common.util.prefs.codec.ByteCodec;
import cn.zenrevik.piano.common.util.prefs.codec.SerializeUtil;

public class PreferenceStore {
    private static final String tag = PreferenceStore.class.getSimpleName();

    private SharedPreferences prefs;

    public PreferenceStore(Context context, String name){
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String name, String defValue) {
        return prefs.getString(name, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public Object getObject(String name){
        return getObject(name, null);
    }

    public Object getObject(String name, ByteCodec codec) {
        try {
            String value = getString(name, null);
            if(value == null) return null;
            // Runs in reverse order from putObject: Base64 decode, then codec decode, then
            // deserialize.
            byte[] buffer = Base64.decode(value.toCharArray());
            Object r = SerializeUtil.deserialize(codec != null ? codec.decode(buffer) : buffer);
            Log.i(tag, name + " get: " + r);
            return r;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after any exception, such as a string that is not Base64 or bytes that fail to
        // deserialize. A failed read therefore looks the same as a missing key.
        return null;
    }


    public void putObject(String name, Object value){
        putObject(name, value, null);
    }

    public void putObject(String name, Object value, ByteCodec codec) {
        try {
            Log.i(tag, name + " put: " + value);
            // Storing null removes the key, so a later getObject returns null.
            if (value == null) prefs.edit().remove(name).commit();
            else {
                // Serializing a value that cannot be serialized throws. The exception is printed
                // and nothing is stored.
                byte[] buffer = SerializeUtil.serialize(value);
                String str = Base64.encode(codec != null ? codec.encode(buffer) : buffer);
                putString(name, str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putString(String name, String value) {
        // commit writes synchronously on the calling thread. A null value removes the key instead
        // of storing null.
        if(value == null) prefs.edit().remove(name).commit();
        else prefs.edit().putString(name, value).commit();
    }

    public void putBoolean(String name, boolean value) {
        prefs.edit().putBoolean(name, value).commit();
    }
}
