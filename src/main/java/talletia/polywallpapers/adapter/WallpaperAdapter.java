/*
 * Shows a grid of wallpaper thumbnails from a list of WallpaperInfo. Each bind sets a title and
 * starts a Glide load with a spinning progress bar; once the image arrives the bar is hidden, a
 * Palette is extracted from the bitmap and, when a vibrant swatch exists, the title and its
 * container are colored and a one-time scale-in animation runs. The holder's animated flag carries
 * that one-time state across rebinds of a recycled holder. WallpaperTouchListener, attached to the
 * RecyclerView separately, turns taps and long presses over a child into OnItemClickListener calls
 * with the child's adapter position.
 */
package talletia.polywallpapers.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talletia.polywallpapers.R;
import talletia.polywallpapers.c.WallpaperInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    /**
     * Kept by reference; getItemCount and onBindViewHolder read it directly, so it must not be
     * null and bound positions must stay within its size.
     */
    private List<WallpaperInfo> wallpapers;
    private Context context;

    public WallpaperAdapter(Context context, List<WallpaperInfo> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_thumbnail, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WallpaperViewHolder holder, int position) {
        // Reset on every bind because a recycled holder may have had its bar hidden by an earlier
        // load.
        holder.progressBar.setIndeterminate(true);
        holder.progressBar.setVisibility(View.VISIBLE);
        final WallpaperInfo wallpaperInfo = wallpapers.get(position);
        String curTitle = wallpaperInfo.getTitle();

        // A title of exactly "Wallpapers" is replaced with a 1-based numbered one, so position 0
        // shows "Wallpaper 1" and position 4 shows "Wallpaper 5"; any other title is shown as
        // stored.
        if (curTitle.equals("Wallpapers")) {
            String newTitle = "Wallpaper " + String.valueOf(position + 1);
            holder.titleView.setText(newTitle);
        } else {
            holder.titleView.setText(curTitle);
        }

        // Loads the thumbnail string, showing a half-size version first and the placeholder before
        // that, center-cropped into the ImageView and cached on disk in both source and
        // transformed form.
        Glide.with(context).load(wallpaperInfo.getThumbnail())
                .thumbnail(0.5f)
                .placeholder(R.raw.place_holder)
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource,
                                                   String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache,
                                                   boolean isFirstResource) {

                        // Hidden before the palette work starts, so the spinner is gone even when
                        // no swatch is found.
                        holder.progressBar.setVisibility(View.GONE);

                        // Only a GlideBitmapDrawable holds a bitmap; other types, such as an
                        // animated image, are shown uncolored.
                        final Bitmap bitmap = resource instanceof GlideBitmapDrawable
                                ? ((GlideBitmapDrawable) resource).getBitmap() : null;
                        // Only color the item when the loaded image has a bitmap
                        if (bitmap != null) {
                            // Create a palette from the bitmap and color the title and
                            // background from its vibrant swatch.
                            Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    // The vibrant swatch can be absent for images without a
                                    // saturated color; then nothing is recolored and animateIn is
                                    // not called from here.
                                    Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                                    if (vibrantSwatch != null) {
                                        holder.titleView.setTextColor(vibrantSwatch.getTitleTextColor());
                                        holder.colorContainer.setBackgroundColor(vibrantSwatch.getRgb());
                                        animateIn(holder);
                                    } else {
                                        Log.e("[ERROR]", "WallpaperAdapter onGenerated - The VibrantSwatch were null at: ");
                                    }
                                }
                            });
                        }
                        // Returning false lets Glide go on and set the drawable into the ImageView
                        // itself; true would mean this listener had already handled that.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default behavior for
                        // the target.
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.thumbnail);
    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleView;
        public RelativeLayout colorContainer;
        /**
         * Set by animateIn after its first run and never cleared, so a recycled holder does not
         * scale in again when rebound.
         */
        public boolean animated = false;
        public ProgressBar progressBar;


        public WallpaperViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_wallpaper_title);
            thumbnail = (ImageView) itemView.findViewById(R.id.item_wallpaper_img);
            colorContainer = (RelativeLayout) itemView.findViewById(R.id.item_wallpaper_color_container);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar_holder);
        }
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    // Scales the item in once, delayed according to its position
    public void animateIn(WallpaperViewHolder holder) {
        int offset = 30;
        int duration = 200;
        // Each unit of holder.getAdapterPosition() adds 30 ms. A value of 4 waits 120 ms.
        int delay = holder.getAdapterPosition() * offset;

        // getAdapterPosition returns NO_POSITION (-1) when the holder has no bound position, which
        // gives -30; the absolute value turns that into a 30 ms delay.
        if (delay < 0) {
            delay = Math.abs(delay);
        } else {
            Log.v("PolyWallpapers", "Scale Positive");
        }

        // Both views start at scale 0 and grow to full size over 200 ms with the same delay, so
        // the image and its color band appear together.
        if (!holder.animated) {
            holder.thumbnail.setScaleX(0);
            holder.thumbnail.setScaleY(0);

            holder.thumbnail.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();

            holder.colorContainer.setScaleX(0);
            holder.colorContainer.setScaleY(0);

            holder.colorContainer.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();
            holder.animated = true;
        }
    }

    /**
     * Watches touches without consuming them: a completed single tap over a child calls
     * onItemClick, and a long press found by the detector calls onItemLongClick with the child
     * under the press.
     */
    public static class WallpaperTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private OnItemClickListener listener;

        public WallpaperTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Events over empty space, or with no listener, never reach the detector; the reported
            // position may be RecyclerView.NO_POSITION (-1) for a child being removed.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false leaves scrolling and flinging to the RecyclerView, so onTouchEvent
            // below is never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }
    }

    /**
     * Callback pair for WallpaperTouchListener; both methods receive the touched child view and
     * its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
