/*
 * Gives MultiCallback's transform the content holder its ItemMappers are built from.
 */
package unnamed;

public final class MapperHolder {
    public final ContentHolder contentHolder;

    public MapperHolder(ContentHolder contentHolder) {
        this.contentHolder = contentHolder;
    }
}
