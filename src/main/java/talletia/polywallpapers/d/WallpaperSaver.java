/*
 * Writes a bitmap as a PNG into a folder under external storage and asks the media scanner to
 * index the file so it appears in the gallery. save builds the folder path, creates the folder if
 * needed, names the file from a timestamp, then compresses, scans and shows a toast. The scanner
 * and toast helpers reuse the context that save stores, so they must run after it.
 */
package talletia.polywallpapers.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WallpaperSaver {

    private Context context;
    private String folderPath = "/PolyWallpapers";
    private String filePrefix = "PolyWallpapers";

    public void save(Context context, Bitmap wallpaperBitmap) {
        this.context = context;
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + folderPath;
        String time = createTimestamp();
        File dir = new File(folder);
        if (!dir.exists()) {
            // The result of mkdirs is not checked. If the folder is still missing, opening the
            // stream throws and the error toast is shown.
            dir.mkdirs();
        }

        // Files are named prefix + yyyy-MM-dd-HH-mm-ss + .png. Two saves within the same second
        // get the same name, and the later one overwrites the earlier.
        File file = new File(dir, filePrefix + time + ".png");
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            scanFile(file);
            showSaved();
        } catch (IOException e) {
            showSaveError();
        }
    }

    private void scanFile(File file) {
        MediaScannerConnection.scanFile(context,
                new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.e("ExternalStorage", "Scanned " + path + ":");
                        Log.e("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    private String createTimestamp() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return sdf.format(cal.getTime());
    }

    private void showSaveError() {
        Toast.makeText(context, "Picture cannot be saved to the gallery", Toast.LENGTH_SHORT).show();
    }

    private void showSaved() {
        Toast.makeText(context, "Picture saved ", Toast.LENGTH_SHORT).show();
    }
}
