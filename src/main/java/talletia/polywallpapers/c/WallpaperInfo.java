/*
 * Holds one wallpaper's category, thumbnail, full image URL, title and artist as plain
 * serializable fields. Only title, thumbnail and full URL can be read back; category and artist
 * have setters but no getters here.
 */
package talletia.polywallpapers.c;

import java.io.Serializable;

public class WallpaperInfo implements Serializable {
    private String category;
    private String thumbnail;
    private String fullUrl;
    private String title;
    private String artist;

    public String getTitle(){
        return title;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }


    public String getThumbnail(){
        return thumbnail;
    }
    public void setThumbnail(String thumbnail){
        this.thumbnail = thumbnail;
    }


    public String getFullUrl(){
        return fullUrl;
    }
    public void setFullUrl(String fullUrl){
        this.fullUrl = fullUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
