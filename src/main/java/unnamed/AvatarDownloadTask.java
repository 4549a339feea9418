/*
 * Downloads an image from a URL off the main thread and saves it as the elder avatar file.
 * doInBackground treats the first execute argument as the URL and decodes the HTTP GET response
 * into a Bitmap, returning null on any URL or I/O failure. onPostExecute then writes the bitmap as
 * a PNG to the path given by PathUtil and stores the file URI under "parent_image" in the private
 * user preferences. When the download produced no bitmap, nothing is written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.galdedex.kids.activity.SplashActivity;
import com.galdedex.kids.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AvatarDownloadTask
extends AsyncTask {
    final SplashActivity activity;

    public AvatarDownloadTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // Only the first argument is used, and it must be a String or the cast throws
        // ClassCastException.
        return this.downloadBitmap((String) objects[0]);
    }

    @Override
    protected void onPostExecute(Object object) {
        // Runs on the main thread after the download; a null result passes through and saveAvatar
        // ignores it.
        this.saveAvatar((Bitmap)object);
    }

    protected void saveAvatar(Bitmap bitmap) {
        if (bitmap != null) {
            String avatarPath = PathUtil.getElderAvatarPath(this.activity.getApplicationContext());
            File file = new File(avatarPath);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so Android ignores the quality value 100 for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                // The preference is written only after compress returns, so a failure to open the
                // file leaves the previously stored URI in place.
                SharedPreferences sharedPreferences = this.activity.getSharedPreferences("com.galdedex.user", Context.MODE_PRIVATE);
                Uri uri = Uri.fromFile(file);
                sharedPreferences.edit().putString("parent_image", uri.toString()).apply();
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                // Closing happens in finally so the file handle is released even when compress or
                // the preference write throws.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException iOException) {
                        iOException.printStackTrace();
                    }
                }
            }
        }
    }

    protected Bitmap downloadBitmap(String ... urls) {
        // Only the first of the varargs URLs is downloaded.
        String url = urls[0];
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection)new URL(url).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            // decodeStream returns null when the body is not a decodable image, and saveAvatar
            // then saves nothing; the stream is read fully before the finally block disconnects.
            return BitmapFactory.decodeStream(inputStream);
        } catch (MalformedURLException malformedURLException) {
            malformedURLException.printStackTrace();
            return null;
        } catch (IOException iOException) {
            iOException.printStackTrace();
            return null;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
