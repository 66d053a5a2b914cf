package com.zenletia.galtabex.lesson.purchased.bean

import java.io.Serializable

/**
 * A lesson's stage test. stageTestStatus takes ExeState values; source 0 is the app's own exam
 * screens, 1 a web page at url. userExamNo is set once the user has applied for the exam.
 */
class StageTest : Serializable {
    var stageTestId: String? = null
    var examId: String? = null
    var subjectId: String? = null
    var userExamNo: String? = null
    var stageTestStatus: Int? = null
    var stageTestCopy: String? = null
    var source: Int? = null
    var url: String? = null
}
