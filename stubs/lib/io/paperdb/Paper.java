// Stand-in for Paper (io.paperdb:paperdb, served by no registry): a key-value store of objects written with Kryo (as Paper does) in the app's files dir.
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    private static Book book;

    public static void init(Context context) {
        book = new Book(new File(context.getFilesDir(), "io.paperdb"));
    }

    public static Book book() {
        if (book == null) throw new IllegalStateException("Paper.init is not called");
        return book;
    }
}
