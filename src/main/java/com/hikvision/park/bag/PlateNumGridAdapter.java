/*
 * Binds plate characters into grid cells of PlateNumTextView, all with one background and text
 * colour. When gridWidth is 1, blank cells are inserted so that a partial last row is
 * right-aligned, and those blanks are drawn disabled.
 */
package com.hikvision.park.bag;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.hikvision.common.base.BaseListAdapter;
import com.hikvision.common.base.ViewHolder;
import com.hikvision.park.common.widget.PlateNumTextView;
import com.hikvision.park.ningguo.R;

import java.util.ArrayList;
import java.util.List;

public class PlateNumGridAdapter extends BaseListAdapter<String> {
    private final int backgroundRes;
    private final int textColor;

    public PlateNumGridAdapter(Context context, List<String> dataList, int layoutId, int gridWidth, int rowLength,
                               int backgroundRes, @ColorInt int textColor) {
        super(context, padList(dataList, rowLength, gridWidth), layoutId);
        this.backgroundRes = backgroundRes;
        this.textColor = textColor;
    }

    private static List<String> padList(List<String> dataList, int rowLength, int gridWidth) {
        if (!dataList.isEmpty() && gridWidth == 1) {
            // Padding happens only when gridWidth is 1 and the list is non-empty, and rowLength
            // must then be positive. Example: 7 items with rowLength 5 give len 2; three blanks go
            // in at indexes 5 to 7, and the last two items end at 8 and 9, filling two rows. A
            // full last row returns the original list.
            int len = dataList.size() % rowLength;
            if (len == 0) {
                return dataList;
            } else {
                List<String> list = new ArrayList<>(dataList);
                for (int i = 0; i < rowLength - len; i++) {
                    list.add(list.size() - len, "");
                }

                return list;
            }
        } else {
            return dataList;
        }
    }

    @Override
    protected void convert(ViewHolder holder, String item) {
        PlateNumTextView tv = holder.getView(R.id.plate_no_tv);
        tv.setText(item);
        tv.setTextColor(this.textColor);
        tv.setBackgroundResource(this.backgroundRes);
        // Blank padding cells are disabled, so they show as inactive.
        tv.setEnabled(!TextUtils.isEmpty(item));
    }
}
