/*
 * Defines the shared sentinel INVALID, returned when a header cannot be parsed.
 */
package com.galtabex.live.model.livedomain.ver2.parser

const val INVALID = -1
