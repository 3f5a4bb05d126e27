/*
 * Shows a cover from the songs API in a row's ImageView: the picture at the same place the click
 * handlers take it from (the second entry, else the first), the placeholder while it loads or when
 * there is none.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.records.GlobalSearch;
import dev.welretro.uranophilelab.records.SongResponse;

import java.util.List;

public final class CoverLoader {
    private CoverLoader() {
    }

    public static String url(List<GlobalSearch.Image> images) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        GlobalSearch.Image image = images.get(images.size() > 1 ? 1 : 0);
        return image != null ? image.getUrl() : null;
    }

    public static String songUrl(List<SongResponse.Image> images) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        SongResponse.Image image = images.get(images.size() > 1 ? 1 : 0);
        return image != null ? image.getUrl() : null;
    }

    public static void load(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (url == null || url.isEmpty()) {
            Glide.with(view).clear(view);
            view.setImageResource(R.drawable.screens_cover_placeholder);
            return;
        }
        Glide.with(view).load(url).placeholder(R.drawable.screens_cover_placeholder).error(R.drawable.screens_cover_placeholder).into(view);
    }
}
