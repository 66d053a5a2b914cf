// Stands in for the video cache library's SourceInfoStorage, the type the project's factory v.d hands out.
package com.danikula.videocache.sourcestorage;

/** Where the cache keeps what it learnt about each source url. */
public interface SourceInfoStorage {
}
