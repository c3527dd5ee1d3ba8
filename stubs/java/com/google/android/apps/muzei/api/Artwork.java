package com.google.android.apps.muzei.api;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Muzei host API's Artwork (the API is not served): the values a source
 * publishes, with their builder.
 */
public class Artwork {
    /**
     * Public fields stand in for the getters, such as getImageUri() and getTitle(), through which
     * Muzei's Artwork gives these values.
     */
    public final Uri imageUri;
    public final String title;
    public final String byline;
    public final String token;
    public final Intent viewIntent;

    Artwork(Builder builder) {
        imageUri = builder.imageUri;
        title = builder.title;
        byline = builder.byline;
        token = builder.token;
        viewIntent = builder.viewIntent;
    }

    public static class Builder {
        private Uri imageUri;
        private String title;
        private String byline;
        private String token;
        private Intent viewIntent;

        public Builder imageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder byline(String byline) {
            this.byline = byline;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder viewIntent(Intent viewIntent) {
            this.viewIntent = viewIntent;
            return this;
        }

        public Artwork build() {
            return new Artwork(this);
        }
    }
}
