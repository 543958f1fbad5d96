// Stand-in for the RxHttp library's file helper: reads a whole text file, null when it cannot be read.
package rxhttp.wrapper.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class IOUtil {
    private IOUtil() {
    }

    public static String read(String path) {
        if (path == null) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
