/*
 * Supplies rows for a list view from a list of menu items. Each row shows the item's title in the
 * shared font from Manager, a background from the item's color resource, and the icon of the
 * item's sound. Rows are inflated once and then reused through a ViewHolder kept in the view's
 * tag.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.manager.Manager;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.MenuItemObject;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MenuItemObject> mList = new ArrayList<MenuItemObject>();

    /**
     * Stores the caller's list by reference, not a copy, and getCount and getView read it
     * directly.
     */
    public MenuAdapter(Context context, ArrayList<MenuItemObject> mListItem) {
        this.mContext = context;
        mList = mListItem;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemObject item = mList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // The context must be an Activity because the inflater is taken from it, and any other
            // Context fails this cast.
            LayoutInflater inflater = ((Activity) this.mContext).getLayoutInflater();
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list, parent, false);
            holder.tv_Title = convertView.findViewById(R.id.tv_title);
            holder.linear_parent = convertView.findViewById(R.id.linear_item);
            holder.imgIcon = convertView.findViewById(R.id.img_icon);
            // The holder rides in the tag so later binds of this recycled row can skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Font, text, background and icon are set on every bind, since a reused row still shows
        // the previous item's values.
        holder.tv_Title.setTypeface(Manager.getInstance(mContext).fontText);
        holder.tv_Title.setText(item.getTitle());
        holder.linear_parent.setBackgroundResource(item.getResoure_color());
        holder.imgIcon.setImageResource(item.getSoundObject().getResourceIconId());
        return convertView;
    }

    static class ViewHolder {
        ImageView imgIcon;
        LinearLayout linear_parent;
        TextView tv_Title;

        ViewHolder() {
        }
    }
}
