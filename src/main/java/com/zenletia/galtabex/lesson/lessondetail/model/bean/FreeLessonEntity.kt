/*
 * Holds only the resulting order number, which is null when none is returned.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean

/**
 * 领取免费课程（0元购）的结果
 */
class FreeLessonEntity {
    var orderNo: String? = null
}
