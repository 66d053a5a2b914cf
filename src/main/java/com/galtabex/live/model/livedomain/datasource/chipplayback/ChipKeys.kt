/*
 * Holds the shared key name under which a chip id is stored.
 */
package com.galtabex.live.model.livedomain.datasource.chipplayback

val chipIdKey = "chip_id"
