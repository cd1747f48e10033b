// Stand-in for Paper's Book (see Paper.java): each key is one file holding a value written with Kryo.
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Book {
    private final File dir;
    private final Kryo kryo = new Kryo();

    Book(File dir) {
        this.dir = dir;
        kryo.setRegistrationRequired(false);
        kryo.setReferences(true);
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
    }

    /** Returns null when nothing is stored under the key. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try (Input in = new Input(new FileInputStream(file))) {
            return (T) kryo.readClassAndObject(in);
        } catch (Exception e) {
            throw new RuntimeException("Can't read key " + key, e);
        }
    }

    /**
     * A null value is written by Kryo and a later read gives null back, unlike Paper, whose Book
     * rejects a null root value with an exception.
     */
    public synchronized <T> void write(String key, T value) {
        dir.mkdirs();
        File tmp = new File(dir, key + ".tmp");
        try (Output out = new Output(new FileOutputStream(tmp))) {
            kryo.writeClassAndObject(out, value);
        } catch (Exception e) {
            tmp.delete();
            throw new RuntimeException("Can't write key " + key, e);
        }
        if (!tmp.renameTo(file(key))) throw new RuntimeException("Can't write key " + key);
    }

    public synchronized void delete(String key) {
        file(key).delete();
    }

    public synchronized void destroy() {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    private File file(String key) {
        return new File(dir, key + ".pt");
    }
}
