/*
 * Gathers SharedPreferences key names as compile-time constants in a companion object, read as
 * BankSpKeys.NAME. Keys ending in %s are templates for String.format: YEAR_RANGE_EXAM_TYPE
 * formatted with 3 gives year_range_exam_type_3, one entry per id.
 */
package com.galtabex.library.qbank.guide

/**
 * 教辅管理所有SharedPreference 的key
 */
interface BankSpKeys {
    companion object {
        //用户登录的phone号
        const val LOGIN_PHONE = "login_phone"
        //用户登录的token
        const val LOGIN_TOKEN = "login_token"
        //选择的科目类型
        const val SUBJECT_TYPE = "subject_type"
        //选择的科目名字
        const val SUBJECT_NAME = "subject_name"
        //年份范围练习选择的模考标签
        const val YEAR_RANGE_EXAM_TYPE = "year_range_exam_type_%s"
        //标识是否需要翻页提醒
        const val PAGE_TURNING_REMIND = "page_turning_remind"
        //标识是否显示知识树讲解页
        const val KNOWLEDGE_TREE_BOOT_GUIDE = "knowledge_tree_boot_guide"
        /**
         * Kept apart from the EXAM_BOOT_GUIDE_FORMAT entries, so a flag set under one is not read
         * under the other.
         */
        const val EXAM_BOOT_GUIDE = "exam_boot_guide"
        //标识是否显示模考讲解页
        const val EXAM_BOOT_GUIDE_FORMAT = "exam_boot_guide_%s"
        //标识是否显示知识树讲解页
        const val KNOWLEDGE_TREE_BOOT_GUIDE_FORMAT = "knowledge_tree_boot_guide_%s"
        //用户痛过页面扩展记录状态
        const val CURRENT_KNOWLEDGE_MODE = "current_knowledge_mode"
    }
}
