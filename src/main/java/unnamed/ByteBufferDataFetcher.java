/*
 * Data fetcher with two behaviours chosen by variant. Variant 0 reads the model File into a
 * ByteBuffer, and any other variant hands the model back unchanged. getDataClass, loadData and
 * getDataSource all branch on the same variant, so the class reported matches what loadData
 * delivers.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferDataFetcher implements DataFetcher {
    /**
     * 0 means read a File; any other value means pass the model through.
     */
    public final int variant;
    public final Object model;

    private final void releaseFile() {
    }

    private final void releaseObject() {
    }

    private final void cancelFile() {
    }

    private final void cancelObject() {
    }

    public ByteBufferDataFetcher(int i, Object obj) {
        this.variant = i;
        this.model = obj;
    }

    @Override
    public final Class getDataClass() {
        switch (this.variant) {
            case 0:
                return ByteBuffer.class;
            default:
                Object obj = this.model;
                // Reports the model's runtime class, which is the type onDataReady receives in the
                // pass-through branch. A null model would throw here.
                return obj.getClass();
        }
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void loadData(Priority priority, DataCallback dataCallback) {
        int i = this.variant;
        Object obj = this.model;
        switch (i) {
            case 0:
                try {
                    // The cast requires a File model whenever variant is 0.
                    dataCallback.onDataReady(ByteBufferUtil.fromFile((File) obj));
                    return;
                } catch (IOException e) {
                    // The failure is logged only when debug logging is enabled for this tag. The
                    // callback is told of the failure either way.
                    if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                        Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                    }
                    dataCallback.onLoadFailed(e);
                    return;
                }
            default:
                dataCallback.onDataReady(obj);
                return;
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        switch (this.variant) {
            case 0:
                return DataSource.LOCAL;
            default:
                return DataSource.LOCAL;
        }
    }
}
