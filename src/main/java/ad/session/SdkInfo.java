package ad.session;

/**
 * Single shared instance; the name and version are fixed literals, not read from configuration.
 */
public class SdkInfo {
    public static final SdkInfo instance = new SdkInfo();

    public String tag;

    public static SdkInfo getInstance() { return instance; }

    public String getVersion() {
        return "3.6.4";
    }

    /**
     * Get the sdkName value.
     *
     * @return the value for sdkName
     */
    public String getSdkName() {
        return "inmobi";
    }
}
