/*
 * Fetches one of two wallpaper lists over Retrofit and shows it in a two-column grid. onCreate
 * picks the request from the "card" extra and enqueues it. When the response arrives, each raw
 * entry is converted into a WallpaperInfo and appended to the wallpapers list, and the adapter
 * built over that same list is refreshed. Taps and long presses then index into that list, so grid
 * positions and list positions must stay in step.
 */
package talletia.polywallpapers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import talletia.polywallpapers.R;
import talletia.polywallpapers.adapter.WallpaperAdapter;
import talletia.polywallpapers.c.WallpaperInfo;
import talletia.polywallpapers.d.WallpaperSaveTask;
import talletia.polywallpapers.network.PolyWallpapersApi;
import talletia.polywallpapers.network.RetrofitClient;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The gallery: the poly wallpapers, or the community wallpapers when opened from card 2. A tap
 * opens the entry in the community viewer; a long press saves its full image.
 */
public class WallpaperActivity extends AppCompatActivity implements WallpaperAdapter.OnItemClickListener {

    /**
     * The activity owns this list and hands it by reference to the adapter, so filling it and then
     * calling notifyDataSetChanged is how the grid gets its rows. It starts empty, and the grid
     * stays empty until a response arrives.
     */
    private final ArrayList<WallpaperInfo> wallpapers = new ArrayList<WallpaperInfo>();
    private WallpaperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_wallpapers);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new WallpaperAdapter(this, wallpapers);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new WallpaperAdapter.WallpaperTouchListener(this, recyclerView, this));

        PolyWallpapersApi api = RetrofitClient.getInstance().create(PolyWallpapersApi.class);
        // Any value other than 2 fetches the poly list, including a missing extra, which defaults
        // to 0.
        Call<List<Object>> call = getIntent().getIntExtra("card", 0) == 2
                ? api.getCommunityWallpapers() : api.getPolyWallpapers();
        call.enqueue(new Callback<List<Object>>() {
            @Override
            public void onResponse(Call<List<Object>> call, final Response<List<Object>> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        // The body comes back as untyped objects. Each one is turned back into a
                        // JSON tree and read again as WallpaperInfo, so the JSON field names must
                        // match WallpaperInfo's fields.
                        for (Object entry : response.body()) {
                            wallpapers.add(gson.fromJson(gson.toJsonTree(entry), WallpaperInfo.class));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Call<List<Object>> call, Throwable t) {
                // A failed request is only logged, and the grid keeps whatever it had, which is
                // nothing on the first load.
                Log.e("PolyWallpapers", "Failed To GET WALLPAPERS", t);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, WallpaperCommunityActivity.class);
        // The whole list goes as a serializable extra along with the tapped index, so the viewer
        // receives every entry and not just the tapped one.
        intent.putExtra("images", wallpapers);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Saves the pressed entry's full-size image URL, not its thumbnail.
        new WallpaperSaveTask(this).execute(wallpapers.get(position).getFullUrl());
    }
}
