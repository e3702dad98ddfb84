/*
 * Feeds search tips into a list view, showing each tip's name with the current keyword
 * highlighted, an icon and an address line. The tip list and the keyword are replaced through
 * setters, and getCount and getTip treat a null list as empty. Each row's views are cached in a
 * ViewHolder stored as the row's tag, so recycled rows skip the view lookups.
 */
package app.navi.lbs;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.navi.R;
import com.amap.api.navi.model.search.Tip;

import java.util.List;

public final class TipAdapter extends BaseAdapter {
    public Context context;
    /**
     * Held by reference from setTips; null means no rows.
     */
    public List<Tip> tips;
    public String keyword;

    public TipAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no list is set; a position outside the list throws, but the list view only
     * asks for positions below getCount.
     */
    public final Tip getTip(int position) {
        return this.tips != null ? (Tip)this.tips.get(position) : null;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setTips(List<Tip> tips) {
        this.tips = tips;
    }

    @Override
    public final int getCount() {
        return this.tips != null ? this.tips.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.getTip(position);
    }

    @Override
    public final long getItemId(int position) {
        // Uses the position as the id, so ids follow list order rather than tip identity.
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            // A new row is inflated and its three views cached in a ViewHolder tag; a recycled row
            // reuses that tag.
            if (convertView == null) {
                convertView = ViewInflater.inflate(this.context, R.layout.amap_navi_lbs_search_result_item, null);
                viewHolder = new ViewHolder();
                viewHolder.icon = convertView.findViewById(R.id.navi_sdk_image);
                viewHolder.nameView = convertView.findViewById(R.id.navi_sdk_name);
                viewHolder.addressView = convertView.findViewById(R.id.navi_sdk_adress);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            Tip tip = this.getTip(position);
            if (tip == null) {
                return convertView;
            }

            String address = tip.getAddress();
            String district = tip.getDistrict();
            String typeCode = tip.getTypeCode();
            // startIndex stays -1 when the keyword is empty, and indexOf gives -1 when the name
            // lacks the keyword, so both cases leave the name plain. For example, the name Central
            // Station with the keyword Station gives start 8 and end 15, and those seven
            // characters are coloured.
            int startIndex = -1;
            int endIndex = 0;
            if (!TextUtils.isEmpty(this.keyword)) {
                startIndex = tip.getName().indexOf(this.keyword);
                endIndex = this.keyword.length() + startIndex;
            }

            if (startIndex >= 0 && endIndex > startIndex) {
                SpannableString ss = new SpannableString(tip.getName());
                // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4B8CF1")), startIndex, endIndex, 17);
                viewHolder.nameView.setText(ss);
            } else {
                viewHolder.nameView.setText(tip.getName());
            }

            // The icon and address are reset on every bind, because a recycled row may still carry
            // a type-specific icon and the previous tip's address.
            viewHolder.icon.setImageResource(R.drawable.amap_navi_location);
            viewHolder.addressView.setText("");
            if (!TextUtils.isEmpty(typeCode)) {
                // Only the part before the first | is parsed, so 150700|abc gives 150700. A
                // non-numeric part throws and is caught below, leaving the name set with the reset
                // icon and an empty address.
                int typeNum = Integer.parseInt(typeCode.split("\\|")[0]);
                // For these type numbers the address is preferred, falling back to the district;
                // 150700 and 150500 also get their own icons.
                if (typeNum >= 150700 && typeNum <= 150703 || typeNum == 150500 || typeNum == 150501) {
                    if (!TextUtils.isEmpty(address)) {
                        viewHolder.addressView.setText(address);
                    } else if (!TextUtils.isEmpty(district)) {
                        viewHolder.addressView.setText(district);
                    }

                    if (typeNum == 150700) {
                        viewHolder.icon.setImageResource(R.drawable.default_search_homepage_history_bus);
                    } else if (typeNum == 150500) {
                        viewHolder.icon.setImageResource(R.drawable.default_search_homepage_history_subway);
                    }
                } else {
                    // Other types show the district followed by the address with no separator,
                    // dropping either part when empty; for example, DistrictA and Road 5 give
                    // DistrictARoad 5.
                    String text = (TextUtils.isEmpty(district) ? "" : district) + (TextUtils.isEmpty(address) ? "" : address);
                    viewHolder.addressView.setText(text);
                }
            } else if (!TextUtils.isEmpty(address)) {
                viewHolder.addressView.setText(address);
            } else if (!TextUtils.isEmpty(district)) {
                viewHolder.addressView.setText(district);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return convertView;
    }

    public static final class ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView addressView;
    }
}
