/* Stand-in for the Fetch download library's request info (not served; obfuscated d.m.a.m.c_2): one stored download. */
package d.m.a.m;

import java.util.List;

public class c_2 {

    public final long id;
    public final int status;
    public final String url;
    public final String filePath;
    public final int progress;
    public final long downloadedBytes;
    public final long fileSize;
    public final int error;
    public final List<a_2> headers;
    public final int priority;

    public c_2(long id, int status, String url, String filePath, int progress, long downloadedBytes, long fileSize,
               int error, List<a_2> headers, int priority) {
        this.id = id;
        this.status = status;
        this.url = url;
        this.filePath = filePath;
        this.progress = progress;
        this.downloadedBytes = downloadedBytes;
        this.fileSize = fileSize;
        this.error = error;
        this.headers = headers;
        this.priority = priority;
    }
}
