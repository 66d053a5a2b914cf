/*
 * Shows personal-service lesson groups and prompts the user when the number of lessons changes
 * between two loads. The base class passes the previous and new section lists to
 * compareOldListAndNewList, which counts the lessons in each and opens a dialog on a change. On
 * every resume, the activity's lesson info is pushed into the fragment's view model. The group
 * list is read from that view model's LiveData.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import androidx.lifecycle.LiveData
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.afterClass.ui.CalendarUndoDialog
import com.zenletia.galtabex.lesson.purchased.bean.PersonalServiceGroup
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity

class PersonalServiceFragment : PurchasedGroupLessonsFragment<PersonalServiceGroup>() {

    /**
     * Adds up the childList sizes of every section header, so a null list or a null childList
     * counts as zero; for example, sections holding 3 and 2 children give 5.
     */
    private fun countLessons(list: MutableList<QMUISection<PersonalServiceGroup, PurchasedEntity>>?): Int {
        var count = 0
        list?.forEach {
            count += it.header.childList?.size ?: 0
        }
        return count
    }

    private fun showLessonUpdateDialog() {
        val mDoubleCalendar = CalendarUndoDialog.Builder(requireContext())
            .setIcon(R.drawable.img_playback_noclass)
            .setSubTitle("你有课程更新啦，还不快去看看~")
            .setRightButtonText("知道了")
            .create()
        mDoubleCalendar.show()


    }

    override fun compareOldListAndNewList(
        oldList: MutableList<QMUISection<PersonalServiceGroup, PurchasedEntity>>?,
        newList: MutableList<QMUISection<PersonalServiceGroup, PurchasedEntity>>?
    ) {
        super.compareOldListAndNewList(oldList, newList)
        val oldCount = countLessons(oldList)
        val newCount = countLessons(newList)
        // Requiring oldCount > 0 keeps the first load (old 0, new 6) silent, while any later
        // change, such as 5 to 6 or 5 to 4, opens the dialog.
        if (oldCount > 0 && oldCount != newCount) {
            showLessonUpdateDialog()
        }

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so lesson info changed by the activity while the fragment was
        // paused reaches the view model.
        viewModel.setLessonInfo(activityViewModel.lessonInfo())
    }

    override fun getGroupLiveData(): LiveData<MutableList<QMUISection<PersonalServiceGroup, PurchasedEntity>>> {
        return viewModel.groupLiveData()
    }

    override fun showEmptyView() {
        super.showEmptyView()

        showEmptyPage(
            arrayListOf("这是你每个阶段学习效果的检阅场，\n请做好准备等待他的开启～"), R.drawable.img_offlinedownload_nocourse
        )

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isShowLearnedCount(): Boolean {
        return false
    }

    /**
     * The empty override means the base class's loading step does nothing here; the data arrives
     * through getGroupLiveData instead.
     */
    override fun loadData() {

    }

}
