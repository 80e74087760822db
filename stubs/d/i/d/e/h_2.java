/* Stand-in for the ad-mediation SDK's product types (not served; obfuscated d.i.d.e.h_2). */
package d.i.d.e;

public enum h_2 {
    RewardedVideo,
    OfferWall,
    Interstitial
}
