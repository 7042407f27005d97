/*
 * Adapts a list of Pokemon to grid cells in a RecyclerView and turns touches on a cell into either
 * a tap or a press-and-hold. Each cell shows a name and an image. Disabled entries are drawn as a
 * white silhouette with a lock and swallow their touches. Pressing an enabled cell starts a timer
 * that fills an ArcView one step per tick: a full arc fires onLongClick on the fragment, releasing
 * earlier fires onSingleClick, and moving right or scrolling cancels both. The timer fields live
 * on the adapter, so all holders share one timer, and holders must be created after
 * onAttachedToRecyclerView has stored the RecyclerView.
 */
package be.fentenix.pokemap.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import be.fentenix.pokemap.R;
import be.fentenix.pokemap.models.Pokemon;
import be.fentenix.pokemap.util.ImageUtils;
import be.fentenix.pokemap.util.KeyBoardUtil;
import be.fentenix.pokemap.views.ArcView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.ViewHolder> {

    /**
     * Gets click callbacks only when it implements OnPOIClickListener; otherwise presses still
     * animate the arc but report nothing.
     */
    private final Fragment mFragment;
    private Activity mContext;
    private RecyclerView mRecyclerView;
    /**
     * Kept by reference as passed in, so item count, ids and bound items always reflect the
     * caller's current list contents.
     */
    private List<Pokemon> DataList;

    /**
     * Shared by every ViewHolder: starting a press in any cell replaces these references, and
     * isRunning tells stopTimer whether they hold a live timer.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean isRunning = false;

    public PoiAdapter(Activity context, List<Pokemon> pokemons, Fragment thisFragment) {
        this.mContext = context;
        this.DataList = pokemons;
        this.mFragment = thisFragment;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored here because each ViewHolder constructor registers a scroll listener on it and
        // onTouch reads its scroll state, so holders can only be created after attachment.
        mRecyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_poi_grid, parent, false);
        return new ViewHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Pokemon item = getItem(position);
        holder.bind(item);
    }

    private Pokemon getItem(int position) {
        return DataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the model id so a row's id follows its Pokemon rather than its position.
        return DataList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable holding one; otherwise renders
     * the drawable into a new ARGB_8888 bitmap at its intrinsic size.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        final Bitmap bmp;

        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        // Drawables such as plain colours report -1 for intrinsic size, and createBitmap rejects
        // sizes of zero or less, so either dimension at or below zero falls back to 1x1.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        } else {
            bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        final Canvas canvas = new Canvas(bmp);
        // Bounds must match the canvas, or draw renders nothing or only part of the drawable.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * Holds one cell's views and the state of the current press: mouse_down and startX track the
     * press, and interrupt blocks further arc ticks and the long click once the finger has moved
     * or been released.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {

        private ImageView image;
        private TextView text;
        private ImageView lockImage;
        private ArcView mArcView;
        private Activity mContext;
        private Boolean mouse_down = false;
        private Boolean interrupt = false;
        private Pokemon CurrentPokemon;
        private List<Palette.Swatch> swatches;
        private float startX = 0;

        public ImageView getImage() {
            return image;
        }

        public ViewHolder(View itemView, Activity context) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);
            lockImage = itemView.findViewById(R.id.lock);
            mArcView = itemView.findViewById(R.id.arcView);
            mContext = context;
            mArcView.setMax(100);
            itemView.setOnTouchListener(this);
            // Every holder adds its own listener; any scroll start stops the shared timer, so a
            // press never completes while the list moves.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        stopTimer();
                    }

                }
            });
        }

        /**
         * Called on every (re)binding, so each branch resets every view property the other branch
         * sets; otherwise a recycled cell would keep the lock or filter of its previous Pokemon.
         */
        public void bind(Pokemon pokemon) {
            this.CurrentPokemon = pokemon;

            text.setText(pokemon.getDisplayName());

            final Drawable drawable = ImageUtils.getImageFromAssets(pokemon.getImagePath());

            if (!pokemon.getEnabled()) {
                // A fresh drawable from the constant state gives this ImageView its own instance
                // instead of the one returned by ImageUtils.
                image.setImageDrawable(drawable.getConstantState().newDrawable());
                // ImageView.setColorFilter(int) uses SRC_ATOP, so opaque white turns every visible
                // pixel white and leaves a silhouette.
                image.setColorFilter(Color.argb(255, 255, 255, 255));
                lockImage.setVisibility(View.VISIBLE);

            } else {
                image.setImageDrawable(drawable);
                image.setColorFilter(null);
                // INVISIBLE keeps the lock's layout space, so the cell does not shift between
                // states.
                lockImage.setVisibility(View.INVISIBLE);
            }
            mArcView.setFinishedStrokeColor(Color.rgb(148, 0, 211));

        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // Runs on every touch event before the disabled check, so even touching a locked cell
            // closes the keyboard.
            KeyBoardUtil.hideSoftKeyboard(mContext);

            // Consuming the event means a locked cell neither starts the timer nor passes the
            // event on.
            if (!CurrentPokemon.getEnabled())
                return true;

            // Returning false during a scroll leaves the gesture to the RecyclerView.
            if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                return false;

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mouse_down = true;
                    // A new press starts clean, whatever the last tap or drag left behind.
                    interrupt = false;
                    startX = motionEvent.getX();
                    startTimer();
                    return true;
                case MotionEvent.ACTION_UP:
                    Log.d("x-axis", "onTouch up: " + motionEvent.getX());
                    if (mouse_down)
                    {
                        // Only a rightward difference counts: with startX 50, an up at 51 gives 1
                        // and cancels, while an up at 40 gives -10 and still counts as a tap.
                        if ((motionEvent.getX() - startX) >= 1)  //one pixel of horizontal movement is enough
                        {
                            interrupt = true;
                            mouse_down = false;
                            stopTimer();
                        }
                    }

                    // released before the long press completed: treat as a single click
                    if (isRunning) {

                        stopTimer();
                        // Setting interrupt stops ticks already queued on the UI thread from
                        // advancing the arc or firing a long click; after a rightward drag or a
                        // completed long press isRunning is already false, so no tap is sent.
                        interrupt = true;
                        if (mFragment instanceof OnPOIClickListener) {
                            ((OnPOIClickListener) mFragment).onSingleClick(CurrentPokemon, image);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:

                    Log.d("x-axis", "onTouch move: " + motionEvent.getX());
                    Log.d("move", "diff: " + (motionEvent.getX() - startX));
                    if (mouse_down)
                    {
                        // A rightward drift cancels the timer but leaves mouse_down set; since
                        // isRunning is then false, the later up sends no click.
                        if ((motionEvent.getX() - startX) >= 1)
                        {
                            interrupt = true;
                            stopTimer();
                        }
                    }

                    return true;
            }
            // Actions other than down, up and move, for example ACTION_CANCEL, are not consumed.
            return false;
        }

        /**
         * Resets the arc to empty and visible before scheduling, so each press fills from zero.
         */
        private void startTimer() {
            mArcView.setProgress(0);
            mArcView.setMax(100);
            mArcView.setVisibility(View.VISIBLE);
            isRunning = true;
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on a background thread, so the arc is updated on the UI
                    // thread.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!interrupt) {
                                // Progress climbs from 0 to 100 over 100 ticks; the 101st finds
                                // 101 > 100 and fires the long click, about 100 ms + 100 × 4 ms =
                                // 500 ms after the press if the UI thread keeps up.
                                if (mArcView.getProgress() + 1 <= 100)
                                    mArcView.setProgress(mArcView.getProgress() + 1);
                                else {
                                    synchronized (this) {
                                        // isRunning keeps the long click from firing twice when
                                        // ticks posted before the cancel run afterwards.
                                        if (isRunning) {
                                            stopTimer();
                                            if (mFragment instanceof OnPOIClickListener && !interrupt) {
                                                ((OnPOIClickListener) mFragment).onLongClick(CurrentPokemon);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    });
                }
            };
            // fill the arc one step every 4 ms after a 100 ms delay; a full arc is a long press
            mTimer.schedule(mTimerTask, 100, 4);
        }

        /**
         * Hides the arc on every call but cancels only when a timer is live, so repeated calls
         * from scroll, move and up do nothing more than hide the arc.
         */
        private void stopTimer() {
            mArcView.setVisibility(View.GONE);
            if (isRunning) {
                // Cancelling stops further ticks, but ticks already posted to the UI thread still
                // run, which is why they check interrupt and isRunning.
                mTimerTask.cancel();
                mTimer.cancel();
            }

            isRunning = false;
        }

    }

    /**
     * Implemented by the fragment passed to the adapter; onSingleClick also receives the tapped
     * cell's ImageView.
     */
    public interface OnPOIClickListener {
        void onSingleClick(Pokemon pokemon, ImageView v);

        void onLongClick(Pokemon pokemon);
    }

}
