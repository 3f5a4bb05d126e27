/*
 * A no-argument action chosen by kind. Kind 9 (home screen, "see all" and the section title):
 * shows the whole recommended list, with its title and subtitle, in a bottom sheet. Kind 11
 * (now-playing screen, a tap on the cover): switches between the cover and the lyrics list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.MainActivity;
import dev.welretro.uranophilelab.activities.MusicOverviewActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PendingAction implements Function0<Unit>, Runnable {
    public final int kind;
    public final Object target;

    public PendingAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        invoke();
    }

    @Override
    public Unit invoke() {
        if (kind == 9) {
            showRecommended((MainActivity) target);
        } else if (kind == 11) {
            toggleLyrics((MusicOverviewActivity) target);
        }
        return Unit.INSTANCE;
    }

    // Nothing to show until the recommendations have arrived.
    static void showRecommended(MainActivity activity) {
        if (activity.isFinishing() || activity.reservedList.isEmpty()) return;
        View sheet = LayoutInflater.from(activity).inflate(R.layout.dialog_recommended_list, null, false);
        ((TextView) sheet.findViewById(R.id.recommended_list_title)).setText(activity.recommendedTitle);
        ((TextView) sheet.findViewById(R.id.recommended_list_subtitle)).setText(activity.recommendedSubtitle);
        RecyclerView list = sheet.findViewById(R.id.recommended_list_recycler);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(new TrackListAdapter(new ArrayList<>(activity.reservedList), 2));
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(sheet);
        dialog.show();
    }

    static void toggleLyrics(MusicOverviewActivity activity) {
        ActivityMusicOverviewBinding binding = activity.getBinding();
        if (binding == null) return;
        boolean showLyrics = binding.lyricsRecycler.getVisibility() != View.VISIBLE;
        binding.lyricsRecycler.setVisibility(showLyrics ? View.VISIBLE : View.GONE);
        binding.coverImageCard.setVisibility(showLyrics ? View.GONE : View.VISIBLE);
    }
}
