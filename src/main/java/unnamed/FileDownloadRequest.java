/*
 * A Volley GET request that writes the whole response body to a new temporary file in the app
 * cache. It delivers that file to the listener, or passes a write error to the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads a file into the cache folder.
 */
public class FileDownloadRequest extends Request<File> {
    private final Context context;
    private final Response.Listener<File> listener;

    public FileDownloadRequest(Context context, String url, Response.Listener<File> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        try {
            // Each response gets a new, uniquely named file; nothing here deletes it, so the
            // listener owns it.
            File file = File.createTempFile("download", ".tmp", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(response.data);
            } finally {
                out.close();
            }
            // A null cache entry keeps Volley from caching the response.
            return Response.success(file, null);
        } catch (IOException e) {
            return Response.error(new com.android.volley.VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(File file) {
        listener.onResponse(file);
    }
}
