/*
 * Loads each string through Glide into a rounded image view, one image per item_my_file row.
 */
package com.draletro.tiaose.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draletro.tiaose.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class MyFileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyFileAdapter(List<String> data) {
        super(R.layout.item_my_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        QMUIRadiusImageView aivItem = helper.getView(R.id.aiv_item);

        // Glide is bound to the adapter's context, so the request follows that context's
        // lifecycle.
        Glide.with(getContext())
                .load(item)
                .into(aivItem);
    }
}
