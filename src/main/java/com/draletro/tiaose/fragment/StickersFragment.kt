/*
 * Shows one set of stickers in a five-column grid and reports the tapped sticker to a Listener.
 * The set number lives in the fragment arguments and, in initKotlinWidget, picks two parallel
 * lists of mipmap ids: an S list the adapter displays and a D list kept in data, which the click
 * handler indexes by position. The listener comes from setListener or, failing that, from the
 * holding activity; with neither, taps do nothing.
 */
package com.draletro.tiaose.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draletro.tiaose.R
import com.draletro.tiaose.adapter.StickersAdapter
import com.draletro.tiaose.base.BaseFragment

class StickersFragment() : BaseFragment() {
    // The type is kept in the arguments, so the page that Android re-creates keeps it.
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * Read from the arguments on each access; a page built with the no-argument constructor needs
     * a "type" argument set first, or requireArguments throws here.
     */
    private val type: Int get() = requireArguments().getInt("type")
    /**
     * Null until setListener runs or initKotlinWidget finds a Listener activity.
     */
    private var mListener: Listener? = null

    override fun getLayoutId(): Int = R.layout.fragment_stickers

    override fun initKotlinWidget() {
        // A re-created page reports to the screen that holds it.
        mListener = mListener ?: activity as? Listener
        // Holds the ids sent on tap, while the adapter holds the ids shown; both lists must have
        // the same length and order, because a position in one is used as an index into the other.
        val data: ArrayList<Int> = arrayListOf()
        val adapter = StickersAdapter(arrayListOf())
        // Example: in set 0, tapping position 2 shows ic_stickers_k_s03 and sends
        // ic_stickers_k_d03 to the listener.
        adapter.setOnItemClickListener { _, _, position ->
            mListener?.addStickers(data[position])
        }
        // Five columns, so set 0's 14 stickers fill three rows of 5, 5 and 4.
        requireView().findViewById<RecyclerView>(R.id.recycler_stickers).layoutManager = GridLayoutManager(context, 5)
        requireView().findViewById<RecyclerView>(R.id.recycler_stickers).adapter = adapter
        data.clear()
        // A type outside 0 to 4 matches no branch, so data and the adapter stay empty and the grid
        // shows nothing.
        when (type) {
            0 -> {
                data.addAll(getType0D())
                adapter.setNewInstance(getType0S())
            }
            1 -> {
                data.addAll(getType1D())
                adapter.setNewInstance(getType1S())
            }
            2 -> {
                data.addAll(getType2D())
                adapter.setNewInstance(getType2S())
            }
            // Set 3 has one list only: the same data list is both shown and sent, so a tap sends
            // the id of the icon that was tapped.
            3 -> {
                data.addAll(getType3S())
                adapter.setNewInstance(data)
            }
            4 -> {
                data.addAll(getType4D())
                adapter.setNewInstance(getType4S())
            }
        }
    }

