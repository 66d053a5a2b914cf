package com.galtabex.live.model.livedomain.ver2.parser

/**
 * A decoded frame head that keeps the bytes following it (BasePb, BaseHeadData), so it can be
 * handed to the parsers as an AbsHeader.
 */
interface BodyHolder : AbsHeader
