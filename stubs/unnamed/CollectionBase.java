// Stand-in for kotlin.collections.CollectionsKt__IteratorsKt, a package-private facade part (library internal).
package unnamed;

public abstract class CollectionBase {
}
