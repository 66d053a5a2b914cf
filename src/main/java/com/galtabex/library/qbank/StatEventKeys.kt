package com.galtabex.library.qbank

/**
 * 统计事件 key
 */
object StatEventKeys {
    /**
     * 做题模块-各题型-点击草稿纸图标
     */
    const val CLICK_SCRATCH_PAPER = "click_scratch_paper"

    /**
     * 做题模块-各题型-点击答题卡图标
     */
    const val CLICK_ANSWER_SHEET = "click_answer_sheet"

    /**
     * 做题模块-各题型-点击提交
     */
    const val CLICK_COMMIT = "click_commit"

    /**
     * 做题模块-各题型-解析页点击-全部解析
     */
    const val CLICK_ALL_ANALYSIS = "click_all_analysis"

    /**
     * 做题模块-各题型-解析页点击-错题解析
     */
    const val CLICK_WRONG_ANALYSIS = "click_wrong_analysis"

    /**
     * 做题模块-各题型-解析页点击-收藏按钮
     */
    const val CLICK_COLLECT = "click_collect"

    /**
     * 做题模块-各题型-解析页点击-考点加练
     */
    const val CLICK_TEST_POINT = "click_test_point"

    /**
     * 做题模块-各题型-点击选项卡"考点练习" page_id
     */
    const val PAGE_EXAM_CHOSE = "page_exam_chose"

    /**
     * 做题模块-各题型-点击选项卡"错题报告" page_id
     */
    const val PAGE_WRONG_NOTE = "page_wrong_note"

    /**
     * 做题模块-各题型-点击选项卡"我的收藏" page_id
     */
    const val PAGE_BOOKMARKS = "page_bookmarks"

    /**
     * 做题模块-各题型-进入题库首页
     */
    const val PAGE_EXAM_QUESTIONS = "page_exam_questions"

    /**
     * 做题模块-各题型-点击任一章节页面点击"点知识列表页"
     */
    const val PAGE_POINT_LISTS = "page_point_lists"

    /**
     * 做题模块-各题型-停留时长
     */
    const val LENGTH_OF_USE = "length_of_use"

    /**
     * 答题时长
     */
    const val ANSWERTIME = "answertime"
}
