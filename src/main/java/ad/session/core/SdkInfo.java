/*
 * Shared singleton returning a fixed SDK name and version string; tag is never set here.
 */
package ad.session.core;

public class SdkInfo {
    
    public static final SdkInfo shared = new SdkInfo();
    
    public String tag;
    
    
    public static SdkInfo getInstance() {
        return shared;
    }
    
    public String getVersion() {
    	return "3.6.7";
    }
    
    public String getName() {
    	return "adcolony";
    }
}
