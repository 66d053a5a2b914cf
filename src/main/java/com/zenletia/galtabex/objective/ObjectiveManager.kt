/*
 * Keeps the user's chosen objective titles, their numeric wsType codes and a grade in one
 * JSON-backed store object, read from a file when this object is first used and replaced as a
 * whole on each save. Titles and wsTypes are matched through the cached tab list, or through the
 * default list while that cache is empty. Sorting home tabs writes the reordered tabs back as that
 * cache, so later lookups use its contents. Saving selections derives the wsTypes, writes the file
 * and, on request, uploads them for a logged-in user.
 */
package com.zenletia.galtabex.objective

import com.google.gson.annotations.SerializedName
import com.zenletia.common.isNullOrEmpty
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.account.UserInfoUtil
import com.zenletia.galtabex.account.UserSession
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.profile.model.GradeItemEntity
import com.zenletia.galtabex.util.FileUtil

object ObjectiveManager {
    data class ObjectiveFileStore(
        @SerializedName("cachedObjectives")
        val cachedObjectives: List<HomeTab> = emptyList(),
        @SerializedName("savedObjectives")
        val savedObjectives : List<String> = emptyList(),
        @SerializedName("savedWsType")
        var savedWsType : List<Int> = emptyList(),
        @SerializedName("saveGradeItem")
        var saveGradeItem: GradeItemEntity? = null
    )

    private const val FILE_NAME = "ObjectiveManagerFile"

    val gradeList: ArrayList<GradeItemEntity> by lazy {
        arrayListOf(
            GradeItemEntity(11, "大一"),
            GradeItemEntity(12, "大二"),
            GradeItemEntity(13, "大三"),
            GradeItemEntity(14, "大四"),
            GradeItemEntity(15, "大五"),
            GradeItemEntity(21, "研一"),
            GradeItemEntity(22, "研二"),
            GradeItemEntity(23, "研三"),
            GradeItemEntity(31, "在职"),
            GradeItemEntity(32, "其他")
        )
    }

    val defaultObjectiveList: ArrayList<HomeTab> by lazy {
        arrayListOf(
            HomeTab("四六级", 2),
            HomeTab("考研", 1),
            HomeTab("公考", 7),
            HomeTab("教师", 9),
            HomeTab("雅思", 3))
    }

    /**
     * If reading throws or yields null, an empty store is used, so the getters start with empty
     * lists and a null grade.
     */
    private var fileStore =  try {
        FileUtil.readJsonObject(KcApplicationDelegate.instance, FILE_NAME, ObjectiveFileStore::class.java) ?: ObjectiveFileStore()
    }catch (e:Exception){
        ObjectiveFileStore()
    }

    private fun uploadSelectedObjective() {
        if (!UserSession.isLoggedIn) {
            return
        }
        val objectives = fileStore.savedWsType
        if (objectives.isEmpty()) {
            return
        }
        // The wsType list is sent, not the titles, formatted by toString, e.g. "[2, 1]".
        UserInfoUtil.uploadUserInfo(mapOf("objectives" to objectives.toString()))
    }

    fun generateSavedWsType(savedObjectives: List<String>): List<Int> {
        // Results follow the cached list's order, not the argument's: with the defaults, ["考研",
        // "四六级"] gives [2, 1]. Titles absent from the cache are dropped.
        val savedWsType = getCachedObjective().filter {
            savedObjectives.contains(it.title)
        }.map { it.wsType }
        // This changes only the in-memory store; nothing is written to the file here.
        fileStore.savedWsType = savedWsType
        return savedWsType
    }




