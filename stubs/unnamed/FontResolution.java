// Stand-in for androidx.core.provider.FontsContractCompat.FontFamilyResult's private fields (library internal).
package unnamed;

public final class FontResolution {
    public Object families;
    public int statusCode;
}
