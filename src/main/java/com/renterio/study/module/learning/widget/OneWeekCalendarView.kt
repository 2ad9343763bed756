/*
 * Shows a strip of day cells, either one Monday-to-Sunday week or a whole month, in a seven-column
 * grid, and marks the days that have live cards. After inflation, onFinishInflate wires two
 * homework entry buttons, attaches the grid adapter and fills the shared days list from the
 * calendar's current date through addDay. Later calls to setData match LiveCardDTO start times
 * against that list, set each DayItem's flags and cards, and ask the adapter to redraw. The
 * adapter reads only days, so setData and onFinishInflate must both finish changing the list
 * before the grid binds it.
 */
package com.renterio.study.module.learning.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppStore
import app.calendar.view.WeekDayClickListener
import app.res.TimeUtils
import app.util.TimeFormatter
import com.renterio.study.R
import com.renterio.study.data.dto.LiveCardDTO
import com.renterio.study.module.learning.homework.HomeWorkActivity
import com.pijiang.edu.R as EduR
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import kotlin.math.ceil

class OneWeekCalendarView : LinearLayout {
    private val tag = "OneWeekCalendarView"

    /**
     * true 周视图模式 false 月视图模式
     */
    private var isWeekMode = true
    /**
     * Backing list for the adapter, rebuilt on each onFinishInflate and updated in place by
     * setData.
     */
    private val days: MutableList<DayItem> = ArrayList()
    /**
     * Taken at construction, so the week shown is the one containing the day the view was created;
     * addDay can move its year and month.
     */
    private var calendar: Calendar = Calendar.getInstance()
    private var onDateClick : ((list : List<LiveCardDTO>, idx : Int) -> Unit)? = null
    /**
     * Lazy id-to-view cache used by getCachedView.
     */
    private var viewCache : HashMap<Int, View?>? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, EduR.layout.one_week_calendar_lay, this)
    }

    val adapter = object : RecyclerView.Adapter<DayViewHolder>() {
        override fun getItemCount(): Int {
            return days.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(EduR.layout.calendar_item, parent, false)
            // Cell height splits the parent height evenly across rows: 7 items give 1 row at full
            // height, and 31 items give ceil(31/7)=5 rows.
            var rows = ceil((itemCount.toFloat() / 7)).toInt()
            val layoutParams = itemView.layoutParams;
            // With no items there are no rows, so the height is left alone and nothing is divided
            // by zero.
            if(rows != 0) {
                layoutParams.height = parent.height/rows
            }
            return DayViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
            var item = days[position];
            TimeUtils.log(tag, "item:" + item)
            var itemView = holder.itemView
            // Marked days get the mark background and mark text colour, and the "have" label is
            // shown; other days clear the background and label.
            if(item.hasLiveCards) {
                itemView.findViewById<LinearLayout>(R.id.item_lay)?.setBackgroundResource(EduR.drawable.calendar_mark_back)
                itemView.findViewById<TextView>(R.id.tv_date)?.setTextColor(resources.getColor(EduR.color.calendar_date_mark_text))
                itemView.findViewById<TextView>(R.id.tv_have)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.item_lay)?.background = null
                itemView.findViewById<TextView>(R.id.tv_date)?.setTextColor(resources.getColor(EduR.color.white))
                itemView.findViewById<TextView>(R.id.tv_have)?.visibility = View.GONE
            }

            if (item.isToday) {
                itemView.findViewById<TextView>(R.id.tv_date)?.setText("今")
            } else {
                itemView.findViewById<TextView>(R.id.tv_date)?.setText(item.day.toString())
            }

            // Runs after the mark styling, so a selected day's background and text colour override
            // it, while the label visibility set above stays.
            if (item.isSelected) {
                itemView.findViewById<LinearLayout>(R.id.item_lay)?.setBackgroundResource(EduR.drawable.calendar_selected_back2)
                itemView.findViewById<TextView>(R.id.tv_date)?.setTextColor(resources.getColor(EduR.color.calendar_date_mark_text))
            }

            itemView?.setOnClickListener(WeekDayClickListener(this,item))
        }
    }

    /**
     * Creates the cache on first use. A null findViewById result is stored, but the null check
     * means it is looked up again on the next call.
     */
    fun getCachedView(id: Int): View? {
        if(null == viewCache) {
            viewCache = HashMap()
        }
        var view : View? = viewCache!![id]
        if(null == view) {
            view = findViewById(id);
            viewCache!![id] = view
        }
        return view
    }
    /**
     * Turns an offset day into a DayItem: values of zero or less fall in the previous month,
     * values past this month's length fall in the next, and the rest are in this month. Month is
     * 0-based as in Calendar.MONTH.
     */
    private fun addDay(today: Int, month: Int, year: Int, day: Int) {
        val lastDay = calendar.getActualMaximum(DAY_OF_MONTH)

        when {
            // Moves the shared calendar to the previous month, switching to December of the prior
            // year when month is 0, so it can read that month's length.
            day <= 0 -> {
                var lastMonth: Int
                if (month == 0) {
                    calendar!!.set(YEAR, year - 1)
                    calendar!!.set(MONTH, 11)
                    lastMonth = calendar!!.getActualMaximum(DAY_OF_MONTH)
                } else {
                    calendar!!.set(MONTH, month - 1)
                    lastMonth = calendar!!.getActualMaximum(DAY_OF_MONTH)
                }
                // Every branch gives the same result. For example, day 0 with a 31-day month gives
                // 31, and day -2 gives 29.
                val lastMonthDay: Int = if (lastMonth == 30 || lastMonth == 31) {
                    lastMonth + day
                } else if (lastMonth == 28 || lastMonth == 29) {
                    lastMonth + day
                } else {
                    lastMonth + day
                }
                if (month == 0) {
                    // 跨年时上个月是去年的十二月
                    days.add(
                            DayItem(
                                    lastMonthDay,
                                    11, year - 1, false, false))
                } else {
                    days.add(DayItem(lastMonthDay, month - 1, year, false, false))
                }
            }
            // Example: with lastDay 30, day 32 becomes day 2 of the next month, and December rolls
            // over to January of year+1.
            day > lastDay -> {
                if (month == 11) {
                    days.add(DayItem(day - lastDay, 0, year + 1, false, false))
                } else {
                    days.add(DayItem(day - lastDay, month + 1, year, false, false))
                }
            }
            else -> {
                // The cell whose number equals today starts out both as today and as selected.
                days.add(DayItem(day, month, year, today == day, today == day))
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getCachedView(R.id.ll_homework)?.setOnClickListener(object : View.OnClickListener { //作业
            override fun onClick(v: View) {
                HomeWorkActivity.launch(context, 0)
                var dto = AppStore.getUserInfo()
                // Falls back to 0L when no user info is available.
                var userId =  dto?.userId?: 0L
                var extras : MutableMap<String, Any> = HashMap()
                extras.put("userId", userId)
                extras.put("clickTime", TimeUtils.getDateNowString(System.currentTimeMillis()) )
            }

        })
        getCachedView(R.id.ll_homework_report)?.setOnClickListener(object : View.OnClickListener { //作业报告
            override fun onClick(v: View) {
                // Same flow as the homework button, but passes 2 to HomeWorkActivity.launch.
                HomeWorkActivity.launch(context, 2)
                var dto = AppStore.getUserInfo()
                var userId =  dto?.userId?: 0L
                var extras : MutableMap<String, Any> = HashMap()
                extras.put("userId", userId)
                extras.put("clickTime", TimeUtils.getDateNowString(System.currentTimeMillis()) )
            }

        })
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 7) // 每行显示7条
        getCachedView(R.id.recyclerView)?.also {
            (it as RecyclerView).layoutManager = layoutManager
        }
        (layoutManager as GridLayoutManager).C1(1)
        getCachedView(R.id.recyclerView)?.also {
            (it as RecyclerView).adapter = adapter
        }
        val year = calendar.get(YEAR)
        val month = calendar.get(MONTH)
        val monthDay = calendar.get(DAY_OF_MONTH)
        // Calendar.DAY_OF_WEEK is 1 for Sunday through 7 for Saturday.
        val weekDay = calendar.get(DAY_OF_WEEK)
        val str = "现在是 " + year + "年 " + (month + 1) + "月 " + monthDay + '日'
        TimeUtils.log(tag, str)


        // Clears the list so a repeated inflate does not append a second set of days.
        days.clear()
        // 当前日期是星期几
        if (isWeekMode) {
            when (weekDay) {
                1 -> // 星期天
                {
                    // On a Sunday the week runs from the Monday six days earlier up to today.
                    for (i in monthDay - 6..monthDay) { // 7天
                        addDay(monthDay, month, year, i)
                    }
                }
                else -> {
                    // Example: Wednesday (weekDay 4) on the 10th gives 8..14, Monday through
                    // Sunday. Values outside the month are wrapped by addDay.
                    for (i in monthDay - weekDay + 2..monthDay + (8 - weekDay)) { // 7天
                        addDay(monthDay, month, year, i)
                    }
                }
            }
        } else {
            // Month mode uses the length of a fresh Calendar's current month, not the shared
            // calendar.
            val days = Calendar.getInstance().getActualMaximum(DAY_OF_MONTH)
            for (i in 1..days) {
                addDay(monthDay, month, year, i)
            }
        }

    }

    /**
     * Resets every day's cards, mark and selection first, so a call replaces earlier data instead
     * of merging with it, and the day selected on build is cleared too.
     */
    fun setData(data: List<LiveCardDTO>) {
        for(item in days) {
            item.liveCards?.clear()


            item.isSelected = false
            item.hasLiveCards = false

        }
        for(dto in data) {
            // A card with no live content is treated as starting at time 0.
            val liveStartTime = dto.liveContent?.liveStartTime?: 0L
            val timeVo = TimeFormatter.toTimeVO(liveStartTime)
            for(item in days) {
                if(isWeekMode) {
                    // timeVo.month is reduced by 1 to compare against the 0-based month stored in
                    // DayItem. Only week mode matches cards.
                    if(timeVo.year == item.year && (timeVo.month - 1) == item.month
                            && timeVo.day == item.day) {
                        item.hasLiveCards = true
                        // The card list is created only when a day first gets a match, so days
                        // without cards keep a null list.
                        if(item.liveCards == null) {
                            item.liveCards = ArrayList<LiveCardDTO>()
                        }
                        item.liveCards?.add(dto)
                    }

                }
            }
        }
        // Redraws the whole grid so the changed flags show up.
        getCachedView(R.id.recyclerView)?.apply {
            var adapter = (this as RecyclerView).adapter
            if(null != adapter) {
                adapter!!.notifyDataSetChanged()
            }
        }
    }


    fun getOnDateClick(): ((list : List<LiveCardDTO>, idx : Int) -> Unit)? {
        return onDateClick
    }

    fun setOnDateClick(onDateClick : ((list : List<LiveCardDTO>, idx : Int) -> Unit)?) {
        this.onDateClick = onDateClick
    }

    class DayViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)

    /**
     * month is 0-based; isToday and isSelected are set by addDay, and hasLiveCards and liveCards
     * are set by setData.
     */
    class DayItem(val day : Int, val month : Int, val year : Int, var isToday : Boolean = false, var isSelected : Boolean = false
                  , var hasLiveCards : Boolean = false, var liveCards : MutableList<LiveCardDTO>? = null) {}
}