    fun sortHomeTabByObjective(tabs: MutableList<HomeTab>) {
        val selectedValues = getSavedObjective()
        if (tabs.isEmpty()) return
        val selectedMap = mutableMapOf<String, HomeTab>()
        val iterator = tabs.listIterator()
        // Selected tabs are moved into the map. A title that appears twice keeps only its last
        // tab, and the earlier one is lost from the list.
        while (iterator.hasNext()) {
            val tab = iterator.next()
            if (selectedValues.contains(tab.title)) {
                selectedMap[tab.title] = tab
                iterator.remove()
            }
        }
        val sortedTabs = ArrayList<HomeTab>()
        // Rebuilding from the saved titles puts the selected tabs in the user's saved order.
        selectedValues.forEach {
            val tab = selectedMap[it]
            if (tab != null) {
                sortedTabs.add(tab)
            }
        }
        // Selected tabs go back in after the first remaining tab, so that tab stays at index 0.
        // For example, tabs [A, B, C] with saved [C, B] become [A, C, B].
        if (!tabs.isEmpty()) {
            tabs.addAll(1, sortedTabs)
        } else {
            tabs.addAll(sortedTabs)
        }
        // The reordered list replaces the cache, so it becomes the source for title and wsType
        // lookups.
        saveFileStore(fileStore.copy(cachedObjectives = tabs))
    }

    fun getCachedObjective(): List<HomeTab> {
        return if (fileStore.cachedObjectives.isNullOrEmpty()) {
            defaultObjectiveList
        } else {
            fileStore.cachedObjectives
        }
    }

    fun getGrade() : GradeItemEntity? {
        return fileStore.saveGradeItem
    }
    fun getGradeId() : Int {
        return getGrade()?.id ?: -1
    }

    fun getSavedObjective() : List<String> {
        return fileStore.savedObjectives
    }

    fun getSavedWsType() : List<Int> {
        // An empty wsType list is rebuilt from the saved titles, in memory only.
        if (fileStore.savedWsType.isEmpty()) {
            val savedObjective = getSavedObjective()
            generateSavedWsType(savedObjective)
        }
        return fileStore.savedWsType
    }

    fun setSavedObjectives(savedObjectives : List<String> , saveGradeItem: GradeItemEntity? = null , isUpload: Boolean = false) {
        // A null grade keeps the stored one, so this call cannot clear it.
        saveFileStore(fileStore.copy(savedObjectives = savedObjectives, savedWsType = generateSavedWsType(savedObjectives), saveGradeItem = saveGradeItem ?: fileStore.saveGradeItem))
        // The upload runs after the save, so it reads the new wsTypes.
        if (isUpload) {
            uploadSelectedObjective()
        }
    }

    private fun saveFileStore(newCopy: ObjectiveFileStore) {
        // The file is written before the in-memory store is swapped.
        FileUtil.writeJsonObject(KcApplicationDelegate.instance, FILE_NAME, newCopy)
        fileStore = newCopy
    }

    fun checkNonWriteObjectives() : Boolean {
        return fileStore.savedWsType.isNullOrEmpty()
    }

    fun generateObjectives(savedObjectives: List<Int>): ArrayList<String> {
        // Titles come out in cached-list order for every wsType that is present.
        return   getCachedObjective().filter {
            savedObjectives.contains(it.wsType)
        }.map {
            it.title
        } as ArrayList<String>
    }
    /**
     * Titles of the cached objectives named in [objectives], by wsType or by title.
     */
    fun getObjectiveNamesByWsType(objectives: List<*>): List<String> {
        return getCachedObjective().filter {
            objectives.contains(it.wsType) || objectives.contains(it.title)
        }.map { it.title }
    }

    fun checkNonWriteGrade() :Boolean {
        return fileStore.saveGradeItem == null
    }

    fun getTitleByWsType(wsType:Int) : String {
        return getCachedObjective().firstOrNull {
            it.wsType == wsType
        }?.title ?: ""
    }

    /**
     * 判断是否需要展示引导
     */
    fun checkShowGuide(): Boolean {
        // The guide is shown only when both the grade and the wsTypes are unset.
        return  this.checkNonWriteGrade() && this.checkNonWriteObjectives()
    }
}
