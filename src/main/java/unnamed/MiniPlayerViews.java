/*
 * The mini player at the bottom of a screen (the include with id mini_player): it shows the title
 * of what PlayerHolder is playing, hides itself when nothing is, opens the now-playing screen on
 * a tap and plays or pauses with its button.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Player;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.MusicOverviewActivity;
import dev.welretro.uranophilelab.records.SongResponse;

import java.util.List;

public final class MiniPlayerViews {
    public static void bind(View miniPlayer) {
        miniPlayer.setOnClickListener(v -> {
            Context context = v.getContext();
            Intent intent = new Intent(context, MusicOverviewActivity.class);
            String id = currentSongId();
            if (id != null) intent.putExtra("id", id);
            context.startActivity(intent);
        });
        View play = miniPlayer.findViewById(R.id.mini_player_play);
        if (play != null) {
            play.setOnClickListener(v -> {
                Player player = PlayerHolder.player;
                if (player == null) return;
                if (player.isPlaying()) player.pause(); else player.play();
                update(miniPlayer);
            });
        }
        update(miniPlayer);
    }

    // Re-reads the holder for the mini player of a screen, if it has one.
    public static void refresh(Activity activity) {
        View miniPlayer = activity.findViewById(R.id.mini_player);
        if (miniPlayer != null) update(miniPlayer);
    }

    static void update(View miniPlayer) {
        String title = PlayerHolder.currentTrackTitle;
        if (title == null || StringUtils.isBlank(title)) {
            miniPlayer.setVisibility(View.GONE);
            return;
        }
        miniPlayer.setVisibility(View.VISIBLE);
        TextView titleView = miniPlayer.findViewById(R.id.mini_player_title);
        if (titleView != null) titleView.setText(title);
        ImageView play = miniPlayer.findViewById(R.id.mini_player_play);
        Player player = PlayerHolder.player;
        if (play != null) {
            play.setImageResource(player != null && player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    static String currentSongId() {
        SongResponse response = PlayerHolder.currentSong;
        List<SongResponse.Song> songs = response != null ? response.getData() : null;
        return songs != null && !songs.isEmpty() && songs.get(0) != null ? songs.get(0).getId() : null;
    }
}
