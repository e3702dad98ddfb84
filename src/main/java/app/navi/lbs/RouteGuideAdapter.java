/*
 * Feeds an expandable list with route guide groups, using each group's segments as its children.
 * Group rows show an icon and name, then either start/end labels or a distance with a
 * traffic-light count and an expand arrow. Child rows show a step icon and a description. Both row
 * kinds reuse convertView through a holder stored as its tag and get their icons from
 * getActionIcon. Ids are plain positions, and hasStableIds returns false.
 */
package app.navi.lbs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.navi.R;
import com.amap.api.navi.model.AMapNaviRouteGuideGroup;
import com.amap.api.navi.model.AMapNaviRouteGuideSegment;

import java.util.List;

/**
 * 路线规划Listview适配器
 * 
 */
public final class RouteGuideAdapter extends BaseExpandableListAdapter {

	/**
	 * The caller's list is kept by reference and never copied, so changes to it appear when rows
	 * are next built. It must be non-null for the count and lookup methods.
	 */
	public List<AMapNaviRouteGuideGroup> groups;
	public Context context;
	public RouteGuideAdapter(Context context, List<AMapNaviRouteGuideGroup> groups) {
		this.context = context;
		this.groups = groups;
	}
	
	/**
	 * A type of -1 gives the start icon and -2 gives the end icon; any other value, for example
	 * -3, falls back to action0.
	 */
	public static int getActionIconRes(int groupIconType) {
		int actionIconRes = R.drawable.amap_navi_action0;
		if (groupIconType == -1) {
			actionIconRes = R.drawable.amap_navi_action_start;
		} else if (groupIconType == -2) {
			actionIconRes = R.drawable.amap_navi_action_end;
		}
		return actionIconRes;
	}
	
	/**
	 * 按图标类型索引的动作图标
	 */
	public int actionIcons[] = new int[] { R.drawable.amap_navi_action0,
			R.drawable.amap_navi_action0, R.drawable.amap_navi_action2,
			R.drawable.amap_navi_action3, R.drawable.amap_navi_action4,
			R.drawable.amap_navi_action5, R.drawable.amap_navi_action6,
			R.drawable.amap_navi_action7, R.drawable.amap_navi_action8,
			R.drawable.amap_navi_action9, R.drawable.amap_navi_action10,
			R.drawable.amap_navi_action11, R.drawable.amap_navi_action12,
			R.drawable.amap_navi_action13, R.drawable.amap_navi_action14,
			R.drawable.amap_navi_action9 };


