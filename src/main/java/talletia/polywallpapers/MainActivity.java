package talletia.polywallpapers;

import android.os.Bundle;
import android.support.v7.a.f;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import talletia.polywallpapers.adapter.CardAdapter;
import talletia.polywallpapers.widget.PolyWallpapersWidget;

/**
 * The home screen: the cards of CardAdapter.
 */
public class MainActivity extends f implements CardAdapter.OnCardClickListener {

    public static String[] mThumbIds = PolyWallpapersWidget.IMAGE_URLS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CardAdapter(this));
        recyclerView.addOnItemTouchListener(new CardAdapter.CardTouchListener(this, recyclerView, this));
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
