/*
 * Shows timer choices as radio rows, labelling each by its minute count and checking the row whose
 * minutes match the value saved under "timerset" in the "soundapp" preferences. A tap on a row
 * hands that TimerModel to the listener set through setOnItemClick. The adapter only reads the
 * preference and never writes it, so the checked row reflects whatever value is stored when the
 * row is bound.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;
import com.galsato.rainsounds.rainmusic.relaxrainsounds.model.TimerModel;

import java.util.ArrayList;

public class TimerAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<TimerModel> listTimer = new ArrayList<TimerModel>();
    public onItemClick listener;
    SharedPreferences sharedPreferences;

    public interface onItemClick {
        void selectedTimer(TimerModel timeModel);
    }

    /**
     * This must be set before rows are tapped, because each row's click handler calls this
     * listener directly.
     */
    public void setOnItemClick(onItemClick onItemClick) {
        listener = onItemClick;
    }

    public TimerAdapter(Context context, ArrayList<TimerModel> listTimer) {
        this.mContext = context;
        this.listTimer = listTimer;
    }

    public int getCount() {
        return listTimer.size();
    }

    public Object getItem(int position) {
        return listTimer.get(position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    /**
     * A new row is inflated on every call rather than reusing convertView, so the holder is just a
     * local bundle of the row's views.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        sharedPreferences = mContext.getSharedPreferences("soundapp", Context.MODE_PRIVATE);
        ViewHolder holder = null;
        TimerModel item = listTimer.get(position);
        LayoutInflater inflater = ((Activity) this.mContext).getLayoutInflater();
        holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.item_timer, parent, false);
        holder.tv_timer = convertView.findViewById(R.id.tv_timer);
        holder.radioButton = convertView.findViewById(R.id.radio_timer);
        holder.parent = convertView.findViewById(R.id.parrent);

        // Labels come from the minute count: 0 gives "No timer", 1 gives "1 minute", 60 gives "1
        // hour", and 480 gives 480 / 60 = "8 hours". Any other count leaves the layout's own text.
        switch (item.minute) {
            case 0:
                holder.tv_timer.setText("No timer");
                break;
            case 1:
                holder.tv_timer.setText(item.minute + " minute");
                break;
            case 3:
            case 5:
            case 10:
            case 15:
            case 20:
            case 40:
                holder.tv_timer.setText(item.minute + " minutes");
                break;
            case 60:
                holder.tv_timer.setText(item.minute / 60 + " hour");
                break;
            case 120:
            case 240:
            case 480:
                holder.tv_timer.setText(item.minute / 60 + " hours");
                break;
            default:
                break;
        }
        // The stored value is compared with minutes, so it holds a minute count, not a row index.
        // With nothing saved it is 0 and the "No timer" row is checked.
        int selected_timer_pos = sharedPreferences.getInt("timerset", 0);
        // isSelected is recomputed on each bind, so it mirrors the saved preference rather than
        // earlier taps.
        if (item.minute == selected_timer_pos) {
            item.isSelected = true;
        } else {
            item.isSelected = false;
        }
        holder.radioButton.setSelected(false);
        // update state of radio button
        if (item.isSelected) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        // Each row captures its own TimerModel, so the listener receives the item that was bound
        // at this position.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectedTimer(item);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout parent;
        RadioButton radioButton;
        TextView tv_timer;

        ViewHolder() {
        }
    }
}
