/*
 * Sends each level to com.badlogic.gdx.h.a when that field is set; otherwise it prints "tag:
 * message" itself. Info and debug go to standard output, warn and error to standard error, and
 * error also prints the exception's stack trace. Debug output is not filtered in the fallback
 * path. The field is read on every call, so messages switch target as soon as it is set.
 */
package com.zenvonia.clashofclans.util;

/**
 * 底层日志支持
 */
class LogBackend {

    public static void info(String tag, String message) {
        if (com.badlogic.gdx.h.a != null) {
            com.badlogic.gdx.h.a.c(tag, message);
        } else {
            printOut(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (com.badlogic.gdx.h.a != null) {
            com.badlogic.gdx.h.a.a(tag, message);
        } else {
            printOut(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (com.badlogic.gdx.h.a != null) {
            com.badlogic.gdx.h.a.b(tag, message);
        } else {
            printErr(tag, message);
        }
    }

    public static void error(String tag, String message, Exception exception) {
        if (com.badlogic.gdx.h.a != null) {
            com.badlogic.gdx.h.a.a(tag, message, exception);
        } else {
            printErrorStack(tag, message, exception);
        }
    }

    private static void printOut(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    private static void printErr(String tag, String message) {
        System.err.println(tag + ": " + message);
    }

    private static void printErrorStack(String tag, String message, Exception exception) {
        printErr(tag, message);
        exception.printStackTrace(System.err);
    }

}
