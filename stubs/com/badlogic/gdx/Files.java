// Stand-in for the game engine (libgdx-style): file access. Internal files come from the assets folder: the system property woem.assets,
// else src/main/assets under the working directory; local and external files from given folders.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;
import java.io.File;

public class Files {
    private final File local, external;

    public Files(File local, File external) { this.local = local; this.external = external; }

    public static File assetsDir() { return new File(System.getProperty("woem.assets", "src/main/assets")); }

    /** internal (read-only assets) */
    public FileHandle b(String path) { return new FileHandle(new File(assetsDir(), path), path); }
    /** local (the application's own storage) */
    public FileHandle d(String path) { return new FileHandle(new File(local, path), path); }
    /** isExternalStorageAvailable */
    public boolean b() { return external != null; }
    /** external */
    public FileHandle c(String path) { return new FileHandle(new File(external, path), path); }
}
