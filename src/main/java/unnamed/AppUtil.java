/*
 * Builds GIF frames by decoding an effect resource and laying it over the photo through
 * ImageEditingActivity's scaleBitmap and overlayBitmaps, then feeds four frames to a GifEncoder in
 * a fixed order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import rennonor.loveanimator.activities.ImageEditingActivity;

/**
 * Helpers for the editor's save methods and GIF builders.
 */
public class AppUtil {

    /**
     * Appends the folder's path, then sep.
     */
    public static void appendPath(File dir, StringBuilder sb, String sep) {
        // No separator is written before the path, so the caller adds any that the builder needs
        // ahead of it.
        sb.append(dir.getPath()).append(sep);
    }

    /**
     * One 500x500 frame: the photo, with the effect frame drawn over it, both stretched to
     * 500x500.
     */
    public static Bitmap decodeFrame(ImageEditingActivity activity, int frameId, Bitmap base) {
        // The resource is decoded again on every call; nothing is cached between frames.
        Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), frameId);
        return activity.overlayBitmaps(activity.scaleBitmap(base), activity.scaleBitmap(frame));
    }

    /**
     * As decodeFrame, with the effect frame scaled to width x height, filtered or not.
     */
    public static Bitmap decodeScaledFrame(ImageEditingActivity activity, int frameId, int width, int height,
                                           boolean filter, Bitmap base) {
        Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), frameId);
        // Only the photo goes through scaleBitmap here, while the effect frame takes the width,
        // height and filter flag the caller gives.
        return activity.overlayBitmaps(activity.scaleBitmap(base), Bitmap.createScaledBitmap(frame, width, height, filter));
    }

    /**
     * Adds the four frames in order.
     */
    public static void addFrames(GifEncoder encoder, Bitmap first, Bitmap second, Bitmap third, Bitmap fourth) {
        // The order of these calls is the order of the frames in the GIF, and the first one added
        // fixes the GIF's size.
        encoder.addFrame(first);
        encoder.addFrame(second);
        encoder.addFrame(third);
        encoder.addFrame(fourth);
    }
}
