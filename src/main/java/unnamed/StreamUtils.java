/*
 * Text helpers for draining readers and streams into strings and for joining values with a
 * delimiter. copyLarge moves characters in 4096-char chunks and rethrows read or write failures as
 * unchecked RuntimeException; copy, readToString and readStream build on it. toString(Object,
 * String) ties the rest together: null gives the fallback, streams and readers are drained, arrays
 * and collections are joined with ", ", so join and toString call each other for nested
 * collections.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class StreamUtils {

    public static int copy(final Reader readerInput, final Writer writerOutput) {
        final long count = copyLarge(readerInput, writerOutput);
        // Past Integer.MAX_VALUE chars the copy still completes, but -1 is returned instead of a
        // wrapped negative count.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(final Reader readerInput, final Writer writerOutput) {
        try {
            final char[] buffer = new char[4096];
            long count = 0;
            for (int n = 0; (n = readerInput.read(buffer)) != -1; ) {
                writerOutput.write(buffer, 0, n);
                count += n;
            }
            return count;

        } catch (IOException exception) {
            // Neither reader nor writer is closed here; closing stays with the caller.
            throw new RuntimeException(exception);
        }
    }

    public static String readToString(final Reader readerInput) {
        final StringWriter writerOutput = new StringWriter();
        copy(readerInput, writerOutput);
        return writerOutput.toString();
    }

    public static <T> String join(final String delimiter, final Collection<T> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        final Iterator<T> iterator = items.iterator();
        // The first item is always kept even if blank, while later blank or null ones are dropped:
        // ["a", "", "b"] gives "a, b", but ["", "a"] gives ", a".
        final StringBuilder joined = new StringBuilder(toString(iterator.next()));
        while (iterator.hasNext()) {
            final String value = toString(iterator.next());
            if (isNotBlank(value)) {
                joined.append(delimiter).append(value);
            }
        }
        return joined.toString();
    }

    public static <T> String joinArray(final String delimiter, final T... items) {
        return join(delimiter, Arrays.asList(items));
    }

    public static String readStream(final InputStream inputStream) {
        final StringWriter outputStream = new StringWriter();
        // Always decodes as UTF-8, not the platform default charset.
        copy(new InputStreamReader(inputStream, Charset.forName("UTF-8")), outputStream);
        return outputStream.toString();
    }

    public static boolean isNotBlank(final Object text) {
        return toString(text).trim().length() != 0;
    }

    public static String toString(final Object object) {
        return toString(object, "");
    }

    public static String toString(final Object object, final String invalid) {
        String value = invalid;
        if (object != null) {
            // Passing an InputStream or Reader consumes it; arrays are tested before collections,
            // and anything else uses its own toString.
            if (object instanceof InputStream) {
                value = readStream((InputStream) object);
            } else if (object instanceof Reader) {
                value = readToString((Reader) object);
            } else if (object instanceof Object[]) {
                value = joinArray(", ", (Object[]) object);
            } else if (object instanceof Collection) {
                value = join(", ", (Collection) object);
            } else {
                value = object.toString();
            }
        }
        return value;
    }
}
