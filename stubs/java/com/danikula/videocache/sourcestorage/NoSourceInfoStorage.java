// Stands in for the video cache library's NoSourceInfoStorage, which the project's factory v.d builds without a Context.
package com.danikula.videocache.sourcestorage;

/** The storage that keeps nothing. */
public class NoSourceInfoStorage implements SourceInfoStorage {
}