    /**
     * Shown icons for set 0; 14 entries, matched by index with getType0D.
     */
    private fun getType0S(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_stickers_k_s01,
            R.mipmap.ic_stickers_k_s02,
            R.mipmap.ic_stickers_k_s03,
            R.mipmap.ic_stickers_k_s04,
            R.mipmap.ic_stickers_k_s05,
            R.mipmap.ic_stickers_k_s06,
            R.mipmap.ic_stickers_k_s07,
            R.mipmap.ic_stickers_k_s08,
            R.mipmap.ic_stickers_k_s09,
            R.mipmap.ic_stickers_k_s10,
            R.mipmap.ic_stickers_k_s11,
            R.mipmap.ic_stickers_k_s12,
            R.mipmap.ic_stickers_k_s13,
            R.mipmap.ic_stickers_k_s14,
        )
    }

    /**
     * Ids sent on tap for set 0; its 14 entries must stay in step with getType0S.
     */
    private fun getType0D(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_stickers_k_d01,
            R.mipmap.ic_stickers_k_d02,
            R.mipmap.ic_stickers_k_d03,
            R.mipmap.ic_stickers_k_d04,
            R.mipmap.ic_stickers_k_d05,
            R.mipmap.ic_stickers_k_d06,
            R.mipmap.ic_stickers_k_d07,
            R.mipmap.ic_stickers_k_d08,
            R.mipmap.ic_stickers_k_d09,
            R.mipmap.ic_stickers_k_d10,
            R.mipmap.ic_stickers_k_d11,
            R.mipmap.ic_stickers_k_d12,
            R.mipmap.ic_stickers_k_d13,
            R.mipmap.ic_stickers_k_d14,
        )
    }

    /**
     * Shown icons for set 1; 20 entries, matched by index with getType1D.
     */
    private fun getType1S(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_stickers_z_s01,
            R.mipmap.ic_stickers_z_s02,
            R.mipmap.ic_stickers_z_s03,
            R.mipmap.ic_stickers_z_s04,
            R.mipmap.ic_stickers_z_s05,
            R.mipmap.ic_stickers_z_s06,
            R.mipmap.ic_stickers_z_s07,
            R.mipmap.ic_stickers_z_s08,
            R.mipmap.ic_stickers_z_s09,
            R.mipmap.ic_stickers_z_s10,
            R.mipmap.ic_stickers_z_s11,
            R.mipmap.ic_stickers_z_s12,
            R.mipmap.ic_stickers_z_s13,
            R.mipmap.ic_stickers_z_s14,
            R.mipmap.ic_stickers_z_s15,
            R.mipmap.ic_stickers_z_s16,
            R.mipmap.ic_stickers_z_s17,
            R.mipmap.ic_stickers_z_s18,
            R.mipmap.ic_stickers_z_s19,
            R.mipmap.ic_stickers_z_s20,
        )
    }

    /**
     * Ids sent on tap for set 1; its 20 entries must stay in step with getType1S.
     */
    private fun getType1D(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_stickers_z_d01,
            R.mipmap.ic_stickers_z_d02,
            R.mipmap.ic_stickers_z_d03,
            R.mipmap.ic_stickers_z_d04,
            R.mipmap.ic_stickers_z_d05,
            R.mipmap.ic_stickers_z_d06,
            R.mipmap.ic_stickers_z_d07,
            R.mipmap.ic_stickers_z_d08,
            R.mipmap.ic_stickers_z_d09,
            R.mipmap.ic_stickers_z_d10,
            R.mipmap.ic_stickers_z_d11,
            R.mipmap.ic_stickers_z_d12,
            R.mipmap.ic_stickers_z_d13,
            R.mipmap.ic_stickers_z_d14,
            R.mipmap.ic_stickers_z_d15,
            R.mipmap.ic_stickers_z_d16,
            R.mipmap.ic_stickers_z_d17,
            R.mipmap.ic_stickers_z_d18,
            R.mipmap.ic_stickers_z_d19,
            R.mipmap.ic_stickers_z_d20,
        )
    }

    /**
     * Shown icons for set 2; 35 entries, matched by index with getType2D.
     */
    private fun getType2S(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_stickers_e_s01,
            R.mipmap.ic_stickers_e_s02,
            R.mipmap.ic_stickers_e_s03,
            R.mipmap.ic_stickers_e_s04,
            R.mipmap.ic_stickers_e_s05,
            R.mipmap.ic_stickers_e_s06,
            R.mipmap.ic_stickers_e_s07,
            R.mipmap.ic_stickers_e_s08,
            R.mipmap.ic_stickers_e_s09,
            R.mipmap.ic_stickers_e_s10,
            R.mipmap.ic_stickers_e_s11,
            R.mipmap.ic_stickers_e_s12,
            R.mipmap.ic_stickers_e_s13,
            R.mipmap.ic_stickers_e_s14,
            R.mipmap.ic_stickers_e_s15,
            R.mipmap.ic_stickers_e_s16,
            R.mipmap.ic_stickers_e_s17,
            R.mipmap.ic_stickers_e_s18,
            R.mipmap.ic_stickers_e_s19,
            R.mipmap.ic_stickers_e_s20,
            R.mipmap.ic_stickers_e_s21,
            R.mipmap.ic_stickers_e_s22,
            R.mipmap.ic_stickers_e_s23,
            R.mipmap.ic_stickers_e_s24,
            R.mipmap.ic_stickers_e_s25,
            R.mipmap.ic_stickers_e_s26,
            R.mipmap.ic_stickers_e_s27,
            R.mipmap.ic_stickers_e_s28,
            R.mipmap.ic_stickers_e_s29,
            R.mipmap.ic_stickers_e_s30,
            R.mipmap.ic_stickers_e_s31,
            R.mipmap.ic_stickers_e_s32,
            R.mipmap.ic_stickers_e_s33,
            R.mipmap.ic_stickers_e_s34,
            R.mipmap.ic_stickers_e_s35,
        )
    }


    /**
     * Ids sent on tap for set 2; its 35 entries must stay in step with getType2S.
     */
    private fun getType2D(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_stickers_e_d01,
            R.mipmap.ic_stickers_e_d02,
            R.mipmap.ic_stickers_e_d03,
            R.mipmap.ic_stickers_e_d04,
            R.mipmap.ic_stickers_e_d05,
            R.mipmap.ic_stickers_e_d06,
            R.mipmap.ic_stickers_e_d07,
            R.mipmap.ic_stickers_e_d08,
            R.mipmap.ic_stickers_e_d09,
            R.mipmap.ic_stickers_e_d10,
            R.mipmap.ic_stickers_e_d11,
            R.mipmap.ic_stickers_e_d12,
            R.mipmap.ic_stickers_e_d13,
            R.mipmap.ic_stickers_e_d14,
            R.mipmap.ic_stickers_e_d15,
            R.mipmap.ic_stickers_e_d16,
            R.mipmap.ic_stickers_e_d17,
            R.mipmap.ic_stickers_e_d18,
            R.mipmap.ic_stickers_e_d19,
            R.mipmap.ic_stickers_e_d20,
            R.mipmap.ic_stickers_e_d21,
            R.mipmap.ic_stickers_e_d22,
            R.mipmap.ic_stickers_e_d23,
            R.mipmap.ic_stickers_e_d24,
            R.mipmap.ic_stickers_e_d25,
            R.mipmap.ic_stickers_e_d26,
            R.mipmap.ic_stickers_e_d27,
            R.mipmap.ic_stickers_e_d28,
            R.mipmap.ic_stickers_e_d29,
            R.mipmap.ic_stickers_e_d30,
            R.mipmap.ic_stickers_e_d31,
            R.mipmap.ic_stickers_e_d32,
            R.mipmap.ic_stickers_e_d33,
            R.mipmap.ic_stickers_e_d34,
            R.mipmap.ic_stickers_e_d35,
        )
    }

    /**
     * Set 3's 20 ids, used both for display and for the tap result.
     */
    private fun getType3S(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_stickers_y_d01,
            R.mipmap.ic_stickers_y_d02,
            R.mipmap.ic_stickers_y_d03,
            R.mipmap.ic_stickers_y_d04,
            R.mipmap.ic_stickers_y_d05,
            R.mipmap.ic_stickers_y_d06,
            R.mipmap.ic_stickers_y_d07,
            R.mipmap.ic_stickers_y_d08,
            R.mipmap.ic_stickers_y_d09,
            R.mipmap.ic_stickers_y_d10,
            R.mipmap.ic_stickers_y_d11,
            R.mipmap.ic_stickers_y_d12,
            R.mipmap.ic_stickers_y_d13,
            R.mipmap.ic_stickers_y_d14,
            R.mipmap.ic_stickers_y_d15,
            R.mipmap.ic_stickers_y_d16,
            R.mipmap.ic_stickers_y_d17,
            R.mipmap.ic_stickers_y_d18,
            R.mipmap.ic_stickers_y_d19,
            R.mipmap.ic_stickers_y_d20
        )
    }

    /**
     * Shown icons for set 4; 18 entries, matched by index with getType4D.
     */
    private fun getType4S(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_stickers_h_s01,
            R.mipmap.ic_stickers_h_s02,
            R.mipmap.ic_stickers_h_s03,
            R.mipmap.ic_stickers_h_s04,
            R.mipmap.ic_stickers_h_s05,
            R.mipmap.ic_stickers_h_s06,
            R.mipmap.ic_stickers_h_s07,
            R.mipmap.ic_stickers_h_s08,
            R.mipmap.ic_stickers_h_s09,
            R.mipmap.ic_stickers_h_s10,
            R.mipmap.ic_stickers_h_s11,
            R.mipmap.ic_stickers_h_s12,
            R.mipmap.ic_stickers_h_s13,
            R.mipmap.ic_stickers_h_s14,
            R.mipmap.ic_stickers_h_s15,
            R.mipmap.ic_stickers_h_s16,
            R.mipmap.ic_stickers_h_s17,
            R.mipmap.ic_stickers_h_s18
        )
    }

    /**
     * Ids sent on tap for set 4; its 18 entries must stay in step with getType4S.
     */
    private fun getType4D(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_stickers_h_d01,
            R.mipmap.ic_stickers_h_d02,
            R.mipmap.ic_stickers_h_d03,
            R.mipmap.ic_stickers_h_d04,
            R.mipmap.ic_stickers_h_d05,
            R.mipmap.ic_stickers_h_d06,
            R.mipmap.ic_stickers_h_d07,
            R.mipmap.ic_stickers_h_d08,
            R.mipmap.ic_stickers_h_d09,
            R.mipmap.ic_stickers_h_d10,
            R.mipmap.ic_stickers_h_d11,
            R.mipmap.ic_stickers_h_d12,
            R.mipmap.ic_stickers_h_d13,
            R.mipmap.ic_stickers_h_d14,
            R.mipmap.ic_stickers_h_d15,
            R.mipmap.ic_stickers_h_d16,
            R.mipmap.ic_stickers_h_d17,
            R.mipmap.ic_stickers_h_d18
        )
    }

    /**
     * Returns this so the call can be chained onto the constructor. Until this is called, taps go
     * to the holding screen if it is a Listener, else do nothing.
     */
    fun setListener(listener: Listener): StickersFragment {
        // Overwrites any listener found before, so a later call redirects taps even after the grid
        // is built.
        this.mListener = listener
        return this
    }

    /**
     * Receives each tap from the grid; the holding activity can implement it so a re-created page
     * still reports.
     */
    interface Listener {
        /**
         * stickerIcon is a mipmap resource id taken from data at the tapped position.
         */
        fun addStickers(stickerIcon: Int)
    }


}
