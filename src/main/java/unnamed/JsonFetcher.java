/*
 * Performs a blocking HTTP GET and parses the whole response body as one JSON object. A status
 * other than 200, an I/O error or a parse error each ends in a null return, and the last two are
 * also logged as a warning. The finally block disconnects on every path where a connection was
 * opened.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Downloads a JSON object with an HTTP GET. Runs on a background thread; returns null when the
 * request or the parsing fails.
 */
public class JsonFetcher {

    public JSONObject fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // The loop ends only when read returns -1. The body is buffered whole before it is
            // decoded as UTF-8, so a multi-byte character split across two 4096-byte chunks still
            // decodes correctly.
            while ((len = in.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            Log.w("JsonFetcher", url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
