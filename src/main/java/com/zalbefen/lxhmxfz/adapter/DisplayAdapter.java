/*
 * Binds the watch display options as selectable labels and turns a tap into a stored setting plus
 * a redraw event. The click handler first updates the selected flags in the shared list, rebinds
 * every row, then writes the matching WatchSPUtils value and posts the event. setList keeps the
 * caller's list reference, so flag changes land in the caller's Display objects.
 */
package com.zalbefen.lxhmxfz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.watch.model.Display;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.SkinChangeEvent;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The watch display options. Types 1/2 (week), 3/4 (calendar) and 5/6 (hour mode) are pairs that
 * share one setting; 7 tagline, 8 seconds and 9 battery switch on and off. A click saves the
 * setting and posts SkinChangeEvent.
 */
public class DisplayAdapter extends RecyclerView.Adapter<DisplayAdapter.ViewHolder> {

    /**
     * Used only to inflate the rows.
     */
    private Context context;
    /**
     * Null until setList is called; getItemCount reports 0 until then.
     */
    private List<Display> list;

    public DisplayAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Display> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_display, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.name_tv.setText(list.get(position).getName());
        holder.name_tv.setSelected(list.get(position).isSelected());

        holder.name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Display display = list.get(position);
                int type = display.getType();
                // Types 1 to 6 act as radio pairs; anything above 6 is an independent on/off
                // switch.
                if (type <= 6) {
                    // The tapped option is chosen and its partner in the pair cleared.
                    for (Display item : list) {
                        // Integer division maps each pair to one group: 1 and 2 give 1, 3 and 4
                        // give 2, 5 and 6 give 3. Tapping type 4 gives (4+1)/2 = 2, so the type 3
                        // item is cleared and type 4 is set. Types 7 and above give 4 or more and
                        // are left alone.
                        if ((item.getType() + 1) / 2 == (type + 1) / 2) {
                            // Compares references, so tapping an option that is already chosen
                            // keeps it selected rather than clearing the pair.
                            item.setSelected(item == display);
                        }
                    }
                } else {
                    // Flipped before the switch below reads isSelected(), so the stored value is
                    // the new state.
                    display.setSelected(!display.isSelected());
                }
                // Rebinds every row because the partner row's flag may have changed as well.
                notifyDataSetChanged();

                WatchSPUtils sp = WatchSPUtils.getInstance();
                // A type outside 1 to 9 writes no setting, but the event below is still posted.
                switch (type) {
                    case 1:
                    case 2:
                        sp.setWeekModel(type == 1 ? WatchSPUtils.WEEK_CN : WatchSPUtils.WEEK_EN);
                        break;
                    case 3:
                    case 4:
                        sp.setCalendarModel(type == 3 ? WatchSPUtils.CALENDAR_GREGORIAN : WatchSPUtils.CALENDAR_LUNAR);
                        break;
                    case 5:
                    case 6:
                        sp.setHourModel(type == 5 ? WatchSPUtils.HOUR_24 : WatchSPUtils.HOUR_12);
                        break;
                    case 7:
                        sp.setTaglineShow(display.isSelected());
                        break;
                    case 8:
                        sp.setSecondShow(display.isSelected());
                        break;
                    case 9:
                        sp.setBatteryShow(display.isSelected());
                        break;
                }
                // Posted after the write, so subscribers that read WatchSPUtils see the new value.
                EventBus.getDefault().post(new SkinChangeEvent());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }
}
