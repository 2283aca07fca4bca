/*
 * Shows drawable resource ids, each with a second image used as a check marker. The marker appears
 * only on the row at checkPosition, which starts at 1, and never on row 0.
 */
package com.draletro.tiaose.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draletro.tiaose.R;

import java.util.List;

public class GraffitiColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int checkPosition = 1;

    public GraffitiColorAdapter(List<Integer> data) {
        super(R.layout.item_graffiti_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item1, item);
        int position = getItemPosition(item);
        // setGone hides the marker when this is true, so checking row 0 leaves no row marked.
        helper.setGone(R.id.iv_item2, position == 0 || position != checkPosition);
    }

    /**
     * No equality check here: choosing the current row notifies that same row twice.
     */
    public void updateCheck(int position) {
        int oldPosition = checkPosition;
        checkPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(checkPosition);
    }
}
