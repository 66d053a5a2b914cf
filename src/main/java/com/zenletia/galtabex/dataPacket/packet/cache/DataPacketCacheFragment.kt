package com.zenletia.galtabex.dataPacket.packet.cache

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.dataPacket.packet.cache.bean.Material
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course

/**
 * The materials of one course; the data_type argument picks the list DataPackViewModel loads
 * ("1" cached, "2" online packet, "3" local packets, "4" local parts).
 */
class DataPacketCacheFragment : AbsListFragment<DataPackViewModel>() {

    private val listAdapter = MaterialAdapter()

    override fun createViewModel(): DataPackViewModel = createFragmentViewModel(DataPackViewModel::class.java)

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        getRecyclerView().adapter = listAdapter
        val course = arguments?.getSerializable(Course::class.java.name) as? Course
        // The course's top level stands as the folder: the view model loads nothing without one.
        viewModel.setFolderAndCourse(
            Material(null, null, course?.title, null, 1, null, null, null, course?.courseId, null, null, null, 0L, null, null, 0L),
            course
        )
        viewModel.dataPackList.observe(this, Observer { listAdapter.setData(it) })
        viewModel.deleteLiveData.observe(this, Observer { load() })
        load()
    }

    private fun load() {
        when (arguments?.getString("data_type")) {
            "2" -> viewModel.loadDataPack()
            "3" -> viewModel.loadLocalPacket()
            "4" -> viewModel.loadLocalPart()
            else -> viewModel.loadDataCache()
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyPage(arrayListOf(getString(R.string.view_downloaded_empty)), R.drawable.img_offlinedownload_nocourse)
    }

    fun deleteSelectItems(list: List<*>?) {
        viewModel.deleteMaterials(list?.filterIsInstance<Material>())
    }

    private class MaterialAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var data: List<Material> = emptyList()

        fun setData(list: List<Material>?) {
            data = list.orEmpty()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = data[position].name
        }

        override fun getItemCount() = data.size
    }
}
