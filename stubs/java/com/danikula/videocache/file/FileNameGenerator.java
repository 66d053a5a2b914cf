// Stands in for the video cache library's FileNameGenerator, which the project's f_2 implements.
package com.danikula.videocache.file;

/** Gives the cache file name for a url. */
public interface FileNameGenerator {
    String generate(String url);
}
