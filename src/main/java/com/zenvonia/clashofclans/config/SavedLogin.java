/*
 * Stores a user id and token as a single UTF-8 line of the form userid@@@token and reads it back
 * into the LoginPrefs singleton. saveLogin writes through writeLogin, loadLogin parses the first
 * line, and clearLogin works on the same ".woem.user" name. Every method catches its own
 * exceptions and prints them; the two boolean methods report any failure by returning false.
 */
package com.zenvonia.clashofclans.config;

import java.io.BufferedReader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.zenvonia.clashofclans.login.LoginPrefs;

/**
 * 本地保存登录的信息。保存登录信息时，它会将userid和token以"@@@"分隔写入到一个文本文件中，文件名为.woem.user。
 * 加载登录信息时，它会读取这个文件的内容，并将userid和token加载到LoginPrefs类中，以供后续使用。
 */
public class SavedLogin {
    /**
     * Returns true only when the guard passes and writeLogin succeeds.
     */
    public static boolean saveLogin(long userid, String token) {
        boolean isOk = false;
        try {
            // 仅在存储可用时写入
            if (Gdx.e.b()) {
                FileHandle fh = Gdx.e.c(".woem.user");
                if (writeLogin(fh, userid, token)) {
                    isOk = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    public static boolean loadLogin() {
        boolean isOk = false;

        LoginPrefs p = LoginPrefs.getInstance();
        try {
            FileHandle fh = Gdx.e.c(".woem.user");
            if (fh.c()) {
                BufferedReader br = fh.reader(256, "UTF-8");
                String s;
                try {
                    // Only the first line is read, and the reader is closed in the finally block
                    // even if reading throws.
                    s = br.readLine();
                } finally {
                    br.close();
                }
                // The split is at the first "@@@". For example, "42@@@abc" gives index 2, user id
                // 42 and token "abc" from index 5. If the separator is missing, substring(0, -1)
                // throws; if the file is empty, s is null and indexOf throws. Both are caught
                // before any setter runs, and the method returns false.
                int index = s.indexOf("@@@");
                p.setUserId(Long.parseLong(s.substring(0, index)));
                p.setToken(s.substring(index + "@@@".length()));
                isOk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    public static void clearLogin() {
        try {
            FileHandle fh = Gdx.e.c( ".woem.user");
            fh.n();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean writeLogin(FileHandle fh, long userid, String token) {
        boolean isOk = false;
        try {
            String content = userid + "@@@" + token;
            // Passing false as the append flag overwrites any earlier contents.
            fh.writeString(content, false, "UTF-8");
            isOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }
}
