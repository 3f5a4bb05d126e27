// Stand-in for com.bumptech.glide.load.model.ModelLoader as R8 left it (library internal; handles renamed).
package unnamed;

public interface ModelLoader {
    boolean canHandle(Object model);

    LoadData buildLoadData(Object model, int width, int height, DecodeOptions options);
}
