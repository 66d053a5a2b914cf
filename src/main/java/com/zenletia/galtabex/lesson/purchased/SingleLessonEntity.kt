package com.zenletia.galtabex.lesson.purchased

import java.io.Serializable

/**
 * The answer of the offline live lesson request; nothing reads its content yet.
 */
class SingleLessonEntity : Serializable
