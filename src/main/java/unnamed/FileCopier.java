/*
 * Copies an InputStream into the file at filePath through a 1 KB buffer, replacing whatever the
 * file held before.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopier {

    InputStream inputStream;
    String filePath;

    public FileCopier(InputStream inputStream, String filePath) {
        this.inputStream = inputStream;
        this.filePath = filePath;
    }

    public void writeToFile() throws IOException {
        File file = new File(filePath);
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        byte buf[] = new byte[1024];
        int len;
        try {
            // read returns -1 only at end of stream. A read of 0 bytes writes nothing and the loop
            // continues.
            while ((len = inputStream.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            out.close();
        }
    }
}
