/*
 * Checks the home screen against the real CardAdapter. The application class and image loader must
 * be ready first, the five cards must show their titles and the ad, and each tappable card must
 * start the expected activity. Taps go through Host.touch, so they pass through the card touch
 * listener as a user's would, and each started intent is read from the activity's shadow.
 */
package talletia.polywallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import talletia.polywallpapers.activity.WallpaperActivity;
import talletia.polywallpapers.activity.WallpaperGeneratorActivity;
import talletia.polywallpapers.adapter.CardAdapter;
import talletia.polywallpapers.app.AppController;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MainActivityTest {

    @Test
    public void applicationSetsUpImageLoaderBeforeActivities() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        // This holds with no activity started, so the loader must be set up when the application
        // starts.
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void homeShowsFiveCardsAndLoadsTheAd() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.recyclerView_home);
        assertEquals(5, cards.getChildCount());
        assertEquals("PolyWallpapers", card(cards, 0).titleView.getText().toString());
        // Card 1 is checked through its adView rather than a title.
        assertEquals("Ad", card(cards, 1).adView.getText().toString());
        assertEquals("Community Wallpapers", card(cards, 2).titleView.getText().toString());
        assertEquals("Generate Wallpaper", card(cards, 3).titleView.getText().toString());
    }

    @Test
    public void cardTapsOpenTheGalleriesTheGeneratorAndTheStorePage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.recyclerView_home);
        for (int card : new int[]{0, 2}) {
            Host.touch(cards, card, false);
            // getNextStartedActivity removes the intent it returns, so each tap is matched with
            // its own launch.
            Intent gallery = shadowOf(activity).getNextStartedActivity();
            assertEquals(WallpaperActivity.class.getName(), gallery.getComponent().getClassName());
            assertEquals(card, gallery.getIntExtra("card", -1));
        }
        Host.touch(cards, 3, false);
        assertEquals(WallpaperGeneratorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Host.touch(cards, 4, false);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The test build's package name is talletia.polywallpapers, which gives this exact store
        // link.
        assertEquals("market://details?id=talletia.polywallpapers", rate.getDataString());
    }

    static CardAdapter.CardViewHolder card(RecyclerView cards, int position) {
        // The cast holds only for rows whose holder is a CardViewHolder, and an off-screen
        // position returns null.
        return (CardAdapter.CardViewHolder) cards.findViewHolderForAdapterPosition(position);
    }
}
