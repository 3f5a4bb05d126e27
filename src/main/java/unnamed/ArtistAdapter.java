/*
 * Round artist cards for the home screen's popular-artists carousel. Rows whose id is "<shimmer>"
 * are grey placeholders; a tap on a real artist opens ArtistProfileActivity with the artist as
 * Gson BasicDataRecord JSON in the "data" extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.ArtistProfileActivity;
import dev.welretro.uranophilelab.model.BasicDataRecord;
import dev.welretro.uranophilelab.records.ArtistsSearch;
import dev.welretro.uranophilelab.records.GlobalSearch;

import java.util.List;

/**
 * Keeps the list it is given, not a copy, so a caller that fills or clears that list must notify
 * the adapter before the carousel changes.
 */
public final class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.Holder> {
    public final List<ArtistsSearch.Data.Results> artists;

    public ArtistAdapter(List<ArtistsSearch.Data.Results> artists) {
        this.artists = artists;
    }

    /**
     * Finds the picture and name views once per inflated card, so each bind only sets their
     * content.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.artist_card_image);
            name = itemView.findViewById(R.id.artist_card_name);
        }
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_card, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ArtistsSearch.Data.Results artist = artists.get(position);
        // A recycled card may still have a load pending from its previous artist; clearing it
        // first stops that picture from landing on this row.
        Glide.with(holder.image).clear(holder.image);
        // A null entry is drawn as a placeholder too, and the card is made untappable, because a
        // recycled real card would otherwise keep its old listener.
        if (artist == null || "<shimmer>".equals(artist.getId())) {
            holder.name.setText("");
            holder.name.setBackgroundResource(R.drawable.shimmer_placeholder);
            holder.image.setImageResource(R.drawable.shimmer_placeholder);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        }
        // Removes the grey background that a recycled placeholder card left on the name.
        holder.name.setBackground(null);
        holder.name.setText(artist.name());
        String image = imageUrl(artist);
        // An artist with no usable picture URL gets the headphone drawable directly, without a
        // Glide request.
        if (image.isEmpty()) {
            holder.image.setImageResource(R.drawable.headphone);
        } else {
            Glide.with(holder.image).load(image).placeholder(R.drawable.headphone).error(R.drawable.headphone).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            // The artist is looked up again at tap time by the holder's current position rather
            // than captured at bind time, so a row that has moved opens the artist it now shows; a
            // null lookup or a missing id does nothing.
            ArtistsSearch.Data.Results a = (ArtistsSearch.Data.Results) CollectionUtils.getOrNull(artists, holder.getBindingAdapterPosition());
            if (a == null || a.getId() == null) return;
            Context context = v.getContext();
            BasicDataRecord record = new BasicDataRecord(a.getId(), a.name(), "", imageUrl(a));
            context.startActivity(new Intent(context, ArtistProfileActivity.class).putExtra("data", new Gson().toJson(record)));
        });
    }

    // The last (largest) image, or "".
    static String imageUrl(ArtistsSearch.Data.Results artist) {
        // Example: images small, medium and large give the large one's URL; a null or empty list,
        // or a last image whose URL is null, gives "".
        List<GlobalSearch.Image> images = artist.getImage();
        GlobalSearch.Image last = images == null || images.isEmpty() ? null : images.get(images.size() - 1);
        return last == null || last.getUrl() == null ? "" : last.getUrl();
    }
}
