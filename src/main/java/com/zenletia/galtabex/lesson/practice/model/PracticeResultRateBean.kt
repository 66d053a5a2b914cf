/*
 * Result-page figures: the next practice, a showRate value, and two rates kept as strings.
 */
package com.zenletia.galtabex.lesson.practice.model

import com.zenletia.galtabex.lesson.afterClass.model.SubExe
import java.io.Serializable

class PracticeResultRateBean : Serializable {
    var nextPractice: SubExe? = null
    var showRate: Int? = null
    var perCorrectRate: String? = null
    var exceedRate: String? = null
}
