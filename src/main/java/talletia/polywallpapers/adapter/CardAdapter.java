/*
 * Feeds a fixed list of five home-screen cards to a RecyclerView. getItemViewType maps each
 * position to a layout code, onCreateViewHolder inflates the matching layout, and CardViewHolder
 * looks up only the views that layout needs; onBindViewHolder then fills them by position.
 * Positions 0, 2 and 3 get a title and a Glide-loaded preview image, position 1 gets a native ad
 * request, and position 4 is inflated but not bound. CardTouchListener is attached to the
 * RecyclerView separately and turns taps and long presses on a child into OnCardClickListener
 * calls with that child's adapter position.
 */
package talletia.polywallpapers.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import talletia.polywallpapers.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    /**
     * Static and returned by getItemCount, so every instance reports five cards; the position
     * checks in getItemViewType and onBindViewHolder cover positions 0 to 4.
     */
    private static int itemCount = 5;
    private Context context;

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CardViewHolder viewHolder;

        // The view type comes from getItemViewType: 2 picks the ad layout, 1 the rate layout, and
        // any other value falls to the main card layout.
        switch (viewType) {
            case 1:
                View viewRate = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_layout_rate, parent, false);
                viewHolder = new CardViewHolder(viewRate, viewType);
                break;
            case 2:
                View viewAd = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_layout_ad, parent, false);
                viewHolder = new CardViewHolder(viewAd, viewType);
                break;
            case 3:
                View viewGenerator = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_layout_wallpaper_preview, parent, false);
                viewHolder = new CardViewHolder(viewGenerator, viewType);
                break;
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_layout_main, parent, false);
                viewHolder = new CardViewHolder(view, viewType);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Positions 0, 2 and 3 all have view type 0, so their holders have titleView and thumbnail
        // set; position 4 has type 1, whose holder fields are all null, so it has no branch here.
        if (position == 0) {
            holder.titleView.setText("PolyWallpapers");
            Glide.with(context).load(R.drawable.home_polywallpapers_preview).into(holder.thumbnail);
        } else if (position == 2) {
            holder.titleView.setText("Community Wallpapers");
            Glide.with(context).load(R.drawable.home_community_preview).into(holder.thumbnail);
        } else if (position == 3) {
            holder.titleView.setText("Generate Wallpaper");
            Glide.with(context).load(R.drawable.ic_home_wallpaper_generator).into(holder.thumbnail);
        } else if (position == 1) {
            // Load the native ad into the ad card
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
        }
    }


    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnail;
        public CardView cardView;
        public NativeExpressAdView adView;


        public CardViewHolder(View view, int viewType) {
            super(view);
            // Only type 0 and type 2 views get their fields looked up; for any other type every
            // field stays null, so binding code must not touch them.
            if (viewType == 0) {
                cardView = (CardView) view.findViewById(R.id.cardView_home);
                titleView = (TextView) view.findViewById(R.id.title_thumbnail);
                thumbnail = (ImageView) view.findViewById(R.id.thumbnail_card);
            } else if (viewType == 2) {
                adView = (NativeExpressAdView) view.findViewById(R.id.nativeAd);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    // Position 1 shows the ad card, position 4 the rate card, the rest the main card
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 1) {
            type = 2;
        } else if (position == 4) {
            type = 1;
        } else {
            type = 0;
        }


        return type;
    }

    public CardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads touches ahead of the RecyclerView's own handling, so clicks are detected without the
     * card views needing listeners of their own.
     */
    public static class CardTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private OnCardClickListener listener;

        public CardTouchListener(Context context, final RecyclerView recyclerView, final OnCardClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Runs from the detector's long-press timer, so it looks up the child under
                    // the press point itself.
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
            // Because of short-circuit evaluation the detector only sees events over a child with
            // a listener set; getChildAdapterPosition may return RecyclerView.NO_POSITION (-1) for
            // a child being removed.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so the RecyclerView keeps scrolling and
            // flinging, and onTouchEvent below is never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }
    }

    public interface OnCardClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
