/*
 * Posts a request for the app's ad setting to a fixed server and hands back one response header. A
 * single lazily created instance sends the SMID from ConfigValue as a request header and reads the
 * body to the end. It closes the streams and the connection in finally, even when opening or
 * reading throws.
 */
package com.dortavex.scrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HTTPPost {

    private String url = "http://ads.example/vAppAdsController";
    private static HTTPPost instance;

    public static HTTPPost instanse() {
        if (instance == null) {
            instance = new HTTPPost();
        }
        return instance;
    }

    /**
     * Returns null when the header is absent; IOExceptions propagate to the caller.
     */
    public String HttpByPost() throws IOException {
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
    }
}
