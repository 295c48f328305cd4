package cache;

import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;
import com.milara.bmfclubapp.utils.HtmlUtils;

/**
 * Names a cached media file by the digest of its address, keeping the address's extension.
 */
public class CacheFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        // The query is not part of the last path segment, so ".../a.mp3?t=1" keeps ".mp3". A
        // segment without a dot, or no path at all, gives no extension.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot < 0 ? "" : path.substring(dot);
        return HtmlUtils.digest(url) + extension;
    }
}
