/*
 * Sends one blocking request with HttpURLConnection, reads the whole reply as UTF-8 text, and
 * hands the status and body to exactly one of the two callback methods before returning.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * One HTTP request to the app-list server, made on the calling thread.
 */
public class HttpRequest {

    /**
     * The server that request urls are resolved against. It is a setting that points at this
     * machine: the system property "promo.server" overrides the default.
     */
    public static String serverAddress = System.getProperty("promo.server", "http://localhost:8765/");

    public interface ResponseCallback {
        void onSuccess(int statusCode, String response);

        void onFailure(int statusCode, String response);
    }

    /**
     * With get false the params go as a form POST body, else in the query string. A 2xx answer
     * goes to onSuccess with its body; any other answer, or an I/O error, to onFailure.
     */
    public static void send(String url, String params, boolean get, ResponseCallback callback) {
        // Stays 0 when the failure comes before any status is read, so onFailure can receive 0.
        int statusCode = 0;
        String response;
        try {
            // The url is resolved against serverAddress: a relative path joins the server's path,
            // an empty one gives the server itself, and an absolute url replaces it. For a GET the
            // params are appended as they are after a question mark, so the caller must encode
            // them.
            URL target = new URL(new URL(serverAddress), get ? url + "?" + params : url);
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            if (!get) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The body has to be written before getResponseCode; the try block closes the
                // stream once it is written.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.getBytes("UTF-8"));
                }
            }
            statusCode = connection.getResponseCode();
            // A code of 400 or more has its body on the error stream, where getInputStream would
            // throw; getErrorStream can return null, hence the check below.
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            response = "";
            if (in != null) {
                // The \A delimiter matches only at the start of the input, so the first token is
                // the whole stream; an empty body has no token and gives the empty string.
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                response = scanner.hasNext() ? scanner.next() : "";
            }
            connection.disconnect();
        } catch (IOException e) {
            callback.onFailure(statusCode, e.toString());
            return;
        }
        // The callback runs outside the try, so an exception it throws is not caught as an I/O
        // failure.
        if (statusCode >= 200 && statusCode < 300) {
            callback.onSuccess(statusCode, response);
        } else {
            callback.onFailure(statusCode, response);
        }
    }
}
