/*
 * Declares Retrofit endpoints relative to the client's base URL: a random wallpaper, two wallpaper
 * lists, reading and setting votes by wallpaper id, and a raw download from any absolute URL. JSON
 * bodies come back untyped as Object.
 */
package talletia.polywallpapers.network;

import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PolyWallpapersApi {

    @GET("api/random.php")
    Call<Object> getRandomWallpapers();

    @GET("polywallpapers.json")
    Call<List<Object>> getPolyWallpapers();

    @GET("community.json")
    Call<List<Object>> getCommunityWallpapers();

    @GET("api/get.php")
    Call<Object> getVotes(@Query("wall_id") Integer wallId);

    @GET("api/set.php")
    Call<ResponseBody> setVotes(@Query("wall_id") Integer wallId);

    @GET
    Call<ResponseBody> downloadFile(@Url String url);

}
