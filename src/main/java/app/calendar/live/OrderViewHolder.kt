/*
 * Binds an OrderDTO into an order list row. The row shows a status label from orderStatus, the
 * order id, the course title, an optional term sign, a joined teacher list, a payment countdown
 * and the amount due. Closed orders also get a closing-time note, and their action button is
 * hidden. Every view is looked up by id on each bind and reached with safe calls, so a layout
 * missing a view just skips that step. Each optional view is shown or hidden on every bind, so a
 * recycled row never keeps state from an earlier order, and data of any other type leaves the row
 * untouched.
 */
package app.calendar.live

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.base.BaseViewHolder2
import app.res.AppUtils
import com.renterio.study.R.id
import com.renterio.study.data.dto.OrderDTO
import com.renterio.study.data.dto.TeacherInfoDTO
import com.renterio.study.widget.CountDownTextView
import com.pijiang.edu.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class OrderViewHolder(group: ViewGroup) : BaseViewHolder2(
        LayoutInflater.from(group.context)
                .inflate(R.layout.order_item_lay, group, false)
) {

    /**
     * Taken from the parent group at construction and used only to format the term sign string.
     */
    val resources: Resources = group.resources

    override fun bind(data: Any) {
        if (data is OrderDTO) {

            // Statuses 1, 2 and 3 share the same completed label. Any value outside 0 to 4 clears
            // the text, so a recycled row does not keep a stale status.
            when (data.orderStatus) {
                0 -> {//待支付
                    itemView.findViewById<TextView>(id.tv_statue)?.text = "待支付"
                }
                1 -> {//已完成
                    itemView.findViewById<TextView>(id.tv_statue)?.text = "已完成"
                }
                2 -> {//已完成
                    itemView.findViewById<TextView>(id.tv_statue)?.text = "已完成"
                }
                3 -> {//已完成
                    itemView.findViewById<TextView>(id.tv_statue)?.text = "已完成"
                }
                4 -> {//已关闭
                    itemView.findViewById<TextView>(id.tv_statue)?.text = "已关闭"
                }
                else -> {
                    itemView.findViewById<TextView>(id.tv_statue)?.text = ""
                }
            }

            itemView.findViewById<TextView>(id.tv_orderid)?.text =
                    "订单号：${data.orderId}"


            // The title comes from the unit and category names, with every free and probation flag
            // passed as false.
            itemView.findViewById<TextView>(id.tv_title)?.let { tvTitle ->
                AppUtils.setCourseTitle(
                        tvTitle,
                        data.lessonUnitName,
                        data.categoryName,
                        isFree = false,
                        isProbationCourse = false,
                        isProbationLesson = false
                )
            }

            if (data.termSign.isNullOrEmpty()) {
                itemView.findViewById<TextView>(id.tv_termsign)?.visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(id.tv_termsign)?.let { tv ->
                    tv.visibility = View.VISIBLE
                    // termSign is the format argument of the course_termsign string resource.
                    tv.text = resources.getString(R.string.course_termsign, data.termSign)
                }
            }

            //老师列表
            val teachers: List<TeacherInfoDTO>? = data.teachers
            // Null or empty teacher lists hide the row.
            if (teachers.isNullOrEmpty()) {
                itemView.findViewById<TextView>(id.tv_teachers)?.visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(id.tv_teachers)?.visibility = View.VISIBLE
                val info = StringBuilder()
                info.append("老师：")
                var index = 0
                // A separator goes after every name but the last. With teachers A, B and C, index
                // runs 0, 1, 2 against size - 1 = 2, which gives 老师：A、B、C.
                for (teacher in teachers) {
                    info.append(teacher.username)
                    if (index != teachers.size - 1) {
                        info.append("、")
                    }
                    index++
                }
                itemView.findViewById<TextView>(id.tv_teachers)?.text = info
            }

            // Prefix, mask and expiration time are all set before visibility is decided below, and
            // the widget is looked up again for each call.
            itemView.findViewById<CountDownTextView>(id.tv_countdown)?.setPrefixText(
                    "剩余支付时间：")
            itemView.findViewById<CountDownTextView>(id.tv_countdown)?.setDsipMask(12)
            itemView.findViewById<CountDownTextView>(id.tv_countdown)?.setCountDownTime(
                    data.orderExpirationAt)
            // Visibility follows the order status and the widget's own finished state after the new
            // time is set, so an expired order hides its countdown.
            itemView.findViewById<CountDownTextView>(id.tv_countdown)?.let { count ->
                if (count.isFinished || data.orderStatus != 0) {
                    count.visibility = View.GONE
                } else {
                    count.visibility = View.VISIBLE
                }
            }

            // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so an amount
            // of 12.0 shows as 应付：¥12 and 9.9 as 应付：¥9.9.
            itemView.findViewById<TextView>(id.tv_price)?.let { price ->
                price.text = StringBuilder().append("应付：¥")
                        .append(DecimalFormat("#.##").format(data.orderAmount)).toString()
            }


            // Reset to visible on every bind because status 4 hides it below. Without this, a
            // recycled row that last held a closed order would keep the button hidden.
            itemView.findViewById<Button>(id.btn_action)?.visibility = View.VISIBLE

            // For status 4, orderExpirationAt is formatted as yyyy.MM.dd HH:mm in the default
            // locale and wrapped between 于 and 关闭.
            if (data.orderStatus == 4) {
                itemView.findViewById<TextView>(id.tv_addition_desc)?.visibility = View.VISIBLE
                itemView.findViewById<Button>(id.btn_action)?.visibility = View.GONE
                //已关闭支付的附加提示
                itemView.findViewById<TextView>(id.tv_addition_desc)?.let { more ->
                    more.text = "于" + SimpleDateFormat(
                            "yyyy.MM.dd HH:mm",
                            Locale.getDefault()).format(data.orderExpirationAt) + "关闭"
                }

            } else {
                // Hidden for every other status, so a recycled row does not keep the note from a
                // closed order.
                itemView.findViewById<TextView>(id.tv_addition_desc)?.visibility = View.GONE

            }


        }
    }

}
