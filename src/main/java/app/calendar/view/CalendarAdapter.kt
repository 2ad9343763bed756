/*
 * Binds the day cells of one MonthCalendarView to a seven-column grid, reading the view's days
 * list by position. Each bind resets the reused cell, then styles it as a blank, selected, marked
 * or plain day, and picks a done or to-do icon from the day's events. The selection lives in
 * MonthCalendarView's shared companion fields. A bind that finds the selected date makes this
 * adapter the current one, and a DayClickListener on each cell changes the selection and redraws.
 */
package app.calendar.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renterio.study.R
import kotlin.math.ceil

class CalendarAdapter(val calendarView: MonthCalendarView) : RecyclerView.Adapter<MonthCalendarView.DayViewHolder>() {

    override fun getItemCount(): Int = calendarView.days.size

    override fun onBindViewHolder(holder: MonthCalendarView.DayViewHolder, position: Int) {
        val day = calendarView.days[position]

        // Holders are reused, so visibility is reset on every bind before the cases below set it
        // again.
        holder.itemView.findViewById<TextView>(R.id.tv_have)?.visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_date)?.visibility = View.VISIBLE

        // Today shows a fixed label in place of its day number.
        if (day.isToday) {
            holder.itemView.findViewById<TextView>(R.id.tv_date)?.text = "今"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_date)?.text = day.day.toString()
        }

        // Leading blank cells have day 0 and are not in the month, so they show nothing and are
        // never matched as the selected date.
        if (!day.inMonth) {
            holder.itemView.findViewById<LinearLayout>(R.id.item_lay)?.background = null
            holder.itemView.findViewById<TextView>(R.id.tv_date)?.visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_have)?.visibility = View.GONE
        } else {
            if (MonthCalendarView.selectedYear == calendarView.year &&
                MonthCalendarView.selectedMonth == calendarView.month &&
                MonthCalendarView.selectedDay == day.day) {

                // If another adapter held the selection, this refreshes that adapter so its old
                // highlight goes away.
                MonthCalendarView.setCurrentAdapter(this)

                holder.itemView.findViewById<LinearLayout>(R.id.item_lay)
                    ?.setBackgroundResource(com.pijiang.edu.R.drawable.calendar_selected_back)
                // -1 is the ARGB int for opaque white.
                holder.itemView.findViewById<TextView>(R.id.tv_date)?.setTextColor(-1)

            } else if (!day.events.isNullOrEmpty()) {
                // Marked days are those with at least one event; the selected style takes
                // precedence over this one.
                holder.itemView.findViewById<LinearLayout>(R.id.item_lay)
                    ?.setBackgroundResource(com.pijiang.edu.R.drawable.calendar_mark_back)
                holder.itemView.findViewById<TextView>(R.id.tv_date)?.setTextColor(
                    calendarView.resources.getColor(com.pijiang.edu.R.color.calendar_date_mark_text)
                )
                holder.itemView.findViewById<TextView>(R.id.tv_have)?.visibility = View.VISIBLE

            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.item_lay)?.background = null
                holder.itemView.findViewById<TextView>(R.id.tv_date)?.setTextColor(
                    calendarView.resources.getColor(com.pijiang.edu.R.color.calendar_date_text_non)
                )
            }
        }

        // A new listener is made on each bind, so a recycled cell reports the day it now shows.
        holder.itemView.setOnClickListener(DayClickListener(this, day))

        // The done icon shows only when every event has a unitClear other than 0; a single event
        // with 0 shows the to-do icon instead, so values 1, 0, 1 give to-do.
        if (!day.events.isNullOrEmpty()) {
            var isExistNotFinish = false
            for (liveCardDTO in day.events) {
                if (liveCardDTO.unitClear == 0) {
                    isExistNotFinish = true
                }
            }

            if (isExistNotFinish) {
                holder.itemView.findViewById<ImageView>(R.id.iv_done).visibility = View.INVISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_todo).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_done).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_todo).visibility = View.INVISIBLE
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_done).visibility = View.INVISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_todo).visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthCalendarView.DayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.pijiang.edu.R.layout.calendar_item, parent, false)

        // Number of week rows; each row gets an equal share of the parent's height
        val height = ceil(getItemCount().toFloat() / 7).toInt()
        val layoutParams = view.layoutParams
        // With no days the row count is 0, so the division is skipped. Example: 6 blanks plus 31
        // days give 37 cells, ceil(37 / 7) = 6 rows, each a sixth of the parent's height.
        if (height != 0) {
            layoutParams.height = parent.height / height
        }

        return MonthCalendarView.DayViewHolder(view)
    }

}
