package d.g.e.f;

/**
 * Stand-in for Firebase's UserInfo (obfuscated d.g.e.f.c; the SDK can't be had): a user's
 * account with one provider.
 */
public class c_2 {

    private final String providerId;
    private final String email;

    public c_2(String providerId, String email) {
        this.providerId = providerId;
        this.email = email;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getEmail() {
        return email;
    }
}
