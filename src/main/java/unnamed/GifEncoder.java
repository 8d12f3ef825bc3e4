/*
 * Collects each frame's ARGB pixels in memory between start and finish, then writes them all with
 * com.squareup.gifencoder at a fixed 100 ms per frame. The calls must go start, addFrame one or
 * more times, then finish.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.gifencoder.ImageOptions;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Writes Bitmaps as an animated GIF. The builders set repeat after adding the frames, so the
 * frames' pixels are kept until finish, which encodes the whole GIF with com.squareup.gifencoder.
 */
public class GifEncoder {

    /** The loop count; 0 loops for ever. */
    public int repeat;

    private OutputStream out;
    private final ArrayList<int[]> frames = new ArrayList<>();
    private int width;
    private int height;

    public void start(OutputStream out) {
        this.out = out;
        // Clearing lets one encoder be reused, and it makes the next frame set the size again.
        frames.clear();
    }

    /** The first frame sets the GIF's size. */
    public void addFrame(Bitmap frame) {
        if (frames.isEmpty()) {
            width = frame.getWidth();
            height = frame.getHeight();
        }
        // Every later frame is read at the first frame's size, as a width x height block from its
        // top left corner.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        frames.add(pixels);
    }

    public void finish() throws IOException {
        // repeat is read here rather than in start, so it can be set at any time before finish.
        com.squareup.gifencoder.GifEncoder encoder = new com.squareup.gifencoder.GifEncoder(out, width, height, repeat);
        ImageOptions options = new ImageOptions().setDelay(100, TimeUnit.MILLISECONDS);
        for (int[] pixels : frames) {
            encoder.addImage(pixels, width, options);
        }
        // The stream is not closed here, so the caller still owns it.
        encoder.finishEncoding();
    }
}
