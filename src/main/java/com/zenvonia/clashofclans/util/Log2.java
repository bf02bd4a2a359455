/*
 * Tags each message with a simple class name and passes it to LogBackend. The Class overloads use
 * the given class. The Object overloads use the object's runtime class, so a subclass logs under
 * its own name, and a null object throws NullPointerException. Only error takes an exception, and
 * warn has only an Object form.
 */
package com.zenvonia.clashofclans.util;

/**
 * 也是一个日志框架
 */
public class Log2 {

    public static void info(Class<?> clazz, String message) {
        LogBackend.info(tagOf(clazz), message);
    }

    public static void info(Object object, String message) {
        LogBackend.info(tagOf(object), message);
    }

    public static void debug(Class<?> clazz, String message) {
        LogBackend.debug(tagOf(clazz), message);
    }

    public static void debug(Object object, String message) {
        LogBackend.debug(tagOf(object), message);
    }

    public static void warn(Object object, String message) {
        LogBackend.warn(tagOf(object), message);
    }

    public static void error(Class<?> clazz, String message, Exception exception) {
        LogBackend.error(tagOf(clazz), message, exception);
    }

    private static String tagOf(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    private static String tagOf(Object object) {
        return object.getClass().getSimpleName();
    }

}
