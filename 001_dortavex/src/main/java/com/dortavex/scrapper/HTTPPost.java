package com.dortavex.scrapper;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Single shared instance that asks the ad server, by app id, whether ads are enabled.
 */
public class HTTPPost {

    private String url = "http://ads.example/vAppAdsController";
    private static HTTPPost instance;

    public static HTTPPost instanse() {
        if (instance == null) {
            instance = new HTTPPost();
        }
        return instance;
    }

    public String HttpByPost() {
        try {
            StringBuffer sb = null;
            HttpConnection c = null;
            InputStream is = null;
            OutputStream os = null;
            try {
                c = (HttpConnection) Connector.open(url);
                c.setRequestMethod(HttpConnection.POST);
                c.setRequestProperty("smAppId", ConfigValue.SmId);
                c.setRequestProperty("RequestCode", "get");
                os = c.openOutputStream();
                int ch;
                sb = new StringBuffer();
                is = c.openDataInputStream();
                // The body is read to the end but unused. The answer is the response header, or
                // null if it is absent.
                while ((ch = is.read()) != -1) {
                    sb.append((char) ch);
                }
                return c.getHeaderField("VservAppAdsEnabled");
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
                if (c != null) {
                    c.close();
                }
            }
        } catch (Throwable t) {
            // Any throwable, checked or not, leaves unchanged without a throws clause. The caller
            // catches Exception.
            throw rethrow(t);
        }
    }

    // Passes checked I/O exceptions on to the caller without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates. The return type only lets
        // callers write "throw".
        throw (T) thrown;
    }
}
