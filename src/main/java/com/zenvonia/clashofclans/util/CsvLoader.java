/*
 * Loads CSV resources opened through Resources.openStream, in one of two forms. readObjects builds
 * objects of a given class via the com.c.a.a.i parser, with EnumConverter for enum values;
 * readRows returns raw string rows via com.c.a.a.k. Both read methods log the start and a
 * successful end. They log an IOException and rethrow it as a RuntimeException, and they close the
 * stream in every case, ignoring a failing close.
 */
package com.zenvonia.clashofclans.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CsvLoader {
    private static final com.c.a.a.h enumConverter = new EnumConverter();

    public static <T> List<T> readObjects(String path, Class<T> type) {
        Log2.info(CsvLoader.class, "Reading file " + path);
        // Opened outside the try, so a missing resource throws before there is a stream to close.
        InputStream stream = Resources.openStream(path);
        try {
            List<T> result = parseObjects(stream, type);
            Log2.info(CsvLoader.class, "Read file " + path + " ok");
            return result;
        } catch (IOException e) {
            Log2.error(CsvLoader.class, "Read file " + path + " error", e);
            throw new RuntimeException(e);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }

    public static <T> List<T> parseObjects(InputStream stream, Class<T> type) throws IOException {
        // parseObjects and parseRows leave closing the stream to their caller.
        return new com.c.a.a.i<T>(type, enumConverter).a(stream);
    }

    public static List<String[]> readRows(String path) {
        Log2.info(CsvLoader.class, "Reading file " + path);
        InputStream stream = Resources.openStream(path);
        try {
            List<String[]> result = parseRows(stream);
            Log2.info(CsvLoader.class, "Read file " + path + " ok");
            return result;
        } catch (IOException e) {
            Log2.error(CsvLoader.class, "Read file " + path + " error", e);
            throw new RuntimeException(e);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }

    public static List<String[]> parseRows(InputStream stream) throws IOException {
        return new com.c.a.a.k().a(stream);
    }
}
