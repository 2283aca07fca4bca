/*
 * Shows colors as square swatches. check holds the selected color value, not its position. convert
 * draws the matching swatch at 28dp and all others at 24dp. updateCheck takes a position and
 * converts between the color and its row.
 */
package com.draletro.tiaose.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draletro.tiaose.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class FrameColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Stores a color value; -1 before any selection.
     */
    private int check = -1;

    public FrameColorAdapter(List<Integer> data) {
        super(R.layout.item_frame_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        View vItem = helper.getView(R.id.v_item);
        vItem.setBackgroundColor(item);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vItem.getLayoutParams();
        // item is unboxed here, so color values are compared, not Integer references.
        int size = check == item ? 28 : 24;
        layoutParams.height = layoutParams.width = QMUIDisplayHelper.dp2px(getContext(), size);
        vItem.setLayoutParams(layoutParams);
    }

    public void updateCheck(int check) {
        // The previous color is mapped back to its row, then the new color is read from the given
        // row. Example: with data [red, blue] and blue checked, updateCheck(0) redraws rows 1 and
        // 0.
        int oldCheck = getItemPosition(this.check);
        this.check = getItem(check);
        notifyItemChanged(oldCheck);
        notifyItemChanged(check);
    }

    public int getCheck() {
        return check;
    }
}
