/*
 * Displays one image inside the full-screen pager, taking its path and local-file flag from the
 * arguments set by newInstance. onCreateView inflates the layout and binds the two image views.
 * onViewCreated, which runs after it, loads the image with Glide and makes a tap close the host
 * activity. Only the non-local branch hides the placeholder, once Glide reports the image ready.
 */
package com.galtabex.library.fullimageview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

class ImageFragment : Fragment() {

    companion object {
        const val IMAGE_KEY = "image_key"

        fun newInstance(image: String, fromSd: Boolean): ImageFragment {
            val imageFragment =
                ImageFragment()
            val bundle = Bundle()
            bundle.putString(IMAGE_KEY, image)
            // The flag is stored under FullImageActivity.fromSdKey, so both classes must keep
            // using that same key.
            bundle.putBoolean(FullImageActivity.fromSdKey, fromSd)
            imageFragment.arguments = bundle
            return imageFragment
        }
    }

    /**
     * Both are set in onCreateView and read in onViewCreated, so they must not be touched before
     * the view is inflated.
     */
    private lateinit var imageView: ImageView
    private lateinit var imagePlaceholder: ImageView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.full_image_fragment, container, false)
        view?.let {
            imageView = view.findViewById(R.id.image_view) as ImageView
            imagePlaceholder = view.findViewById(R.id.image_placeholder) as ImageView
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = arguments?.getString(IMAGE_KEY)
        // Missing arguments make fromSd false, so the path is then passed to Glide as a plain
        // string.
        val fromSd = arguments?.getBoolean(FullImageActivity.fromSdKey) ?: false
        if (fromSd) {
            // Local entries are wrapped in File so Glide reads them from disk; the placeholder is
            // left as it is on this branch.
            val load = Glide.with(context).load(File(path))
            load.into(imageView)
        } else {
            val load = Glide.with(context).load(path).listener(object : RequestListener<String, GlideDrawable> {
                override fun onResourceReady(
                    resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?,
                    isFromMemoryCache: Boolean, isFirstResource: Boolean
                ): Boolean {

                    imagePlaceholder.visibility = View.GONE
                    // Returning false lets Glide still deliver the image into imageView after the
                    // placeholder is hidden.
                    return false
                }

                override fun onException(
                    exception: Exception?, model: String?,
                    target: Target<GlideDrawable>?, isFirstResource: Boolean
                ): Boolean {
                    // On failure the placeholder stays visible, and returning false leaves the
                    // failure to Glide's own handling.
                    return false
                }
            })
            load.into(imageView)
        }

        imageView.setOnClickListener {
            // Checks attachment and finishing state so a late tap does not finish an activity that
            // is gone or already closing.
            if (!isDetached && activity != null && !requireActivity().isFinishing) {
                requireActivity().finish()
            }
        }
    }
}
