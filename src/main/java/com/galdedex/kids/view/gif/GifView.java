/*
 * setGifImage reads the whole raw resource into memory, decodes it into a Movie and resets the
 * start time. onMeasure then sizes the view to the movie within the parent's limits, and onDraw
 * picks the frame from the time elapsed since the first draw. Each draw invalidates again while
 * isRun is true, so clearing isRun freezes the current frame. After freeResource, draws show
 * nothing and measuring falls back to View's default.
 */
package com.galdedex.kids.view.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF from a raw resource (setGifImage) with android.graphics.Movie, scaled to
 * fit the view. It redraws itself while isRun is true; freeResource drops the decoded movie.
 */
public class GifView extends View {
    /**
     * Public flag read in onDraw; setGifImage sets it to true.
     */
    public boolean isRun;
    private Movie movie;
    /**
     * Uptime of the first draw after setGifImage; 0 means playback has not started yet.
     */
    private long movieStart;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie cannot draw on a hardware-accelerated canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifImage(int resId) {
        InputStream in = getResources().openRawResource(resId);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            // The stream is read to its end, since decodeByteArray needs all the bytes at once.
            while ((n = in.read(buffer)) != -1) {
                data.write(buffer, 0, n);
            }
        } catch (IOException e) {
        } finally {
            try {
                // Closed in finally, so the stream is released even when reading fails.
                in.close();
            } catch (IOException e) {
            }
        }
        // null when the data cannot be decoded; the view then stays empty
        movie = Movie.decodeByteArray(data.toByteArray(), 0, data.size());
        movieStart = 0;
        isRun = true;
        requestLayout();
        invalidate();
    }

    public void freeResource() {
        movie = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize keeps the movie's size unless the spec limits it. A 300 px wide GIF in an
        // AT_MOST 200 spec gets 200, and an EXACTLY spec always wins.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero width or height would divide by zero in the scale below.
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // A duration of 0 would make the modulo throw, so 1000 ms is used instead.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        // Playback loops: 2500 ms after the start, a 1000 ms GIF shows time 500.
        movie.setTime((int) ((now - movieStart) % duration));
        // Fits inside the view and keeps the aspect ratio. A 100 by 50 movie in a 300 by 300 view
        // scales by 3 to 300 by 150 and is moved down 75 px to centre it.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        int save = canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restoreToCount(save);
        // The next frame is requested at once, so playback runs as fast as the view redraws.
        if (isRun) {
            invalidate();
        }
    }
}
