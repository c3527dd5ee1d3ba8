package talletia.polywallpapers.activity;

import android.os.Bundle;
import android.support.v7.a.f;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import talletia.polywallpapers.R;

/**
 * The gallery: a grid of wallpapers.
 */
public class WallpaperActivity extends f {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_wallpapers);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }
}
