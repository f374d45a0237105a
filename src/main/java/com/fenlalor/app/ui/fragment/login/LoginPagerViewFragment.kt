/*
 * Builds its view in code with no layout file: a vertical, centred LinearLayout holding two
 * TextViews. Their texts come from the arguments set by newInstance.
 */
package com.fenlalor.app.ui.fragment.login

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/** One page of the login intro pager (PagerFragment): a title over a line of text. */
class LoginPagerViewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Title at 22sp in dark grey; the content line below uses 14sp in a lighter grey.
            addView(TextView(context).apply { text = requireArguments().getString("title"); textSize = 22f; setTextColor(Color.parseColor("#333333")) })
            addView(TextView(context).apply { text = requireArguments().getString("content"); textSize = 14f; setTextColor(Color.parseColor("#666666")) })
        }

    companion object {
        fun newInstance(title: String, content: String) = LoginPagerViewFragment().apply {
            // The texts are kept in arguments so they survive fragment re-creation.
            // requireArguments throws if a page is created without newInstance.
            arguments = Bundle().apply { putString("title", title); putString("content", content) }
        }
    }
}
