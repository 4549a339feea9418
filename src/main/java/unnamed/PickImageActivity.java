/*
 * Runs as its own short-lived screen: it opens the system picker when it is created, copies what
 * comes back to one fixed file and then finishes, with or without a result. A cancel, a failed
 * copy or an empty answer all end it with no result set, which callers receive as RESULT_CANCELED.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The image picker the avatar forms start for request 100. It lets the system's picker choose an
 * image, copies it into the app's files and answers with the extra "image": the copy's file Uri as
 * text, which the forms show, upload by its path and store.
 */
public class PickImageActivity extends Activity {
	private static final int REQUEST_PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved state means the screen was recreated while the picker was open. The picker's
		// answer still arrives in onActivityResult, so the picker is not started a second time.
		if (savedInstanceState == null) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			// When no app can take the request, the screen closes with a toast instead.
			if (pick.resolveActivity(getPackageManager()) != null) {
				startActivityForResult(pick, REQUEST_PICK);
			} else {
				Toast.makeText(this, "没有可以选择图片的程序", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
			File copy = copyToFiles(data.getData());
			if (copy != null) {
				Intent result = new Intent();
				result.putExtra("image", Uri.fromFile(copy).toString());
				setResult(RESULT_OK, result);
			}
		}
		// Finishing on every path keeps this screen from staying open over the form.
		finish();
	}

	/**
	 * The picked content may be a content Uri with no file path, so it is copied; the copy replaces
	 * the one of an earlier pick.
	 */
	private File copyToFiles(Uri uri) {
		// The name is always the same, so each pick overwrites the previous copy.
		File file = new File(getFilesDir(), "parent_image.jpg");
		try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
