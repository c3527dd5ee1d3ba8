/*
 * Lazily builds one shared Retrofit instance with a Gson converter. The base URL comes from the
 * polywallpapers.baseUrl system property or its default, and it is read once at class load, so
 * changing the property later has no effect.
 */
package talletia.polywallpapers.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static String BASE_URL = System.getProperty("polywallpapers.baseUrl", "https://i.imagesite.example/");
    private static Retrofit retrofit = null;

    public static Retrofit getInstance() {
        if (retrofit==null){
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