	/**
	 * The table holds 16 entries, indices 0 to 15. Types above 15 use entry 9, and negative types
	 * go to getActionIconRes. For example, types 0 and 1 both give action0, while 9, 15 and 20 all
	 * give action9.
	 */
	public final int getActionIcon(int iconType) {
		int iconResID = R.drawable.amap_navi_action0;
		try {
			if (iconType > 15) {
				iconResID = actionIcons[9];
			} else if (iconType < 0) {
				// 获取起始结束点图标
				iconResID = getActionIconRes(iconType);
			} else {
				iconResID = actionIcons[iconType];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iconResID;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Positions are not range-checked; an out-of-range index or a null segment list throws.
		return groups.get(groupPosition).getSegments().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are child positions, so they are unique only within one group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		AMapNaviRouteGuideSegment item;

		try {
			if (convertView == null){
				convertView = ViewInflater.inflate(context,
						R.layout.amap_navi_lbs_naviguide_item_child, null);
				holder = new ChildViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.navi_sdk_iv_childIcon);
				holder.detail = (TextView) convertView
						.findViewById(R.id.navi_sdk_tv_childDetail);
				holder.line = convertView.findViewById(R.id.navi_sdk_line);
				// The holder is stored as the tag so that a recycled row skips the findViewById
				// lookups. The cast below assumes the row was built by this method; a failed cast
				// is caught and the row is returned unfilled.
				convertView.setTag(holder);
			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}
			item = groups.get(groupPosition).getSegments().get(childPosition);
			// A null segment leaves the icon and text of whatever row was recycled, but the
			// divider is still updated.
			if (item != null) {
				holder.icon.setBackgroundResource(getActionIcon(item
						.getStepIconType()));
				holder.detail.setText(item.getDescription());
			}
			// The divider shows only under a group's last child, so it separates that group from
			// the next one.
			if (isLastChild) {
				holder.line.setVisibility(View.VISIBLE);
			} else {
				holder.line.setVisibility(View.GONE);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// The row is returned even after a caught error, so it may be only partly filled.
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws if the group or its segment list is null.
		return groups.get(groupPosition).getSegments().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
	
		AMapNaviRouteGuideGroup group;
		
		try {
			if (convertView == null) {
				convertView = ViewInflater.inflate(context,
						R.layout.amap_navi_lbs_naviguide_item_group, null);
				holder = new GroupViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.navi_sdk_iv_groupIcon);
				holder.before = (TextView) convertView
						.findViewById(R.id.navi_sdk_tv_before);
				holder.groupName = (TextView) convertView
						.findViewById(R.id.navi_sdk_tv_groupName);
				holder.after = (TextView) convertView
						.findViewById(R.id.navi_sdk_tv_after);
				holder.groupDetail = (TextView) convertView
						.findViewById(R.id.navi_sdk_tv_groupDetail);
				holder.actionIcon = (ImageView) convertView
						.findViewById(R.id.navi_sdk_iv_action);
				holder.line = convertView.findViewById(R.id.navi_sdk_line);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}
	
			group = groups.get(groupPosition);
			if (group != null) {
				int groupIconType = group.getGroupIconType();
				holder.icon.setBackgroundResource(getActionIcon(groupIconType));
				holder.groupName.setText(group.getGroupName());
				// Every branch sets the visibility of every optional view, because a recycled row
				// carries over the state of its last use. Start and end rows hide the detail and
				// the arrow. The start row shows both labels, and the end row shows only the
				// before label.
				if (groupIconType == -1 || groupIconType == -2) {
					holder.groupDetail.setVisibility(View.GONE);
					holder.actionIcon.setVisibility(View.GONE);
					// A row recycled from an expanded group has its divider hidden.
					holder.line.setVisibility(View.VISIBLE);
					holder.before.setVisibility(View.VISIBLE);
					if (groupIconType == -1) {
						holder.before.setText(context.getResources().getString(R.string.amap_navi_poi_input_type_start));
						holder.after.setVisibility(View.VISIBLE);
						holder.after.setText(context.getResources().getString(R.string.amap_navi_guide_from));
					} else {
						holder.after.setVisibility(View.GONE);
						holder.before.setText(context.getResources().getString(R.string.amap_navi_guide_end));
					}
				} else {
					holder.before.setVisibility(View.GONE);
					holder.after.setVisibility(View.GONE);
					holder.groupDetail.setVisibility(View.VISIBLE);
					StringBuilder builder = new StringBuilder();
					// The detail is the formatted length, a space, then 红绿灯N个 only when N > 0.
					// With 3 lights it ends in 红绿灯3个; with 0 it ends in the bare space.
					builder.append(SdkUtils.formatDistance(group.getGroupLen()));
					builder.append(" ");
					if (group.getTrafficLightsCount() > 0) {
						builder.append("红绿灯");
						builder.append(group.getTrafficLightsCount());
						builder.append("个");
					}
					holder.groupDetail.setText(builder.toString());
					holder.actionIcon.setVisibility(View.VISIBLE);
					// An expanded group shows the up arrow and hides its divider, since its last
					// child draws one. A collapsed group shows the down arrow and its own divider.
					if (isExpanded) {
						holder.actionIcon.setBackgroundResource(R.drawable.amap_navi_up);
						holder.line.setVisibility(View.GONE);
					} else {
						holder.actionIcon.setBackgroundResource(R.drawable.amap_navi_down); 
						holder.line.setVisibility(View.VISIBLE);
					}
				}
				
	
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

	/**
	 * Holds the child row's views, cached in the row's tag.
	 */
	public static final class ChildViewHolder {
		public ImageView icon;
		public TextView detail;
		public View line;
	}

	/**
	 * Holds the group row's views, cached in the row's tag; before and after carry the start and
	 * end labels.
	 */
	public static final class GroupViewHolder {
		public ImageView icon;
		public TextView groupName;
		public TextView groupDetail;
		public ImageView actionIcon;
		public TextView before;
		public TextView after;
		public View line;
	}

}
