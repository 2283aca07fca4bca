/*
 * Lists filter types, taking each row's thumbnail and name from FilterTypeHelper. The row whose
 * position equals checkPosition has its text view selected. updateCheckPosition moves that mark
 * and redraws only the two affected rows.
 */
package com.draletro.tiaose.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draletro.tiaose.R;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<MagicFilterType, BaseViewHolder> {
    private int checkPosition;

    public FilterAdapter(List<MagicFilterType> data, int checkPosition) {
        super(R.layout.item_filter, data);
        this.checkPosition = checkPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.iv_item, FilterTypeHelper.FilterType2Thumb(item));
        TextView tvItem = helper.getView(R.id.tv_item);
        tvItem.setText(FilterTypeHelper.FilterType2Name(item));
        // The position is found by looking up the item in the data list, not by asking the holder.
        tvItem.setSelected(getItemPosition(item) == checkPosition);
    }

    public void updateCheckPosition(int position) {
        int oldPosition = checkPosition;
        // Choosing the already-checked row returns early, which avoids two redundant redraws.
        if (position == oldPosition) {
            return;
        }
        checkPosition = position;
        // Both rows are notified: the old row loses its selected state and the new row gains it.
        notifyItemChanged(oldPosition);
        notifyItemChanged(checkPosition);
    }
}
