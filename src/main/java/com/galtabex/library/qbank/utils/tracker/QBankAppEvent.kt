/*
 * Declares every question-bank tracking event as an enum constant. The constant's name is the
 * event name, and its constructor argument is the category: a click, a page view or other. The
 * EventConfigItem getters report name, category, an empty description and no upload for each
 * constant.
 */
package com.galtabex.library.qbank.utils.tracker

import com.zenletia.galtabex.tracker.config.EventConfigItem

/**
 * The question bank's tracked events: the constant's name is the event name, sent under its category.
 */
enum class QBankAppEvent(private val category: String) : EventConfigItem {

    /**
     * Each constant takes one of the three private category strings declared below the enum.
     */
    allAnalysisClick(appClick),
    analysisPageview(appShow),
    answerPageview(appShow),
    answerSheetClick(appClick),
    answerSheetPageview(appShow),
    applyExplainClick(appClick),
    cancelCollectClick(appClick),
    collectClick(appClick),
    continueClick(appClick),
    correctClick(appClick),
    deleteClick(appClick),
    deleteWrongClick(appClick),
    draftClick(appClick),
    draftPageshow(appShow),
    errorBookClick(appClick),
    examChoosePageview(appShow),
    examClick(appClick),
    examNameClick(appClick),
    knowledgeListPageview(appShow),
    knowledgePoint4Click(appClick),
    knowledgePointClick(appClick),
    learningModeClick(appClick),
    /**
     * The slide events are the only ones in the appOther category.
     */
    leftSlide(appOther),
    myCollectionClick(appClick),
    numberClick(appClick),
    paperBankClick(appClick),
    paperBankPageview(appShow),
    paperClick(appClick),
    pauseCardClick(appClick),
    recoverClick(appClick),
    resultPageview(appShow),
    rightSlide(appOther),
    submitPaperClick(appClick),
    tabClick(appClick),
    timeClick(appClick),
    withdrawClick(appClick),
    wrongAnalysisClick(appClick);

    /**
     * The event name comes from the constant's name, so renaming a constant changes the event that
     * is reported.
     */
    override fun getxName(): String = name

    /**
     * Every event reports false here, since no constant overrides it.
     */
    override fun getxIsUpload(): Boolean = false

    override fun getxCategory(): String = category

    override fun getxDesc(): String = ""
}

/**
 * These are top-level and private to this file, yet the enum constants above can use them.
 */
private const val appClick = "appClick"
private const val appShow = "appShow"
private const val appOther = "appOther"
