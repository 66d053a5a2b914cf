package com.zenletia.galtabex.lesson.purchased.bean

import java.io.Serializable

/**
 * A course's award list; nothing reads its content yet.
 */
class PrizeList : Serializable
