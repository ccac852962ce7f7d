// Stand-in for the SVGA animation player com.opensource.svgaplayer (not served by any registry): reads the files but animates nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Loads animations. Each decode reads its stream on a background thread and reports the result on
 * the main thread: onComplete with the file's content, or onError when it cannot be read or is
 * empty.
 */
public class SVGAParser {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> files);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    public SVGAParser(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        decode(() -> mContext.getAssets().open(name), true, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        decode(url::openStream, true, callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback) {
        // cacheKey and playCallback are ignored, unlike the library, which caches parsed
        // animations under cacheKey.
        decode(() -> inputStream, closeInputStream, callback);
    }

    private void decode(Source source, boolean close, ParseCompletion callback) {
        Thread thread = new Thread(() -> {
            byte[] data = null;
            try {
                InputStream in = source.open();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                if (close) {
                    in.close();
                }
                data = out.toByteArray();
            } catch (IOException e) {
                data = null;
            }
            // Only an unreadable or empty stream is an error; the library parses the content and
            // also fails on a file it cannot parse.
            SVGAVideoEntity entity = data == null || data.length == 0 ? null : new SVGAVideoEntity(data);
            mHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            });
        }, "SVGAParser");
        thread.setDaemon(true);
        thread.start();
    }
}
