/*
 * Binds each WithDrawOption into an item_with_draw cell. The cell shows only what the option
 * holds, so a selection change appears once the option is updated and the item rebound.
 */
package com.midenix.withdraw.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.midenix.withdraw.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Grid cell per option: amount, tag label and the selected state.
 */
public class WithDrawAdapter extends MultiItemTypeAdapter<WithDrawOption> {

    public WithDrawAdapter(Context context, List<WithDrawOption> options) {
        super(context, R.layout.item_with_draw, options);
    }

    @Override
    protected void convert(ViewHolder holder, WithDrawOption option, int position) {
        TextView amountText = holder.getView(R.id.withdraw_item_amount);
        // The amount goes through the withdraw_amount format string.
        amountText.setText(mContext.getString(R.string.withdraw_amount, option.getAmount()));
        // GONE rather than INVISIBLE, so an untagged cell leaves no blank space.
        holder.getView(R.id.withdraw_item_tag).setVisibility(option.isTag() ? View.VISIBLE : View.GONE);
        // The selected state lets state-list drawables in the layout mark the chosen cell.
        holder.itemView.setSelected(option.isSelected());
    }
}
