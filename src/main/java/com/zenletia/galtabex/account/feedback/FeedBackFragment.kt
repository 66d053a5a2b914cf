/*
 * Binds the feedback form's views to the shared view model in both directions. Each edit of the
 * text, phone or QQ goes into the view model. feedBackLiveData pushes the stored draft, the
 * pictures and their total size back into the views. onPause stores the unsent input through the
 * view model.
 */
package com.zenletia.galtabex.account.feedback

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zenletia.galtabex.R
import me.nereo.multi_image_selector.MultiImageSelector
import java.io.File

/**
 * The form of FeedBackActivity: the text, phone, QQ and question type go into the activity's FeedBackViewModel,
 * the commit button checks them and uploads the feedback. The pictures' list ends with an add entry that opens the
 * picker; FeedBackActivity takes its result (request 50) into the view model.
 */
class FeedBackFragment : Fragment() {

    /**
     * Created on first use, which happens in onCreateView, when the fragment already has its
     * activity.
     */
    private val viewModel by lazy {
        FragmentViewModels.createFragmentActivityViewModel(this, FeedBackViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.layout_acty_feed_back, container, false)
        val content = root.findViewById<EditText>(R.id.feed_content)
        val phone = root.findViewById<EditText>(R.id.phone)
        val qq = root.findViewById<EditText>(R.id.qq)
        val type = root.findViewById<TextView>(R.id.question_type)
        val commit = root.findViewById<TextView>(R.id.commit)
        val size = root.findViewById<TextView>(R.id.tv_size)
        commit.text = "提交"
        val images = root.findViewById<RecyclerView>(R.id.rv_images)
        // Four pictures a row.
        images.layoutManager = GridLayoutManager(context, 4)
        val imagesAdapter = SimpleRecyclerViewAdapter<String>(images, R.layout.feed_back_image_item_layout) { _, item, path, _ ->
            item.findViewById<SimpleDraweeView>(R.id.feed_back_image).setImageURI(if (path.isEmpty()) null else Uri.fromFile(File(path)))
            val add = item.findViewById<TextView>(R.id.feed_back_image_add)
            add.visibility = if (path.isEmpty()) View.VISIBLE else View.GONE
            add.setOnClickListener {
                // The picker opens with the camera tile only when both permissions are granted.
                // Request code 50 is the one the activity handles.
                RxPermissions(requireActivity()).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe { granted -> if (granted) MultiImageSelector.create().showCamera(true).start(requireActivity(), 50) }
            }
        }
        images.adapter = imagesAdapter
        viewModel.feedBackLiveData.observe(viewLifecycleOwner, Observer { feedBack ->
            feedBack ?: return@Observer
            // Each text field is filled only while it is empty, so a restored draft never
            // overwrites what the user has typed.
            if (content.text.isEmpty()) content.setText(feedBack.content)
            if (phone.text.isEmpty()) phone.setText(feedBack.phone)
            if (qq.text.isEmpty()) qq.setText(feedBack.qq)
            if (feedBack.typeName.isNotEmpty()) type.text = feedBack.typeName
            // Appends an empty path so the list always ends with the add entry; two pictures give
            // three cells.
            imagesAdapter.resetBindingDatas((feedBack.images + "").toMutableList())
            // Divides twice by 1024 and shows two decimals: 1572864 gives "1.50M".
            size.text = String.format("%.2fM", feedBack.totalSize / 1024 / 1024)
            // Checked here as well, since restored content can make the form ready without any
            // typing.
            commit.isEnabled = viewModel.checkCommitBtnEnable()
        })
        // Only content edits re-check the button; phone and QQ edits update the model without a
        // check.
        content.doAfterTextChanged {
            viewModel.textChanged(it)
            commit.isEnabled = viewModel.checkCommitBtnEnable()
        }
        phone.doAfterTextChanged { viewModel.updatePhoneStr(it?.toString() ?: "") }
        qq.doAfterTextChanged { viewModel.updateQQStr(it?.toString() ?: "") }
        type.setOnClickListener {
            QuestionSelectFragment().apply {
                // The key is passed as a string together with its label, and the label is shown at
                // once rather than waiting for the live data.
                setResultListener { entry ->
                    viewModel.updateType(entry.key.toString(), entry.value)
                    type.text = entry.value
                }
            }.show(parentFragmentManager, "question_type")
        }
        commit.setOnClickListener {
            // A non-null result is a message to show, and the upload starts only on null.
            val warn = viewModel.verifyText()
            if (warn != null) {
                ToastManager.showToast(s = warn)
                return@setOnClickListener
            }
            // Each tap starts a new upload and observes its result. Only true closes the screen;
            // false or null leaves the form open.
            viewModel.uploadAndCommitFeedBack().observe(viewLifecycleOwner, Observer { success ->
                if (success == true) requireActivity().finish()
            })
        }
        return root
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including the one just before the screen finishes after a
        // successful commit.
        viewModel.saveUnFeedBackCache()
    }
}
