/*
 * Downloads an image from a URL on a background thread, then on the main thread saves it as a PNG
 * at the elder avatar path. It stores that file's URI in the user preferences under parent_image
 * and asks TabMineFragment to refresh its head image. doInBackground passes its parameters to
 * downloadBitmap, which uses only the first as the URL. The bitmap it returns, null on any
 * failure, becomes the argument of onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.galdedex.kids.fragment.TabMineFragment;
import com.galdedex.kids.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ElderAvatarSaveTask extends AsyncTask {
    final TabMineFragment fragment;
    public ElderAvatarSaveTask(final TabMineFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    protected Object doInBackground(Object... params) {
        return downloadBitmap((String[])params);
    }
    @Override
    protected void onPostExecute(Object result) {
        // A null bitmap makes saveAvatar do nothing, so a failed download leaves the old file and
        // preference untouched.
        saveAvatar((Bitmap)result);
    }

    protected void saveAvatar(final Bitmap bitmap) {
        if (bitmap != null) {
            String avatarPath = PathUtil.getElderAvatarPath(fragment.context.getApplicationContext());
            File avatarFile = new File(avatarPath);
            FileOutputStream fos = null;
            try {
                // Opening the stream replaces any avatar already stored at this path.
                fos = new FileOutputStream(avatarFile);
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                SharedPreferences spUser = fragment.context.getSharedPreferences("com.galdedex.user", Context.MODE_PRIVATE);
                Uri avatarUri = Uri.fromFile(avatarFile);
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // new URI is already set when the fragment is asked to refresh.
                spUser.edit().putString("parent_image", avatarUri.toString()).apply();
                TabMineFragment.invokeUpdateHeadImage(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null)
                {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected Bitmap downloadBitmap(String... params) {
        InputStream is = null;
        Bitmap bitmap = null;
        // Only the first parameter is read, as the image URL.
        String url = params[0];
        HttpURLConnection conn = null;
        try {
            URL infoUrl = new URL(url);
            conn = (HttpURLConnection) infoUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            is = conn.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The connection is released whether or not decoding succeeded.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }
}
