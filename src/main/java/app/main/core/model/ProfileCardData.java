/*
 * A mutable holder of one card's display values; any field may be null, and ProfileAdapter hides
 * the matching view when it is.
 */
package app.main.core.model;

import android.graphics.drawable.Drawable;

/**
 * What a profile card of the main screen shows: IronSource.buildUserData fills it from a
 * UserProfile, and the picture url comes once its download url is known.
 */
public class ProfileCardData {

    public Long profileType;
    public String nick;
    public String starsText;
    public String quoteText;
    public String distanceText;
    public String ageText;
    public String ageRangeText;
    public String heightText;
    public String weightText;
    public String raceText;
    /**
     * A Boolean rather than a boolean, so an unknown value stays null; ProfileAdapter shows the
     * premium badge only for TRUE.
     */
    public Boolean isPremium;
    public Drawable genderIcon;
    public Drawable starIcon;
    public Drawable onlineIcon;
    public Drawable houseIcon;
    public Drawable motoIcon;
    public Drawable carIcon;
    public String pictureUrl;

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
