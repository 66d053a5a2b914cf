/*
 * Shows one splash image, taken from a drawable resource or from a URL, loaded with Glide into the
 * image view of the page layout. The factory methods store the choice in the arguments bundle,
 * with a resource id of 0 meaning "use the URL". onCreateView reads the bundle back each time the
 * view is built.
 */
package com.zenletia.galtabex.shell.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.zenletia.galtabex.R

class ShellSplashFragment : Fragment() {

    companion object {

        fun newInstanceWithResId(@DrawableRes resId: Int): ShellSplashFragment {
            return newInstance(resId, null)
        }

        fun newInstanceWithUrl(url: String): ShellSplashFragment {
            return newInstance(0, url)
        }

        /**
         * Values go into the arguments bundle instead of constructor fields so they are restored
         * when the system re-creates the fragment.
         */
        private fun newInstance(@DrawableRes resId: Int, url: String?): ShellSplashFragment {
            val fragment = ShellSplashFragment()
            val bundle = Bundle()
            bundle.putInt("resId", resId)
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val resid = arguments?.getInt("resId", 0)
        val url = arguments?.getString("url")
        val view = inflater.inflate(R.layout.shell_splash_page_layout, container, false)
        val imageView = view.findViewById<ImageView>(R.id.shellSplashImageView)
        // A nonzero resource id wins. newInstanceWithUrl stores 0, so its fragments take the URL
        // branch.
        if (resid == null || resid != 0) {
            Glide.with(activity).load(resid).into(imageView)
        } else {
            Glide.with(activity).load(url).into(imageView)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
