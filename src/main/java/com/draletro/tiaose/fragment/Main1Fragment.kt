/*
 * Shows the main tool buttons and turns a tap into an image pick that opens an editing screen.
 * onClick stores a tool code in type and asks for the storage permission; the picker opens only
 * from permissionSuc, which reads that stored code. Code 0 opens a multi-image picker and hands
 * the chosen paths to SplicingVerticalActivity. Any other code opens a single-image picker and
 * passes the path and the code to PicEditorActivity.
 */
package com.draletro.tiaose.fragment

import android.view.View
import android.widget.TextView

import com.draletro.tiaose.R
import com.draletro.tiaose.activity.PicEditorActivity
import com.draletro.tiaose.activity.SplicingVerticalActivity
import com.draletro.tiaose.base.BaseFragment
import com.draletro.tiaose.util.PicSelectUtils

import org.jetbrains.anko.internals.AnkoInternals

class Main1Fragment : BaseFragment(), View.OnClickListener {

    /**
     * Code of the last tapped button, kept from onClick until permissionSuc; 0 selects the
     * multi-image path, and 1 to 5 are passed on as the editor's "TYPE".
     */
    private var type: Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_main1

    /**
     * All six buttons share this fragment as their listener, so onClick must tell them apart by
     * the clicked view.
     */
    override fun initKotlinWidget() {
        requireView().findViewById<TextView>(R.id.ib_graffiti)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ib_stickers)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ib_filter)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ib_crop)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ib_tiaojie)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.ibPintu)
            .setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Each branch compares the clicked view with a fresh lookup by id, which finds the same
        // instance that was registered, so the match holds; crop maps to 5 and ib_tiaojie to 4.
        when (v) {
            requireView().findViewById<TextView>(R.id.ib_graffiti) -> {
                type = 1
            }
            requireView().findViewById<TextView>(R.id.ib_stickers) -> {
                type = 2
            }
            requireView().findViewById<TextView>(R.id.ib_filter) -> {
                type = 3
            }
            requireView().findViewById<TextView>(R.id.ib_crop) -> {
                type = 5
            }
            requireView().findViewById<TextView>(R.id.ib_tiaojie) -> {
                type = 4
            }
            else -> {
                type = 0
            }
        }
        // The picker is not opened here; the choice made above takes effect only when
        // permissionSuc runs.
        getPermission("android.permission.MANAGE_EXTERNAL_STORAGE")
    }

    override fun permissionSuc() {
        super.permissionSuc()
        if (type == 0) {
            //多张图片
            PicSelectUtils.multiplePic(requireActivity(), object : PicSelectUtils.MultiplePicListener {
                override fun onSelect(fileList: List<String>) {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        SplicingVerticalActivity::class.java,
                        arrayOf("paths" to fileList)
                    )
                }
            })
        } else {
            //单张图片
            PicSelectUtils.singlePic(this, object : PicSelectUtils.SinglePicListener {
                override fun onSelect(imagePath: String) {
                    // type is read when the image is chosen, so a tap on another button before
                    // this callback changes the code that is sent.
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        PicEditorActivity::class.java,
                        arrayOf("PATH" to imagePath, "TYPE" to type)
                    )
                }
            })
        }
    }
}
