// Stand-in for Realm: rows by class and @PrimaryKey, saved at commit.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.*;
import java.lang.reflect.Field;
import java.util.*;

public class Realm {
    private static File file;
    static LinkedHashMap<List<Object>, RealmObject> rows;

    public static void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
        rows = new LinkedHashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                rows = (LinkedHashMap) in.readObject();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Does nothing in this stub, and copyToRealmOrUpdate has no transaction check, whereas Realm
     * throws when writing outside a write transaction.
     */
    public void beginTransaction() {
    }

    /**
     * Stores the given object itself and returns nothing, unlike Realm, which returns a managed
     * copy.
     */
    public void copyToRealmOrUpdate(RealmObject object) {
        rows.put(key(object), object);
    }

    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(rows);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
    }

    static List<Object> key(RealmObject object) {
        try {
            for (Field field : object.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return List.of(object.getClass(), field.get(object));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException();
    }
}
