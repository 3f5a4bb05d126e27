/*
 * What MusicService hands to a client that binds it: the service itself.
 */
package unnamed;

import android.os.Binder;

import dev.welretro.uranophilelab.services.MusicService;

public final class MusicBinder extends Binder {
    public final MusicService service;

    public MusicBinder(MusicService service) {
        this.service = service;
    }
}
