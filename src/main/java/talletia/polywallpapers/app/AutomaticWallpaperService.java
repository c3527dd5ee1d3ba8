/*
 * Runs a scheduled job that picks a random entry from PolyWallpapersWidget.IMAGE_URLS and hands it
 * to a WallpaperDownloadTask. onStartJob only posts the job parameters to a handler and returns
 * true, which keeps the job open until the task's onPostExecute calls jobFinished. onStopJob drops
 * a message that is still pending.
 */
package talletia.polywallpapers.app;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import talletia.polywallpapers.d.WallpaperDownloadTask;
import talletia.polywallpapers.widget.PolyWallpapersWidget;

import java.util.Random;

@TargetApi(21)
public class AutomaticWallpaperService extends JobService {

    /**
     * Created without a Looper argument, so it uses the looper of the thread that constructs the
     * service, which is the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {

            // nextInt(n) yields 0..n-1, so with 12 URLs pos is 0 to 11; an empty array makes
            // nextInt throw.
            int pos = new Random().nextInt(PolyWallpapersWidget.IMAGE_URLS.length);

            String url = PolyWallpapersWidget.IMAGE_URLS[pos];

            final JobParameters params = (JobParameters) msg.obj;
            new WallpaperDownloadTask(getApplicationContext()) {
                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    // The job is marked finished once the wallpaper is applied. false means no
                    // reschedule.
                    jobFinished(params, false);
                }
            }.execute(url);
            return true;
        }
    });

    @Override
    public boolean onStartJob(JobParameters params) {
        handler.sendMessage(Message.obtain(handler, 1, params));
        // True tells the scheduler that the work continues asynchronously and will end with
        // jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Removes only a message that has not been handled yet, so a download already started
        // keeps running; returning false asks the scheduler not to retry this run.
        handler.removeMessages(1);
        return false;
    }
}
