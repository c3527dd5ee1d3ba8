package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.h.b.j;
import com.a.a.h.d;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide 3's Glide, RequestManager and DrawableRequestBuilder under shrunk names; hands on to the
 * real library.
 */
public class e_2 {

    public static Manager b(Context context) {
        return new Manager(Glide.with(context));
    }

    public static class Manager {
        private final RequestManager requestManager;

        Manager(RequestManager requestManager) {
            this.requestManager = requestManager;
        }

        public Request<String> a(String url) {
            return new Request<String>(requestManager.load(url));
        }

        public Request<Integer> a(int resourceId) {
            return new Request<Integer>(requestManager.load(resourceId));
        }
    }

    public static class Request<T> {
        private DrawableRequestBuilder<T> builder;

        Request(DrawableRequestBuilder<T> builder) {
            this.builder = builder;
        }

        public Request<T> a(float sizeMultiplier) {
            builder = builder.thumbnail(sizeMultiplier);
            return this;
        }

        public Request<T> a(int placeholderId) {
            builder = builder.placeholder(placeholderId);
            return this;
        }

        public Request<T> c() {
            builder = builder.centerCrop();
            return this;
        }

        public Request<T> a(final d<T, com.a.a.d.d.b.b_2> listener) {
            builder = builder.listener(new RequestListener<T, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, T model, Target<GlideDrawable> target,
                                           boolean isFirstResource) {
                    return listener.a(e, model, new j<com.a.a.d.d.b.b_2>(target), isFirstResource);
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, T model, Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    com.a.a.d.d.b.b_2 drawable = resource instanceof GlideBitmapDrawable
                            ? new com.a.a.d.d.a.j((GlideBitmapDrawable) resource)
                            : new com.a.a.d.d.b.b_2(resource);
                    return listener.a(drawable, model, new j<com.a.a.d.d.b.b_2>(target),
                            isFromMemoryCache, isFirstResource);
                }
            });
            return this;
        }

        public Request<T> a(com.a.a.d.b.b_2 strategy) {
            builder = builder.diskCacheStrategy(DiskCacheStrategy.valueOf(strategy.name()));
            return this;
        }

        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
