/*
 * Sets up the profile page: it titles the top bar and wires four buttons. Feedback and about open
 * their screens with no extras, while the policy and user agreement buttons both go through
 * PrivacyActivity.showRule.
 */
package com.draletro.tiaose.fragment

import com.draletro.tiaose.R
import com.draletro.tiaose.activity.AboutUsActivity
import com.draletro.tiaose.activity.FeedbackActivity
import com.draletro.tiaose.activity.PrivacyActivity
import com.draletro.tiaose.base.BaseFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import org.jetbrains.anko.internals.AnkoInternals

class MineFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initKotlinWidget() {
        ////////  TopBar  ///////////
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("我的")

        requireView().findViewById<QMUIAlphaImageButton>(R.id.feedback).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), FeedbackActivity::class.java, arrayOf())
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.about).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), AboutUsActivity::class.java, arrayOf())
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.policy).setOnClickListener{
            // The number picks the rule page: the policy button passes 0 and the user agreement
            // button passes 1, so swapping them shows the wrong text.
            PrivacyActivity.showRule(requireContext(), 0)
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.userAgreement).setOnClickListener{
            PrivacyActivity.showRule(requireContext(), 1)
        }
    }
}
