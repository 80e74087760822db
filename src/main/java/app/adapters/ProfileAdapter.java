/*
 * Turns the ProfileCardData in items into cardview_list_persona cards. The ViewHolder finds all
 * sixteen views of a card once. onBindViewHolder then loads the picture with Picasso, or falls
 * back to a placeholder, and passes each text and icon through one of the two show overloads,
 * which hide a view whose value is null. The same Context feeds Picasso, the colours and the icon
 * sizes.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.jalveza.swingerscuddles.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.main.core.model.ProfileCardData;

/**
 * The main screen's profile cards (cardview_list_persona), one per ProfileCardData of items: the
 * picture once its url is known, the nick, icons and whatever texts the card data holds.
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {

    /**
     * The list object never changes, only its contents, so the adapter can exist before any card
     * does; whoever fills it must notify the adapter afterwards.
     */
    public final List<ProfileCardData> items = new ArrayList<>();
    public final Context context;

    public ProfileAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_list_persona, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every view is set on every bind, hidden ones included, because a recycled holder still
        // shows the previous card's values.
        ProfileCardData card = items.get(position);
        // Without a url the placeholder is set explicitly; otherwise a recycled card would keep
        // another profile's picture.
        if (card.pictureUrl != null) {
            Picasso.with(context).load(card.pictureUrl).into(holder.picture);
        } else {
            holder.picture.setImageDrawable(IronSource.getNoPicDrawable(context, ContextCompat.getColor(context, R.color.color_placeholder_perfil)));
        }
        show(holder.nick, card.nick);
        show(holder.stars, card.starsText);
        show(holder.quote, card.quoteText);
        show(holder.distance, card.distanceText);
        // The exact age wins; the range text is used only when ageText is null, and the view hides
        // when both are null.
        show(holder.age, card.ageText != null ? card.ageText : card.ageRangeText);
        show(holder.height, card.heightText);
        show(holder.weight, card.weightText);
        show(holder.race, card.raceText);
        show(holder.gender, card.genderIcon);
        show(holder.starIcon, card.starIcon);
        show(holder.online, card.onlineIcon);
        show(holder.house, card.houseIcon);
        show(holder.car, card.carIcon);
        show(holder.moto, card.motoIcon);
        // isPremium may be null; Boolean.TRUE.equals counts null as not premium instead of failing
        // on unboxing, and the badge drawable is built anew for each premium card.
        show(holder.premium, Boolean.TRUE.equals(card.isPremium) ? new IconicsDrawable(context).icon(GoogleMaterial.Icon.gmd_verified_user)
                .color(ContextCompat.getColor(context, R.color.amarillo)).sizeDp(context.getResources().getInteger(R.integer.Tam_estrella)) : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The text is set even when null, so a hidden view also drops its old text; GONE rather than
     * INVISIBLE means the view takes no space in the card.
     */
    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Same rule for icons: a null drawable clears the image and removes the view from the layout.
     */
    private static void show(ImageView view, Drawable icon) {
        view.setImageDrawable(icon);
        view.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Public and final so onBindViewHolder reads them directly; each one maps to one view id
         * of cardview_list_persona.
         */
        public final ImageView picture, gender, starIcon, online, house, car, moto, premium;
        public final TextView nick, stars, quote, distance, age, height, weight, race;

        public ViewHolder(View card) {
            super(card);
            picture = (ImageView) card.findViewById(R.id.Cardview_list_persona_ImageView_usuario);
            gender = (ImageView) card.findViewById(R.id.Cardview_list_persona_ImageView_sexualidad);
            starIcon = (ImageView) card.findViewById(R.id.Cardview_list_persona_ImageView_estrella);
            online = (ImageView) card.findViewById(R.id.Cardview_list_persona_ImageView_online);
            house = (ImageView) card.findViewById(R.id.Cardview_list_persona_ImageView_casa);
            car = (ImageView) card.findViewById(R.id.Cardview_list_persona_ImageView_coche);
            moto = (ImageView) card.findViewById(R.id.Cardview_list_persona_ImageView_moto);
            nick = (TextView) card.findViewById(R.id.Cardview_list_persona_TextView_nombre);
            stars = (TextView) card.findViewById(R.id.Cardview_list_persona_TextView_estrellas);
            quote = (TextView) card.findViewById(R.id.Cardview_list_persona_TextView_quiero_dejar_claro);
            distance = (TextView) card.findViewById(R.id.Cardview_list_persona_TextView_distancia);
            age = (TextView) card.findViewById(R.id.Cardview_list_persona_TextView_edad);
            height = (TextView) card.findViewById(R.id.Cardview_list_persona_TextView_altura);
            weight = (TextView) card.findViewById(R.id.Cardview_list_persona_TextView_peso);
            race = (TextView) card.findViewById(R.id.Cardview_list_persona_TextView_raza);
            premium = (ImageView) card.findViewById(R.id.Cardview_list_persona_ImageView_premium);
        }
    }
}
