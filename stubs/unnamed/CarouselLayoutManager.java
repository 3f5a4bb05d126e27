// Stand-in for com.google.android.material.carousel.CarouselLayoutManager's private refreshKeylineState (library internal).
package unnamed;

public final class CarouselLayoutManager {
    public void r0() {
    }
}
