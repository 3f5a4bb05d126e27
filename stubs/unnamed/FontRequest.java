// Stand-in for androidx.core.provider.FontRequest's private identifier field (library internal).
package unnamed;

public final class FontRequest {
    public String identifier;
}
