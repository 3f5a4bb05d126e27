/*
 * Glide target for the now-playing cover: puts the bitmap into the cover view and tints the
 * screen's background with a light, muted shade of the cover's average colour (blendColor).
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import dev.welretro.uranophilelab.activities.MusicOverviewActivity;

/**
 * Reacts to a finished cover load. It first checks that the activity is still open and still shows
 * the same binding. It then sets the bitmap and averages the cover's colour over an 8 x 8 copy.
 * That colour goes to HSV, and its brightness and the average go to blendColor. The one resulting
 * tint paints both the root background and the cover card's stroke, so the two always match.
 */
public final class CoverLoadListener extends CustomTarget<Bitmap> {
    public final MusicOverviewActivity activity;
    public final ActivityMusicOverviewBinding binding;
    public final int kind;

    public CoverLoadListener(MusicOverviewActivity activity, ActivityMusicOverviewBinding binding, int kind) {
        this.activity = activity;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A load can finish after the activity closes or after it makes a new binding; the
        // identity check drops results meant for an older binding instead of painting stale views.
        if (activity.isFinishing() || activity.isDestroyed() || activity.getBinding() != binding) return;
        binding.coverImage.setImageBitmap(resource);
        int average = averageColor(resource);
        float[] hsv = new float[3];
        Color.colorToHSV(average, hsv);
        // hsv[2] is the HSV value (brightness, 0 to 1) of the average colour, passed with a fixed
        // 0.5.
        int tint = MusicOverviewActivity.blendColor(0.5f, hsv[2], average);
        binding.root.setBackgroundColor(tint);
        binding.coverImageCard.setStrokeColor(ColorStateList.valueOf(tint));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    /** Mean colour of the bitmap scaled down to 8 x 8. */
    static int averageColor(Bitmap bitmap) {
        // Filtered scaling makes each of the 64 pixels a blend of its area, so summing them
        // cheaply stands in for the whole image's mean.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 8, 8, true);
        long r = 0, g = 0, b = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                int c = small.getPixel(x, y);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
            }
        }
        // Dividing by 64 (8 x 8) gives the mean: if every pixel is (200, 100, 0), the sums 12800,
        // 6400 and 0 give back (200, 100, 0), opaque.
        return Color.rgb((int) (r / 64), (int) (g / 64), (int) (b / 64));
    }
}
