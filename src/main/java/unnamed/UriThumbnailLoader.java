/*
 * Model loader for media-store URIs with three modes chosen by variant. Variant 0 accepts any
 * media-store URI and fetches it directly. Variant 1 accepts non-video URIs and variant 2 accepts
 * video URIs, and both serve small thumbnails through a ThumbnailQuery. handles and
 * buildLoadData branch on the same variant, and buildLoadData returns null when the size or
 * options rule out a thumbnail.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

public final class UriThumbnailLoader implements ModelLoader {
    public final int variant;
    public final Context context;

    public UriThumbnailLoader(Context context, int i) {
        this.variant = i;
        // Variants 1 and 2 keep the application context; variant 0 keeps the context it was given.
        switch (i) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            case 2:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override
    public final boolean handles(Object model) {
        switch (this.variant) {
            case 0:
                return MediaStoreUtil.isMediaStoreUri((Uri) model);
            case 1:
                Uri uri = (Uri) model;
                // A URI counts as video when one of its path segments is exactly "video".
                return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
            default:
                Uri uri2 = (Uri) model;
                return MediaStoreUtil.isMediaStoreUri(uri2) && uri2.getPathSegments().contains("video");
        }
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int i, int i2, Options decodeOptions) {
        int i3 = i;
        int i4 = i2;
        ModelLoader.LoadData loadData = null;
        Context objA;
        switch (this.variant) {
            case 0:
                Uri modelA = (Uri) model;
                objA = this.context;
                return new ModelLoader.LoadData(new ObjectKey(modelA), new UriFetcher(objA, 0, modelA));
            case 1:
                Uri uri = (Uri) model;
                // Thumbnails are built only for sizes no larger than 512 by 384 in which neither
                // dimension is Integer.MIN_VALUE. For example, 300 by 200 gets load data, while
                // 600 by 200 returns null.
                if (i3 == Integer.MIN_VALUE) {
                } else {
                    if (i4 == Integer.MIN_VALUE) {
                    } else if (i3 > 512) {
                    } else if (i4 <= 384) {
                        Context context = this.context;
                        loadData = new ModelLoader.LoadData(new ObjectKey(uri), MediaStoreUtils.buildThumbFetcher(context, uri, new ThumbnailQuery(context.getContentResolver(), 0)));
                    }
                }

                return loadData;
            default:
                Uri uri2 = (Uri) model;
                if (i3 == Integer.MIN_VALUE) {
                } else {
                    if (i4 == Integer.MIN_VALUE) {
                    } else if (i3 > 512) {
                    } else if (i4 > 384) {
                    } else {
                        // Video thumbnails also require the TARGET_FRAME option to be -1. A missing
                        // option or any other frame time returns null.
                        Long l = decodeOptions.get(VideoDecoder.TARGET_FRAME);
                        if (l != null && l.longValue() == -1) {
                            Context context2 = this.context;
                            loadData = new ModelLoader.LoadData(new ObjectKey(uri2), MediaStoreUtils.buildThumbFetcher(context2, uri2, new ThumbnailQuery(context2.getContentResolver(), 1)));
                        }
                    }
                }

                return loadData;
        }
    }
}
