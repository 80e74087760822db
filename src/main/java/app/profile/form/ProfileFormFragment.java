/*
 * Builds and runs a profile settings screen. When the view is created, the form is filled from a
 * private preferences file: display name, relationship choice, age range, comments and three
 * activity toggles (home, car, motorcycle). Users can change the age range and toggles in place.
 * Pressing the done button writes the values back to preferences, starts a background upload of a
 * UserProfile and returns to the principal activity. bindViews must run before the other setup
 * methods, because they all use the view fields it assigns. Failures in each stage are sent to
 * ErrorReportTask rather than thrown.
 */
package app.profile.form;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Principal;

import app.perfil.api.PerfilApi;
import app.match.model.UserProfile;
import app.reporting.ErrorReportTask;
import com.mikepenz.iconics.IconicsDrawable;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import app.api.ApiServices;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProfileFormFragment extends Fragment {

    /**
     * Root of the inflated layout; bindViews looks up every view under it, so it must be set
     * before bindViews runs.
     */
    public ViewGroup rootView;
    /**
     * Private preferences file opened in onCreateView. It supplies the initial form values and
     * receives the saved ones, under the same resource-string keys.
     */
    public SharedPreferences prefs;
    /**
     * User key read once when the view is created and sent as the profile token on save; it is
     * empty when no key is stored.
     */
    public String currentUserKey;

    // View references
    public TextView nameText;
    public TextView relationshipLabel;
    public TextView extraLabel;
    public TextView hintText;
    public TextView infoLabel;
    public TextView headerLabel;
    public TextView footerLabel;
    public TextView boldLabel;
    public TextView minAgeLabel;
    public TextView maxAgeLabel;
    public TextView titleLabel;
    public TextView labelOne;
    public TextView labelTwo;
    public TextView labelThree;
    public EditText commentsField;
    /**
     * Its pin values come back as strings. They are parsed with Integer.valueOf or Long.valueOf
     * wherever they are shown or saved.
     */
    public RangeBar ageRangeBar;

    // Activity toggle buttons
    public AppCompatImageView homeIcon;
    public AppCompatImageView carIcon;
    public AppCompatImageView motorcycleIcon;
    public LinearLayout homeToggle;
    public LinearLayout carToggle;
    public LinearLayout motorcycleToggle;

    // Activity toggle state
    public boolean homeSelected;
    public boolean carSelected;
    public boolean motorcycleSelected;

    /**
     * Empty public constructor, which Fragment subclasses need so the system can re-create them.
     */
    public ProfileFormFragment() {
    }


    /**
     * Copies stored values into the text views, falling back to an empty string or to the age
     * resources when a key is absent. If any line throws, the remaining fields are left unset and
     * the error is reported.
     */
    public final void populateFields() {
        try {
            nameText.setText(prefs.getString(getResources().getString(R.string.text_nombre_mostrado_perfil_propio), ""));
            // The relationship choice is stored as a long, with 1 as the default, and is used as
            // an index into relation_option_array after the cast and remapping below.
            long relationshipValue = prefs.getLong(getResources().getString(R.string.text_relacion_de_perfil_propio), 1);
            int relationshipIndex = (int) relationshipValue;
            // a stored value of 5 is shown with the option at index 3
            if(relationshipIndex == 5) {
                relationshipIndex = 3;
            }
            String[] relationshipOptions = getResources().getStringArray(R.array.relation_option_array);
            // An index outside the array throws here. The catch block then reports it, and the age
            // and comment fields below stay empty.
            relationshipLabel.setText(relationshipOptions[relationshipIndex]);
            titleLabel.setText(getResources().getString(R.string.label_title));
            // The stored lower bound, or the edad_minima resource when absent, is formatted
            // through the age_label pattern; the next line does the same for the upper bound with
            // edad_maxima.
            minAgeLabel.setText(String.format(getResources().getString(R.string.age_label), prefs.getLong(getString(R.string.text_limite_inferior_edad_parejas_seleccionadas), getResources().getInteger(R.integer.edad_minima))));
            maxAgeLabel.setText(String.format(getResources().getString(R.string.age_label), prefs.getLong(getString(R.string.text_limite_superior_edad_parejas_seleccionadas), getResources().getInteger(R.integer.edad_maxima))));
            commentsField.setText(prefs.getString(getResources().getString(R.string.text_comentarios_mostrados_perfil), ""));
        } catch (Exception e) {
            // The second pair element is a fixed label that identifies this stage in the error
            // report.
            new ErrorReportTask().execute(new Pair<>(e.toString(), "set_TextViews_Text de fragment_datos_parejiles"));
        }
    }

    /**
     * Loads two fonts from the app assets and applies them to every bound label. getActivity()
     * must be non-null, so this runs only while attached, as it does from onCreateView.
     */
    public final void applyTypefaces() {
        Typeface roboto_light = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        Typeface roboto_bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");

        commentsField.setTypeface(roboto_light);
        relationshipLabel.setTypeface(roboto_light);
        // headerLabel is given a typeface twice; the later bold assignment is the one that stays.
        headerLabel.setTypeface(roboto_light);
        boldLabel.setTypeface(roboto_bold);
        nameText.setTypeface(roboto_light);
        extraLabel.setTypeface(roboto_light);
        hintText.setTypeface(roboto_light);
        infoLabel.setTypeface(roboto_light);
        titleLabel.setTypeface(roboto_light);
        headerLabel.setTypeface(roboto_bold);
        footerLabel.setTypeface(roboto_light);
        minAgeLabel.setTypeface(roboto_light);
        maxAgeLabel.setTypeface(roboto_light);
        labelOne.setTypeface(roboto_light);
        labelTwo.setTypeface(roboto_light);
        labelThree.setTypeface(roboto_light);
    }

    /**
     * Reads the three toggle flags, defaulting to false, and draws each icon in the accent color
     * when selected or in iconColor otherwise. It then attaches click listeners that flip the flag
     * and redraw. An exception skips the remaining steps, including attaching the later listeners.
     */
    public final void setupToggles() {
        try {
            homeSelected = prefs.getBoolean(getResources().getString(R.string.activity_home_seleccionada), false);
            motorcycleSelected = prefs.getBoolean(getResources().getString(R.string.activity_moto_seleccionada), false);
            carSelected = prefs.getBoolean(getResources().getString(R.string.activity_auto_seleccionada), false);

            // Each icon is built the same way in both branches; only the color differs, so the
            // selected state is shown by color alone.
            IconicsDrawable homeIconDrawable;
            if (homeSelected) {
                homeIconDrawable = new IconicsDrawable(getContext());
                homeIconDrawable.icon(GoogleMaterial.Icon.gmd_home);
                homeIconDrawable.color(ContextCompat.getColor(getContext(), R.color.accent));
                homeIconDrawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
            } else {
                homeIconDrawable = new IconicsDrawable(getContext());
                homeIconDrawable.icon(GoogleMaterial.Icon.gmd_home);
                homeIconDrawable.color(ContextCompat.getColor(getContext(), R.color.iconColor));
                homeIconDrawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
            }

            IconicsDrawable carIconDrawable;
            if (carSelected) {
                carIconDrawable = new IconicsDrawable(getContext());
                carIconDrawable.icon(GoogleMaterial.Icon.gmd_directions_car);
                carIconDrawable.color(ContextCompat.getColor(getContext(), R.color.accent));
                carIconDrawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
            } else {
                carIconDrawable = new IconicsDrawable(getContext());
                carIconDrawable.icon(GoogleMaterial.Icon.gmd_directions_car);
                carIconDrawable.color(ContextCompat.getColor(getContext(), R.color.iconColor));
                carIconDrawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
            }

            IconicsDrawable motorcycleIconDrawable;
            if (motorcycleSelected) {
                motorcycleIconDrawable = new IconicsDrawable(getContext());
                motorcycleIconDrawable.icon(GoogleMaterial.Icon.gmd_motorcycle);
                motorcycleIconDrawable.color(ContextCompat.getColor(getContext(), R.color.accent));
                motorcycleIconDrawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
            } else {
                motorcycleIconDrawable = new IconicsDrawable(getContext());
                motorcycleIconDrawable.icon(GoogleMaterial.Icon.gmd_motorcycle);
                motorcycleIconDrawable.color(ContextCompat.getColor(getContext(), R.color.iconColor));
                motorcycleIconDrawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
            }

            // Initial icons are set only after all three drawables are built, so an early failure
            // leaves every icon unset.
            homeIcon.setImageDrawable(homeIconDrawable);
            carIcon.setImageDrawable(carIconDrawable);
            motorcycleIcon.setImageDrawable(motorcycleIconDrawable);

            // Each listener changes only the in-memory flag and its own icon; nothing is persisted
            // until the done button is clicked.
            motorcycleToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the redraw, so the new drawable reflects the
                    // state after the click: a false flag becomes true and the icon turns
                    // accent-colored.
                    motorcycleSelected = !motorcycleSelected;
                    IconicsDrawable drawable;
                    if (motorcycleSelected) {
                        drawable = new IconicsDrawable(getContext());
                        drawable.icon(GoogleMaterial.Icon.gmd_motorcycle);
                        drawable.color(ContextCompat.getColor(getContext(), R.color.accent));
                        drawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
                    } else {
                        drawable = new IconicsDrawable(getContext());
                        drawable.icon(GoogleMaterial.Icon.gmd_motorcycle);
                        drawable.color(ContextCompat.getColor(getContext(), R.color.iconColor));
                        drawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
                    }
                    motorcycleIcon.setImageDrawable(drawable);
                }
            });

            // Same toggle pattern as the motorcycle listener, applied to carSelected and carIcon.
            carToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    carSelected = !carSelected;
                    IconicsDrawable drawable;
                    if (carSelected) {
                        drawable = new IconicsDrawable(getContext());
                        drawable.icon(GoogleMaterial.Icon.gmd_directions_car);
                        drawable.color(ContextCompat.getColor(getContext(), R.color.accent));
                        drawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
                    } else {
                        drawable = new IconicsDrawable(getContext());
                        drawable.icon(GoogleMaterial.Icon.gmd_directions_car);
                        drawable.color(ContextCompat.getColor(getContext(), R.color.iconColor));
                        drawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
                    }
                    carIcon.setImageDrawable(drawable);
                }
            });

            // Same toggle pattern again, applied to homeSelected and homeIcon.
            homeToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeSelected = !homeSelected;
                    IconicsDrawable drawable;
                    if (homeSelected) {
                        drawable = new IconicsDrawable(getContext());
                        drawable.icon(GoogleMaterial.Icon.gmd_home);
                        drawable.color(ContextCompat.getColor(getContext(), R.color.accent));
                        drawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
                    } else {
                        drawable = new IconicsDrawable(getContext());
                        drawable.icon(GoogleMaterial.Icon.gmd_home);
                        drawable.color(ContextCompat.getColor(getContext(), R.color.iconColor));
                        drawable.sizeDp(getResources().getInteger(R.integer.toggle_icon_size));
                    }
                    homeIcon.setImageDrawable(drawable);
                }
            });
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_SwitchCompats de fragment_datos_parejiles"));
        }
    }

    /**
     * Resolves every view field by id within rootView. The casts assume the layout declares these
     * types, and an id that is not in the layout leaves its field null.
     */
    public final void bindViews() {
        titleLabel = (TextView) rootView.findViewById(R.id.titulo_PantallaDatosParejiles);
        extraLabel = (TextView) rootView.findViewById(R.id.tv_actividades);
        hintText = (TextView) rootView.findViewById(R.id.tv_datos_parejiles_hint);
        boldLabel = (TextView) rootView.findViewById(R.id.tv_datos_parejiles_quiero);
        nameText = (TextView) rootView.findViewById(R.id.nombre_mostrado);
        relationshipLabel = (TextView) rootView.findViewById(R.id.relacion_que_quiero);
        headerLabel = (TextView) rootView.findViewById(R.id.rango_edad_label);
        minAgeLabel = (TextView) rootView.findViewById(R.id.min_edad_TV);
        maxAgeLabel = (TextView) rootView.findViewById(R.id.max_edad_TV);
        footerLabel = (TextView) rootView.findViewById(R.id.tv_datos_parejiles_footer);
        commentsField = (EditText) rootView.findViewById(R.id.comentarios_mostrados);
        infoLabel = (TextView) rootView.findViewById(R.id.tv_activity_PerfilPropio);
        ageRangeBar = (RangeBar) rootView.findViewById(R.id.rangebar);
        homeIcon = (AppCompatImageView) rootView.findViewById(R.id.activity_home_toggle_button);
        carIcon = (AppCompatImageView) rootView.findViewById(R.id.activity_auto_toggle_button);
        motorcycleIcon = (AppCompatImageView) rootView.findViewById(R.id.activity_moto_toggle_button);
        labelOne = (TextView) rootView.findViewById(R.id.tv_datos_parejiles_motivo);
        labelTwo = (TextView) rootView.findViewById(R.id.tv_datos_parejiles_motivo_dos);
        labelThree = (TextView) rootView.findViewById(R.id.tv_datos_parejiles_motivo_tres);
        homeToggle = (LinearLayout) rootView.findViewById(R.id.activity_home_toggle);
        carToggle = (LinearLayout) rootView.findViewById(R.id.activity_auto_toggle);
        motorcycleToggle = (LinearLayout) rootView.findViewById(R.id.activity_moto_toggle);
    }

    /**
     * Clamps the stored age bounds to the edad_minima and edad_maxima resources, then positions
     * the range bar pins at the stored values.
     */
    public final void setupRangeBar() {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            // The stored long is cast to int before comparison. For example, a lower bound two
            // below edad_minima fails this check, and edad_minima is written in its place.
            if ((int) prefs.getLong(getResources().getString(R.string.text_limite_inferior_edad_parejas_seleccionadas), getResources().getInteger(R.integer.edad_minima)) < getResources().getInteger(R.integer.edad_minima)) {
                editor.putLong(getResources().getString(R.string.text_limite_inferior_edad_parejas_seleccionadas), getResources().getInteger(R.integer.edad_minima));
            }
            if ((int) prefs.getLong(getResources().getString(R.string.text_limite_superior_edad_parejas_seleccionadas), getResources().getInteger(R.integer.edad_maxima)) > getResources().getInteger(R.integer.edad_maxima)) {
                editor.putLong(getResources().getString(R.string.text_limite_superior_edad_parejas_seleccionadas), getResources().getInteger(R.integer.edad_maxima));
            }
            // apply() updates the in-memory preferences at once, so the reads on the next line
            // already see any clamped values, even though the disk write is asynchronous.
            editor.apply();

            // Missing keys fall back to the resource limits, so a fresh install places the pins at
            // the ends of the allowed range.
            ageRangeBar.setRangePinsByValue(prefs.getLong(getString(R.string.text_limite_inferior_edad_parejas_seleccionadas), getResources().getInteger(R.integer.edad_minima)), prefs.getLong(getString(R.string.text_limite_superior_edad_parejas_seleccionadas), getResources().getInteger(R.integer.edad_maxima)));
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_range_bar de fragment_datos_parejiles"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container; the fragment manager attaches
        // the returned root itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_datos_parejiles, container, false);
        prefs = getActivity().getSharedPreferences(getResources().getString(R.string.SP), Context.MODE_PRIVATE);
        currentUserKey = prefs.getString(getResources().getString(R.string.text_firebase_user_key), "");

        // Order matters: bindViews assigns the fields, and the later calls read them. The change
        // listener is attached only after setupRangeBar has placed the pins.
        try {
            bindViews();
            applyTypefaces();
            populateFields();
            setupRangeBar();
            setupToggles();

            // The listener ignores its arguments and reads the pin values from the bar, then
            // redraws both age labels on every change.
            ageRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                    minAgeLabel.setText(String.format(getResources().getString(R.string.age_label), Integer.valueOf(ageRangeBar.getLeftPinValue())));
                    maxAgeLabel.setText(String.format(getResources().getString(R.string.age_label), Integer.valueOf(ageRangeBar.getRightPinValue())));
                }
            });

            // The done button is looked up here rather than in bindViews and is given a check-mark
            // icon in the accent color.
            AppCompatImageView actionButton = (AppCompatImageView) rootView.findViewById(R.id.action_Button_DatosParejiles);
            IconicsDrawable actionDrawable = new IconicsDrawable(getContext());
            actionDrawable.icon(GoogleMaterial.Icon.gmd_done);
            actionDrawable.color(ContextCompat.getColor(getContext(), R.color.accent));
            actionDrawable.sizeDp(getResources().getInteger(R.integer.fab_icon_size));
            actionButton.setImageDrawable(actionDrawable);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every edited value is saved locally first. The age bounds are saved exactly
                    // as the pins show them, and only the uploaded profile below is clamped.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(getResources().getString(R.string.text_nombre_mostrado_perfil_propio), nameText.getText().toString());
                    editor.putLong(getResources().getString(R.string.text_limite_inferior_edad_parejas_seleccionadas), Long.valueOf(ageRangeBar.getLeftPinValue()));
                    editor.putLong(getResources().getString(R.string.text_limite_superior_edad_parejas_seleccionadas), Long.valueOf(ageRangeBar.getRightPinValue()));
                    editor.putString(getResources().getString(R.string.text_comentarios_mostrados_perfil), commentsField.getText().toString());
                    editor.putBoolean(getResources().getString(R.string.activity_moto_seleccionada), motorcycleSelected);
                    editor.putBoolean(getResources().getString(R.string.activity_auto_seleccionada), carSelected);
                    editor.putBoolean(getResources().getString(R.string.activity_home_seleccionada), homeSelected);
                    editor.apply();

                    // The profile is built from the current view contents and toggle flags, not
                    // re-read from preferences.
                    UserProfile profile = new UserProfile();
                    profile.setTokenSocialauth(currentUserKey);
                    profile.setNick(nameText.getText().toString());
                    profile.setQuieroDejarClaroQue(commentsField.getText().toString());
                    profile.setTieneCasa(homeSelected);
                    profile.setTieneCoche(carSelected);
                    profile.setTieneMoto(motorcycleSelected);

                    // For example, a left pin below edad_minima sends edad_minima instead;
                    // otherwise the pin value is sent unchanged. The upper bound is handled the
                    // same way against edad_maxima.
                    if (Long.valueOf(ageRangeBar.getLeftPinValue()) < getResources().getInteger(R.integer.edad_minima)) {
                        profile.setEdadMenor(Long.valueOf(getResources().getInteger(R.integer.edad_minima)));
                    } else {
                        profile.setEdadMenor(Long.valueOf(ageRangeBar.getLeftPinValue()));
                    }

                    if (Long.valueOf(ageRangeBar.getRightPinValue()) > getResources().getInteger(R.integer.edad_maxima)) {
                        profile.setEdadMayor(Long.valueOf(getResources().getInteger(R.integer.edad_maxima)));
                    } else {
                        profile.setEdadMayor(Long.valueOf(ageRangeBar.getRightPinValue()));
                    }

                    // The upload runs in the background. Navigation below does not wait for it, so
                    // its outcome is never shown on this screen.
                    new SaveProfileTask().execute(profile);

                    // CLEAR_TOP brings the principal activity to the front, and finishing the host
                    // activity removes this form from the back stack.
                    Intent principalActivityIntent = new Intent(getContext(), Activity_Principal.class);
                    principalActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(principalActivityIntent);
                    getActivity().finish();
                }
            });
        } catch (Exception e) {
            // The root view is still returned after a failure, so the screen shows whatever setup
            // completed before the exception.
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onCreateView de fragment_datos_personales"));
        }

        return rootView;
    }

    /**
     * A static nested class holds no reference to the fragment, so the upload can continue after
     * the host activity finishes.
     */
    public static class SaveProfileTask extends AsyncTask<UserProfile, Void, Void> {
        @Override
        protected Void doInBackground(UserProfile... params) {
            // Only the first profile passed to execute is uploaded; any others are ignored.
            UserProfile profile = params[0];
            // A new API client is built for each upload from the shared transport and a JSON
            // factory, with no request initializer, pointed at the backend root URL.
            PerfilApi profileService = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                    .setRootUrl("https://backend.example/_ah/api/")
                    .build();
            try {
                // Any failure, including a network error, is reported with no retry. The same
                // values were already written to local preferences, so the local and server copies
                // can differ after a failed upload.
                profileService.actualizarPerfil(profile).execute();
            } catch (Exception ex) {
                // Errors are reported through another ErrorReportTask started from this background
                // thread.
                new ErrorReportTask().execute(new Pair<>(ex.toString(), "SaveProfileTask de fragment_datos_parejiles"));
            }
            // The task produces no result, so null satisfies the Void return type.
            return null;
        }
    }
}
