package com.zenletia.galtabex.dataPacket.packet.cache

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.github.barteksc.pdfviewer.PDFView
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.chooser.IMultiChooser
import com.zenletia.galtabex.common.oss.download.KcDownloadUtil
import com.zenletia.galtabex.common.ui.CheckAbleItem
import com.zenletia.galtabex.dataPacket.DataPacketUtil
import com.zenletia.galtabex.dataPacket.media.mp3.MP3MediaPlayerManager
import com.zenletia.galtabex.dataPacket.media.mp3.model.MP3MediaViewModel.PlayState
import com.zenletia.galtabex.dataPacket.media.pdf.PdfPart
import com.zenletia.galtabex.dataPacket.packet.cache.bean.Material
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.download.completed.DownloadCompletedActivity
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course

/**
 * The materials of one course; the data_type argument picks the list DataPackViewModel loads
 * ("1" a folder's files online, "2" the course's materials online, "3" local packets, "4" a local
 * packet's parts). A folder opens its files in place (back returns to the top), a file online
 * downloads, a downloaded file opens: a PDF shows its page count, an MP3 plays. On the downloaded
 * course's screen, in its manage mode, a tap picks a row instead (its name shows a check) for the
 * screen's 全选 and 删除, as LessonDownloadCompletedFragment does.
 */
class DataPacketCacheFragment : AbsListFragment<DataPackViewModel>(), IMultiChooser<CheckAbleItem> {

    private val listAdapter = MaterialAdapter { onItemClick(it) }
    private var course: Course? = null
    private var top: Material? = null
    private var dataType: String? = null
    private val backToTop = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = openFolder(top, arguments?.getString("data_type"))
    }

    /** The downloaded course's screen; null on the course home, and for a page it holds but doesn't show. */
    private val host get() = activity as? DownloadCompletedActivity

    override fun createViewModel(): DataPackViewModel = createFragmentViewModel(DataPackViewModel::class.java)

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        getRecyclerView().adapter = listAdapter
        course = arguments?.getSerializable(Course::class.java.name) as? Course
        // The course's top level stands as the folder: the view model loads nothing without one.
        top = Material(null, null, course?.title, null, 1, null, null, null, course?.courseId, null, null, null, 0L, null, null, 0L)
        viewModel.dataPackList.observe(this, Observer {
            listAdapter.setData(it)
            host?.getSelectionHelper()?.changeItemChanged()
        })
        host?.viewModel?.manageStateLiveData?.observe(this, Observer {
            // Manage mode on or off, every pick is cleared; the page shown binds the screen's bar.
            viewModel.dataPackList.value?.forEach { it.setChecked(false) }
            listAdapter.notifyDataSetChanged()
            resetBottomData()
        })
        viewModel.deleteLiveData.observe(this, Observer { load() })
        // A download that ends (or stops) changes a row's status in the store: the list is read again.
        DownloadFileUtils.uiNotifyLiveData.observe(this, Observer { load() })
        requireActivity().onBackPressedDispatcher.addCallback(this, backToTop)
        openFolder(top, arguments?.getString("data_type"))
    }

    private fun openFolder(folder: Material?, type: String?) {
        dataType = type
        backToTop.isEnabled = folder !== top
        viewModel.setFolderAndCourse(folder, course)
        load()
    }

    private fun load() {
        when (dataType) {
            "2" -> viewModel.loadDataPack()
            "3" -> viewModel.loadLocalPacket()
            "4" -> viewModel.loadLocalPart()
            else -> viewModel.loadDataCache()
        }
    }

    private fun onItemClick(item: Material) {
        when {
            host?.viewModel?.manageStateLiveData?.value == true -> {
                item.setChecked(!item.isChecked())
                host?.getSelectionHelper()?.changeItemChanged()
            }
            item.type == 1 -> openFolder(item, if (dataType == "3" || dataType == "4") "4" else "1")
            item.downloadStatus == 1 -> open(item)
            dataType == "1" || dataType == "2" ->
                KcDownloadUtil.startPartDownload(activity, course, item) { listAdapter.notifyDataSetChanged() }
        }
    }

    private fun open(item: Material) {
        val part = item.toPartDb() ?: return
        if (DataPacketUtil.isPdf(part.url)) {
            val pdf = ViewModelProvider(this).get(PdfPart::class.java).apply { setDataPart(part) }
            val view = PDFView(requireContext(), null)
            val dialog = AlertDialog.Builder(requireContext()).setTitle(pdf.getPartName()).setMessage("")
                .setView(view).setNegativeButton(R.string.data_packet_close, null).show()
            // The dialog gives its view all the height it has: the page takes half the screen, so 关闭 shows below.
            view.layoutParams = view.layoutParams.apply { height = resources.displayMetrics.heightPixels / 2 }
            view.fromFile(pdf.getFile())
                .onLoad { dialog.setMessage(getString(R.string.data_packet_pdf_pages, it)) }
                .onError {
                    pdf.notifyError()
                    dialog.setMessage(getString(R.string.data_packet_open_fail))
                }.load()
        } else if (DataPacketUtil.isMp3(part.url)) {
            val player = MP3MediaPlayerManager(requireContext())
            val dialog = AlertDialog.Builder(requireContext()).setTitle(part.name).setMessage("")
                .setPositiveButton(R.string.data_packet_play, null).setNegativeButton(R.string.data_packet_close, null)
                .setOnDismissListener { player.stop() }.show()
            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.setOnClickListener { player.changePlayStatus() }
            player.getPlayerStateLiveData().observe(this, Observer {
                when (it) {
                    PlayState.READY -> player.start()
                    PlayState.PLAY -> button.setText(R.string.data_packet_pause)
                    PlayState.PAUSE -> button.setText(R.string.data_packet_play)
                    PlayState.ERROR -> dialog.setMessage(getString(R.string.data_packet_open_fail))
                    else -> {}
                }
            })
            player.setMediaPath(part)
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyPage(arrayListOf(getString(R.string.view_downloaded_empty)), R.drawable.img_offlinedownload_nocourse)
    }

    override fun getMultiChooseDataList(): MutableList<CheckAbleItem>? = viewModel.dataPackList.value?.toMutableList<CheckAbleItem>()

    override fun getAdapter(): RecyclerView.Adapter<*>? = listAdapter

    override fun changeItemChanged() {
    }

    override fun resetBottomData(force: Boolean) {
        // Unless forced (its tab selected), only the page shown binds the screen's bar.
        if (userVisibleHint || force) host?.getSelectionHelper()?.bind(this, host?.getBottomView())
    }

    fun deleteSelectItems(list: List<*>?) {
        // A page that is not resumed (the screen made again hands back one it doesn't show) does nothing.
        if (isResumed) viewModel.deleteMaterials(list?.filterIsInstance<Material>())
    }

    private class MaterialAdapter(private val onClick: (Material) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var data: List<Material> = emptyList()

        fun setData(list: List<Material>?) {
            data = list.orEmpty()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = if (data[position].isChecked()) "✓ ${data[position].name}" else data[position].name
            holder.itemView.setOnClickListener { onClick(data[position]) }
        }

        override fun getItemCount() = data.size
    }
}
