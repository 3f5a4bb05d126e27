// Stand-in for com.bumptech.glide.load.resource.bitmap.HardwareConfigState's flags under R8 names (library internal).
package unnamed;

public final class FrameWaitConfig {
    public static boolean enabled;
    public static boolean supported;
}
