/*
 * Runs a NanoHTTPD server on the loopback address that serves package files from local storage.
 * Each request URI is treated as an absolute file path. The server first checks that the path
 * stays inside the configured folder, and for a missing file it tells the listener which video or
 * file was wanted. For listed extensions it decrypts the whole file into memory with
 * PackageDecryption; other files are streamed straight from disk. A MIME type is chosen from the
 * extension, and only mp3 and mp4 go through serveFile, which honours HTTP Range requests.
 */
package com.lorriza.android.ui.library.webServer;

import com.lorriza.android.ui.interfaces.WebServerVideoListener;
import com.lorriza.android.ui.library.PackageDecryption;
import com.lorriza.android.utils.Log;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class EmbeddedWebServer extends NanoHTTPD {

    private static final String TAG = "EmbeddedWebServer";

    private PackageDecryption packageDecryption;
    private WebServerVideoListener webServerVideoListener;
    /**
     * Root that every served path must stay inside; a null or empty value turns the check off.
     */
    private String folder;

    public EmbeddedWebServer(int port, String opsPath, String key, String iv, WebServerVideoListener webServerVideoListener) {
        super("127.0.0.1", port);
        folder = opsPath;
        packageDecryption = new PackageDecryption(iv, key);
        this.webServerVideoListener = webServerVideoListener;
    }

    /**
     * Leaves folder, packageDecryption and webServerVideoListener null, so isInsideFolder accepts
     * every path.
     */
    public EmbeddedWebServer(String hostName, int port) {
        super(hostName, port);
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public Response serve(IHTTPSession session) {
        // The URI doubles as a filesystem path. For example, "/data/pkg/OEBPS/ch1.xhtml" is opened
        // as that file.
        String uri = session.getUri();
        Log.d(TAG, "URI=>" + uri);
        Log.d(TAG, "serve: " + uri);
        InputStream inputStream = null;

        if (!isInsideFolder(uri)) {
            return newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "FORBIDDEN");
        }

        if (!new File(uri).exists()) {
            if (uri.endsWith(".mp4")) {
                // Only the file name goes to the listener. For example,
                // "/data/pkg/media/intro.mp4" reports "intro.mp4".
                String videoName = uri.substring(uri.lastIndexOf('/') + 1);
                webServerVideoListener.onVideoRequested(videoName);
            } else {
                webServerVideoListener.onFileMissing(uri);
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "video/mp4", null, 0);
        }

        // This list decides which files are decrypted. A new encrypted type also needs a MIME
        // branch below to get its own content type.
        if (uri.endsWith(".js") || uri.endsWith(".css") || uri.endsWith(".xhtml") || uri.endsWith(".html#") || uri.endsWith(".woff") || uri.endsWith(".woff2")
                || uri.endsWith(".opf") || uri.endsWith(".mp4") || uri.endsWith(".xml") || uri.endsWith(".png") || uri.endsWith(".jpeg")
                || uri.endsWith(".jpg") || uri.endsWith(".json") || uri.endsWith(".mp3") || uri.endsWith(".html")) {
            // The whole decrypted file is held in memory. Catching OutOfMemoryError keeps the
            // server thread alive and answers with a server error.
            byte[] videoData = null;
            try {
                videoData = packageDecryption.decryptFile(uri);
                inputStream = new ByteArrayInputStream(videoData);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Log.e(TAG, "serve: ", e);
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "INTERNAL ERROR");
            }

        } else {
            // Returns null if the file cannot be opened.
            inputStream = loadResourceStream(uri);
        }
        // The first matching suffix wins. ".woff2" does not end in ".woff" and ".ljpeg" does not
        // end in ".jpeg", so each reaches its own branch. A URI ending in ".html#" is decrypted
        // but matches no suffix below, so it is sent as octet-stream.
        Response response = null;
        if (uri.endsWith(".mp3")) {
            // Audio and video go through serveFile so players can seek with Range requests; every
            // other type is sent whole with a fixed length.
            response = serveFile(session.getHeaders(), inputStream, "audio/mpeg");
            response.addHeader("Content-type", "audio/mpeg");
        } else if (uri.endsWith(".mp4")) {
            response = serveFile(session.getHeaders(), inputStream, "video/mp4");
            response.addHeader("Content-type", "video/mp4");
        } else if (uri.endsWith(".js")) {
            // For decrypted data the stream is a ByteArrayInputStream, so available() gives the
            // exact byte count.
            response = newFixedLengthResponse(Response.Status.OK, "application/javascript", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "application/javascript");
        } else if (uri.endsWith(".css")) {
            response = newFixedLengthResponse(Response.Status.OK, "text/css", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "text/css");
        } else if (uri.endsWith(".opf")) {
            response = newFixedLengthResponse(Response.Status.OK, "application/oebps-package+xml", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "application/oebps-package+xml");
        } else if (uri.endsWith(".map")) {
            response = newFixedLengthResponse(Response.Status.OK, "application/octet-stream", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "application/octet-stream");
        } else if (uri.endsWith(".woff")) {
            response = newFixedLengthResponse(Response.Status.OK, "application/font-woff", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "application/font-woff");
        } else if (uri.endsWith(".woff2")) {
            response = newFixedLengthResponse(Response.Status.OK, "application/font-woff2", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "application/font-woff2");
        } else if (uri.endsWith(".ttf")) {
            response = newFixedLengthResponse(Response.Status.OK, "application/octet-stream", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "application/octet-stream");
        } else if (uri.endsWith(".svg")) {
            response = newFixedLengthResponse(Response.Status.OK, "image/svg+xml", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "image/svg+xml");
        } else if (uri.endsWith(".png")) {
            response = newFixedLengthResponse(Response.Status.OK, "image/png", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "image/png");
        } else if (uri.endsWith(".jpg") || uri.endsWith(".jpeg")) {
            response = newFixedLengthResponse(Response.Status.OK, "image/jpeg", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "image/jpeg");
        } else if (uri.endsWith(".gif")) {
            response = newFixedLengthResponse(Response.Status.OK, "image/gif", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "image/gif");
        } else if (uri.endsWith(".ljpeg")) {
            response = newFixedLengthResponse(Response.Status.OK, "image/Ljpeg", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "image/Ljpeg");
        } else if (uri.endsWith(".otf")) {
            response = newFixedLengthResponse(Response.Status.OK, "application/vnd.ms-opentype", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "application/vnd.ms-opentype");
        } else if (uri.endsWith(".xhtml")) {
            response = newFixedLengthResponse(Response.Status.OK, "application/xhtml+xml", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "application/xhtml+xml");
        } else if (uri.endsWith(".json")) {
            response = newFixedLengthResponse(Response.Status.OK, "application/json", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "application/json");
        } else if (uri.endsWith(".ico")) {
            response = newFixedLengthResponse(Response.Status.OK, "image/x-icon", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "image/x-icon");
        } else if (uri.endsWith(".html") || uri.endsWith(".htm")) {
            response = newFixedLengthResponse(Response.Status.OK, "text/html", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "text/html");
            response.addHeader("Accept-Ranges", "bytes");
        } else if (uri.endsWith(".xml")) {
            response = newFixedLengthResponse(Response.Status.OK, "application/xml", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "application/xml");
        } else {
            response = newFixedLengthResponse(Response.Status.OK, "application/octet-stream", inputStream, getStreamLength(inputStream));
            response.addHeader("Content-type", "application/octet-stream");
        }
        return response;
    }

    /**
     * Answers 200 with the whole stream when there is no Range header. Otherwise it answers 206
     * for the requested slice, or 416 when the start lies at or past the end.
     */
    private Response serveFile(Map<String, String> header, InputStream stream, String mimeType) {
        Response response;
        try {
            String range = header.get("range");

            long startFrom = 0, endAt = -1;
            if (range != null) {
                if (range.startsWith("bytes=")) {
                    range = range.substring("bytes=".length());
                    int minus = range.indexOf('-');
                    try {
                        // minus > 0 needs a start value. "bytes=-500" leaves start 0 and end -1,
                        // so it is served from byte 0 to the end.
                        if (minus > 0) {
                            startFrom = Long.parseLong(range.substring(0, minus));
                            // With "bytes=100-" the start is parsed before this parse throws on
                            // the empty end. startFrom stays 100 and endAt stays -1.
                            endAt = Long.parseLong(range.substring(minus + 1));
                        }
                    } catch (NumberFormatException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
            // Both callers pass decrypted in-memory streams, so this is the full length.
            long fileLen = getStreamLength(stream);
            if (range != null && startFrom >= 0) {
                if (startFrom >= fileLen) {
                    response = createResponse(Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", new ByteArrayInputStream("".getBytes()));
                    response.addHeader("Content-Range", "bytes 0-0/" + fileLen);
                } else {
                    // An open or too-large end is clamped to the last byte. For example, with
                    // fileLen 1000 and "bytes=100-", endAt becomes 999 and newLen 900.
                    if (endAt < 0 || endAt >= fileLen) {
                        endAt = fileLen - 1;
                    }
                    long newLen = endAt - startFrom + 1;
                    if (newLen < 0) {
                        newLen = 0;
                    }
                    // Skipping moves the stream to the first requested byte; createResponse then
                    // measures what remains after the skip.
                    stream.skip(startFrom);
                    response = createResponse(Response.Status.PARTIAL_CONTENT, mimeType, stream);
                    response.addHeader("Content-Length", "" + newLen);
                    // Example: "bytes 100-999/1000" for the request traced above.
                    response.addHeader("Content-Range", "bytes " + startFrom + "-" + endAt + "/" + fileLen);
                }
            } else {
                response = createResponse(Response.Status.OK, mimeType, stream);
                response.addHeader("Content-Length", "" + fileLen);
            }
        } catch (IOException ioe) {
            // An IOException, for example from skip, is answered with 403 and a plain-text
            // message.
            ioe.printStackTrace();
            // Reading the stream failed
            response = createResponse(Response.Status.FORBIDDEN, "text/plain",
                    new ByteArrayInputStream("FORBIDDEN: Reading file failed.".getBytes()));
        }
        return response;
    }

    private Response createResponse(Response.Status status, String mimeType, InputStream element) {
        Response response = newFixedLengthResponse(status, mimeType, element, getStreamLength(element));
        // Tells clients they may send Range requests for seeking.
        response.addHeader("Accept-Ranges", "bytes"); // Announce that the file server accepts partial content
        return response;
    }


    /**
     * Canonical paths resolve ".." and symbolic links. For example, with folder "/data/pkg", the
     * URI "/data/pkg/../other/x.js" becomes "/data/other/x.js" and is refused.
     */
    private boolean isInsideFolder(String path) {
        if (folder == null || folder.isEmpty()) {
            return true;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Adding the separator keeps "/data/pkg2/a.js" from counting as inside "/data/pkg".
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            Log.e(TAG, "isInsideFolder: ", e);
            // If resolution fails the path is refused, which serve answers with 403.
            return false;
        }
    }

    /**
     * Returns available(), which for a ByteArrayInputStream is the number of bytes left. It
     * returns -1 if the call throws.
     */
    private long getStreamLength(InputStream inputStream) {
        long length = -1;
        try {
            length = inputStream.available();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "getStreamLength: ", e);
        }
        return length;
    }

    /**
     * Reads the file unchanged from disk. The stream is null if the file cannot be opened, and the
     * failure is only logged.
     */
    private InputStream loadResourceStream(String path) {
        InputStream inputStream = null;
        File file = new File(path);
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "loadResourceStream: ", e);
        }
        return inputStream;
    }
}
