// Stand-in for the support.io helper class file: written from the project's calls; not the library.
package support.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** File helpers. */
public class file {

    /** Appends text to f in UTF-8, creating it if needed. */
    public static void write(File f, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(f, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
