/*
 * Pairs a chunk of raw audio bytes with a Long timestamp.
 */
package com.galtabex.live.model.livedomain.player.audio.echocancel

class TimedAudioData(val data:ByteArray,val timestamp:Long){}
