// Stand-in for com.bumptech.glide.load.data.DataFetcher as R8 left it (library internal; getDataSource unboxed to int).
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

public interface DataFetcher {
    Class getDataClass();

    void cleanup();

    void loadData(Priority priority, DataCallback dataCallback);

    void cancel();

    int getDataSource();
}
