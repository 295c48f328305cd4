/*
 * Stand-in for danikula AndroidVideoCache's FileNameGenerator (not served by any registry):
 * names the cache file of a media address.
 */
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
