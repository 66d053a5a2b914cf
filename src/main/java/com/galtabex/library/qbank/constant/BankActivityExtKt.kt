package com.galtabex.library.qbank.constant

import com.galtabex.library.qbank.guide.readSpString
import com.galtabex.library.base.kc.ui.AbsActivity

/**
 * 获取考试科目名称，Intent 中没有时从本地存储读取
 */
fun AbsActivity<*>.getExamName(): String = intent.getStringExtra("examName") ?: this.readSpString("subject_name")

/**
 * 获取考试科目type
 */
fun AbsActivity<*>.getExamType(): String = BankConstants.examType

/**
 * 获取页面来源
 */
fun AbsActivity<*>.getPageFrom(): String = BankConstants.pageFrom

/**
 * 获取考试科目的方式
 */
fun AbsActivity<*>.getSubjectName(): String = BankConstants.examName
