/*
 * Keeps a file-backed list of AddTomatoBody entries that are pending submission. A single shared
 * instance is loaded from a JSON file in the app's files directory. If the file is missing or the
 * read yields null, it starts empty. addBody and removeBody change that instance and then rewrite
 * the whole list to the same file.
 */
package com.zenletia.galtabex.common.tomato

import com.galtabex.library.base.color.TagLogger
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.util.FileUtil

/**
 *
 * 待提交的请求参数
 *
 */
class AddTomatoBodyList {
    /**
     * addBody keeps the sign values in this list unique.
     */
    val list = ArrayList<AddTomatoBody>()

    //空构造方法
    constructor() {}


    companion object {
        private var fileName = "FILE_TOMATO_NAME"
        /**
         * Loaded only once, when the companion is first used; later changes to the file are not
         * read again.
         */
        private val instance = (if (isListSaved()) FileUtil.readJsonObject(KcApplicationDelegate.sApp.initLogger(), fileName, AddTomatoBodyList::class.java) else null) ?: AddTomatoBodyList()

        fun getFileName() = fileName

        fun getInstance() = instance

        private fun isListSaved(): Boolean {
            return FileUtil.existsInFilesDir(KcApplicationDelegate.sApp.initLogger(), getFileName())
        }

        fun saveList(bodyList: AddTomatoBodyList): Boolean {
            return FileUtil.writeJsonObject(KcApplicationDelegate.sApp.initLogger(), getFileName(), bodyList)
        }

        /**
         * forEach is inline, so this return exits addBody itself: a duplicate sign means nothing
         * is added, saved or logged.
         */
        fun addBody(addTomatoBody: AddTomatoBody) {
            if (!getInstance().list.isEmpty()) {
                getInstance().list.forEach { body ->
                    if (body.sign == addTomatoBody.sign) {
                        return
                    }
                }
            }
            // The file is rewritten after every successful add.
            getInstance().list.add(addTomatoBody)
            saveList(getInstance())
            TagLogger.info("UnPostTomato", addTomatoBody.toString())
        }

        /**
         * Removes the first entry with a matching sign; if no sign matches, nothing is saved.
         */
        fun removeBody(addTomatoBody: AddTomatoBody) {
            if (getInstance().list.isNotEmpty()) {
                getInstance().list.forEach { body ->
                    if (addTomatoBody.sign == body.sign) {
                        getInstance().list.remove(body)
                        saveList(getInstance())
                        // Returning right after the removal stops the iteration, which would
                        // otherwise fail once the list has been changed.
                        return
                    }
                }
            }
        }

    }


}
