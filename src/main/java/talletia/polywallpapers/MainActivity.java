/*
 * Builds the home list and turns taps on its cards into launches. The RecyclerView gets a vertical
 * LinearLayoutManager, a CardAdapter for the rows, and a CardAdapter.CardTouchListener that
 * reports taps and long presses back to this activity through onItemClick and onItemLongClick.
 */
package talletia.polywallpapers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import talletia.polywallpapers.activity.WallpaperActivity;
import talletia.polywallpapers.activity.WallpaperGeneratorActivity;
import talletia.polywallpapers.adapter.CardAdapter;
import talletia.polywallpapers.widget.PolyWallpapersWidget;

/**
 * The home screen: the cards of CardAdapter. Cards 0 and 2 open the gallery, card 3 the generator,
 * card 4 the app's store page.
 */
public class MainActivity extends AppCompatActivity implements CardAdapter.OnCardClickListener {

    /**
     * Holds the same array object as PolyWallpapersWidget.IMAGE_URLS rather than a copy, so a
     * change made through either name shows in both.
     */
    public static String[] mThumbIds = PolyWallpapersWidget.IMAGE_URLS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CardAdapter(this));
        // This activity is passed both as the first argument and as the listener that receives the
        // tap callbacks below.
        recyclerView.addOnItemTouchListener(new CardAdapter.CardTouchListener(this, recyclerView, this));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 1 and any index past 4 match no branch, so tapping them does nothing. The
        // "card" extra tells WallpaperActivity which list to fetch, where 2 means the community
        // list.
        if (position == 0 || position == 2) {
            startActivity(new Intent(this, WallpaperActivity.class).putExtra("card", position));
        } else if (position == 3) {
            startActivity(new Intent(this, WallpaperGeneratorActivity.class));
        } else if (position == 4) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        }
    }

    /**
     * Long presses on home cards are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
