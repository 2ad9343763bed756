/*
 * Binds the mixed home feed: each HomeMultipleDTO row carries a numeric item type that picks its
 * layout and a dto payload that convert casts to the matching shape. Banner, navigation,
 * course-strip and live rows get a fresh nested adapter with a CourseEntryClickListener, plus a
 * layout manager when their list is not empty. Tip and single-course rows fill their views
 * directly. The shared offset field and the neighbouring rows in data decide margins and card
 * shapes for the wrap and normal course rows, so the host must set offset and order the list
 * before binding. formatPrice styles the currency symbol and the amount as separate spans.
 */
package app.course.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.AppUtils
import app.util2.ScreenUtils
import com.renterio.study.data.dto.HomeBannerDTO
import com.renterio.study.data.dto.HomeCourseDTO
import com.renterio.study.data.dto.HomeMultipleDTO
import com.renterio.study.data.dto.LiveCourseDetailDTO
import com.renterio.study.data.dto.NavigationDTO
import com.renterio.study.data.dto.TipDTO
import com.renterio.study.holder.view.FirstPageAppBannerLayV2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pijiang.edu.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import unnamed.CourseEntryClickListener

/**
 * Multi-type adapter whose rows are told apart only by the integer item type registered in init,
 * so every producer of HomeMultipleDTO must use the same codes and matching dto types.
 */
class HomeMultipleAdapter :
    BaseMultiItemQuickAdapter<HomeMultipleDTO, BaseViewHolder>() {

    /**
     * Maps each item type code to its row layout; convert's when branches use the same codes, so
     * adding a type needs both a registration here and a branch there.
     */
    init {
        addItemType(
            1, R.layout.item_banner
        )
        addItemType(
            2, R.layout.item_nav_list
        )
        addItemType(
            4, R.layout.item_course_list
        )
        addItemType(
            3, R.layout.item_tip
        )
        addItemType(
            5, R.layout.item_home_course_match
        )
        addItemType(
            6, R.layout.item_home_course_wrap
        )
        addItemType(
            7, R.layout.item_home_course_normal
        )
        addItemType(
            8, R.layout.item_bottom
        )
        addItemType(
            9, R.layout.item_course_live
        )

    }



    /**
     * Casts item.dto per view type without checking it, so a row whose type and payload disagree
     * throws ClassCastException here; type 8 and any other code fall to the empty else branch and
     * keep only their static layout.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleDTO) {
        when (helper.itemViewType) {
            // Banner
            1 -> {
                val itemView = helper.itemView
                // The banner is filled only when the inflated root view is a
                // FirstPageAppBannerLayV2; any other root leaves the row untouched.
                if (itemView is FirstPageAppBannerLayV2) {
                    itemView.setData(item.dto as MutableList<HomeBannerDTO>)
                }
            }
            // 导航信息
            2 -> {
                // The click listener gets code 0, this outer adapter and a Ref holding the nested
                // adapter, so the listener can reach the adapter's data; every bind builds a new
                // adapter and listener pair.
                val adapterRef = Ref.ObjectRef<NavAdapter>()
                val adapter = NavAdapter()
                adapterRef.element = adapter
                adapter.setOnItemClickListener(CourseEntryClickListener(0,this@HomeMultipleAdapter,adapterRef))
                val dataList = item.dto as MutableList<NavigationDTO>
                if (dataList.isNotEmpty()){
                    // Chooses the grid's column count from the entry count, e.g. 8 entries give 4
                    // columns in two rows, while 9 entries give 5 columns, a row of 5 and a row of
                    // 4. An empty list skips the whole block, leaving the recycled RecyclerView
                    // with whatever an earlier bind set.
                    val size = if (dataList.size <= 8)4 else 5
                    helper.getView<RecyclerView>(R.id.rv_nav).layoutManager = GridLayoutManager(context,size)
                    helper.getView<RecyclerView>(R.id.rv_nav).adapter = adapter
                    adapter.setNewData(item.dto as MutableList<NavigationDTO>)
                }
            }
            // 课程列表
            4 -> {
                // 欣赏课程
                val adapterRef = Ref.ObjectRef<HorizontalCourseAdapter>()
                val adapter = HorizontalCourseAdapter()
                adapterRef.element = adapter
                adapter.setOnItemClickListener(CourseEntryClickListener(2,this@HomeMultipleAdapter,adapterRef))
                // The course strip uses listener code 2 and scrolls horizontally; like the nav
                // row, an empty list leaves the RecyclerView as an earlier bind left it.
                if (!(item.dto as MutableList<HomeCourseDTO>).isNullOrEmpty()){
                    helper.getView<RecyclerView>(R.id.rv_course).layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                    helper.getView<RecyclerView>(R.id.rv_course).adapter = adapter
                    adapter.setNewData(item.dto as MutableList<HomeCourseDTO>)
                }
            }
            // TIP
            3 -> {
                val tip = item.dto as TipDTO
                helper.setText(R.id.tv_title,tip.title)
            }
            // 竖向课程
            5 -> {
                val dto = item.dto as HomeCourseDTO
                if (dto.course != null){
                    helper.setText(R.id.tv_desc,dto.course.description)
                    helper.setText(R.id.tv_title,dto.courseName)
                    // A present price of zero or below shows the free label, otherwise
                    // formatPrice's two-span text; the original price is always shown as plain "¥"
                    // plus the raw Double, e.g. "¥199.0".
                    helper.setText(R.id.tv_price,if (dto.course.presentPrice <= 0)"免费" else formatPrice(dto.course.presentPrice))
                    helper.setText(R.id.tv_original_price,"¥${dto.course.originalPrice}")
                    // learningTotal of exactly 0 falls back to learningInit, so total 0 and init
                    // 120 show "120人在学", while total 35 shows "35人在学" whatever init is.
                    helper.setText(R.id.tv_study,if (dto.course.learningTotal == 0)"${dto.course.learningInit}"+"人在学" else "${dto.course.learningTotal}"+"人在学")
                    // teacher
                    val teacherText = dto.course.teacherInfos?.takeIf { it.isNotEmpty() }?.let { list ->
                        list.map { it.username }
                            .joinToString(" | ")
                    }.orEmpty()
                    // Teacher names are the usernames joined with " | ", e.g. two teachers give "A
                    // | B"; a null or empty teacher list yields an empty string, which clears any
                    // name left from a recycled row.
                    helper.setText(R.id.tv_teacher,teacherText)
                    // add strikethrough
                    helper.getView<TextView>(R.id.tv_original_price).paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    // Assigning paint.flags replaces every existing paint flag with only the
                    // strikethrough flag; the vertical cover uses 8dp rounded corners and its own
                    // placeholder.
                    AppUtils.loadRoundedPic(
                        helper.getView<ImageView>(R.id.iv_teacher), dto.course.coverVertical, ScreenUtils.dpToPx(8f), R.drawable.ic_veriz_defalut
                    )
                }
            }
            // 横向课程
            6 -> {
                val dto = item.dto as HomeCourseDTO
                if (dto.course != null){
                    // Reads layoutPosition, which counts every row above, including banner, nav
                    // and tip rows, so offset must cancel those for the column parity to line up.
                    val position = helper.layoutPosition
                    val container = helper.getView<ConstraintLayout>(R.id.container)
                    val linearParams = container.layoutParams as LinearLayout.LayoutParams
                    // Rows where (position - offset) is odd get a 20dp left and 5dp right margin;
                    // even rows get the reverse, e.g. offset 3 puts position 4 in the first shape
                    // and position 5 in the second. A position below offset gives a negative
                    // remainder in Kotlin and lands in the else branch.
                    if ((position - offset) % 2 == 1) {
                        linearParams.leftMargin = ScreenUtils.dpToPx(20f)
                        linearParams.rightMargin = ScreenUtils.dpToPx(5f)
                    } else {
                        linearParams.leftMargin = ScreenUtils.dpToPx(5f)
                        linearParams.rightMargin = ScreenUtils.dpToPx(20f)
                    }
                    // The margins are changed on the existing LayoutParams object, which must be
                    // reassigned to the container so the new margins are applied; the container
                    // must sit in a LinearLayout or the cast above throws.
                    container.layoutParams = linearParams
                    helper.setText(R.id.tv_title,dto.courseName)
                    helper.setText(R.id.tv_price,if (dto.course.presentPrice <= 0)"免费" else formatPrice(dto.course.presentPrice))
                    helper.setText(R.id.tv_original_price,"¥${dto.course.originalPrice}")
                    helper.setText(R.id.tv_study,if (dto.course.learningTotal == 0)"${dto.course.learningInit}"+"人在学" else "${dto.course.learningTotal}"+"人在学")
                    // teacher
                    val teacherText = dto.course.teacherInfos?.takeIf { it.isNotEmpty() }?.let { list ->
                        list.map { it.username }
                            .joinToString(" | ")
                    }.orEmpty()
                    helper.setText(R.id.tv_teacher,teacherText)
                    // add strikethrough
                    helper.getView<TextView>(R.id.tv_original_price).paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    AppUtils.loadRoundedPic(
                        helper.getView<ImageView>(R.id.iv_teacher), dto.course.coverHorizontal, ScreenUtils.dpToPx(8f), R.drawable.ic_horiz_defalut
                    )
                }
            }
            // 课程列表项 常规课列表
            7 -> {
                val dto = item.dto as HomeCourseDTO
                // The card's background depends on its neighbours: a row right after a TipDTO row
                // is the top card, the row at data.size - 2 is the bottom card without a divider,
                // and any other row is a middle card with a divider. The lookup at layoutPosition
                // - 1 needs a row above this one.
                if (dto.course != null){
                    // 设置背景
                    if (getItem(helper.layoutPosition - 1).dto is TipDTO){
                        // 顶部
                        helper.itemView.setBackgroundResource(R.drawable.shape_my_course_top)
                        helper.setGone(R.id.view_divider,false)
                    }else{
                        // With 10 rows in data, position 8 gets the bottom shape, so the last
                        // course card must sit one row before the end of the list; if the top case
                        // matches first, the row keeps the top shape and its divider.
                        if (helper.layoutPosition == data.size -2){
                            // 最后部
                            helper.itemView.setBackgroundResource(R.drawable.shape_my_course_bottom)
                            helper.setGone(R.id.view_divider,true)
                        }else{
                            // 中间部
                            helper.itemView.setBackgroundResource(R.drawable.shape_my_course_center)
                            helper.setGone(R.id.view_divider,false)
                        }
                    }
                    helper.setText(R.id.tv_title,dto.courseName)
                    helper.setText(R.id.tv_price,if (dto.course.presentPrice <= 0)"免费" else formatPrice(dto.course.presentPrice))
                    helper.setText(R.id.tv_original_price,"¥${dto.course.originalPrice}")
                    helper.setText(R.id.tv_study,if (dto.course.learningTotal == 0)"${dto.course.learningInit}"+"人在学" else "${dto.course.learningTotal}"+"人在学")
                    // teacher
                    val teacherText = dto.course.teacherInfos?.takeIf { it.isNotEmpty() }?.let { list ->
                        list.map { it.username }
                            .joinToString(" | ")
                    }.orEmpty()
                    helper.setText(R.id.tv_teacher,teacherText)
                    // add strikethrough
                    helper.getView<TextView>(R.id.tv_original_price).paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    AppUtils.loadRoundedPic(
                        helper.getView<ImageView>(R.id.iv_teacher), dto.course.coverHorizontal, ScreenUtils.dpToPx(8f), R.drawable.ic_horiz_defalut
                    )
                }
            }
            // 在直播列表
            9 ->{
                // Live rows pass the nested adapter itself, not a Ref, with listener code 1, and
                // the "my live" text always gets a new LiveEntryClickListener even when the list
                // is empty.
                val adapter = LiveCourseAdapter()
                val dataList = item.dto as MutableList<LiveCourseDetailDTO>
                adapter.setOnItemClickListener(CourseEntryClickListener(1,this@HomeMultipleAdapter,adapter))
                // my live
                helper.getView<TextView>(R.id.tv_my_live).setOnClickListener(LiveEntryClickListener(this@HomeMultipleAdapter))
                if (dataList.isNotEmpty()){
                    helper.getView<RecyclerView>(R.id.rv_live).layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                    helper.getView<RecyclerView>(R.id.rv_live).adapter = adapter
                    adapter.setNewData(item.dto as MutableList<LiveCourseDetailDTO>)
                }

            }
            else -> {

            }
        }
    }

    /**
     * Binds one card in the horizontal course strip; a row whose course is null returns at once,
     * keeping whatever a recycled holder showed before.
     */
    class HorizontalCourseAdapter(
    ): BaseQuickAdapter<HomeCourseDTO, BaseViewHolder>(R.layout.item_course_horiz) {

        override fun convert(helper: BaseViewHolder, item: HomeCourseDTO) {
            if (item.course == null){
                return
            }
            // title
            helper.setText(R.id.tv_title,item.courseName)
            // price
            val presentPrice = item.course.presentPrice
            // The result is either a plain String or a SpannableString, and setText accepts both
            // as CharSequence; the span ranges match formatPrice, with index 0 holding the "¥"
            // symbol.
            val priceSpan = if (presentPrice <= 0) {
                "免费"
            } else {
                val originalPrice = "¥${item.course.presentPrice}"
                SpannableString(originalPrice).apply {
                    setSpan(TextAppearanceSpan(context, R.style.text_symbol), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The price span covers from after the symbol to the end.
                    setSpan(TextAppearanceSpan(context, R.style.text_price), 1, originalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            helper.setText(R.id.tv_price,priceSpan)
            // original price
            helper.setText(R.id.tv_original_price,"¥${item.course.originalPrice}")
            // study
            helper.setText(R.id.tv_study,if (item.course.learningTotal == 0)"${item.course.learningInit}"+"人在学" else "${item.course.learningTotal}"+"人在学")
            // teacher
            val teacherText = item.course.teacherInfos?.takeIf { it.isNotEmpty() }?.let { list ->
                list.map { it.username }
                    .joinToString(" | ")
            }.orEmpty()
            helper.setText(R.id.tv_teacher,teacherText)
            // The avatar comes from the first teacher only; with no teachers, no avatar load runs,
            // so the ImageView keeps its previous image.
            item.course.teacherInfos?.takeIf { it.isNotEmpty() }?.let { list ->
                val dto = list[0]
                AppUtils.loadAvatar(
                    helper.getView(R.id.iv_teacher),
                    dto.personalPicture,
                    R.drawable.ic_teacher_default_round
                )
            }
            // add strikethrough
            helper.getView<TextView>(R.id.tv_original_price).paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

    }

    /**
     * course nav adapter
     */
    class NavAdapter: BaseQuickAdapter<NavigationDTO, BaseViewHolder>(R.layout.item_nav){

        /**
         * Each navigation cell shows its name and picture, and the picture falls back to the
         * default nav drawable.
         */
        override fun convert(helper: BaseViewHolder, item: NavigationDTO) {
            helper.setText(R.id.tv_subject,item.name)
            AppUtils.loadPic(helper.getView<ImageView>(R.id.iv_subject), item.picturePath, R.drawable.ic_nav_defalut)
        }

    }

    /**
     * live adapter
     */
    class LiveCourseAdapter: BaseQuickAdapter<LiveCourseDetailDTO, BaseViewHolder>(R.layout.item_live_course){
        /**
         * Status icons are loaded once per adapter instance on the first bind and reused for every
         * row; they stay null if getDrawable returns null.
         */
        var liveDrawable: Drawable? = null
        var enrollDrawable: Drawable? = null
        var finishedDrawable: Drawable? = null

        override fun convert(helper: BaseViewHolder, item: LiveCourseDetailDTO) {
            // icon
            if (liveDrawable == null){
                // setCompoundDrawables draws nothing for a drawable without bounds, so each icon
                // gets bounds from its minimum width and height, falling back to 0.
                liveDrawable = context.getDrawable(R.drawable.ic_living_clock)?.apply {
                    setBounds(0,0,this?.minimumWidth?:0,this?.minimumHeight?:0)
                }
            }
            if (enrollDrawable == null){
                enrollDrawable = context.getDrawable(R.drawable.ic_enroll_clock)?.apply {
                    setBounds(0,0,this?.minimumWidth?:0,this?.minimumHeight?:0)
                }
            }
            if (finishedDrawable == null){
                finishedDrawable = context.getDrawable(R.drawable.ic_live_finished)?.apply {
                    setBounds(0,0,this?.minimumWidth?:0,this?.minimumHeight?:0)
                }
            }
            helper.setText(R.id.tv_title,item.lessonName)
            // teacher
            AppUtils.loadAvatar(
                helper.getView(R.id.iv_teacher),
                item.personalPicture,
                R.drawable.ic_teacher_default_round
            )
            helper.setText(R.id.tv_teacher,item.teacherUserName+"·"+item.teacherBackground)
            // status
            if (item.liveStatus == 5 || item.liveStatus == 20 || item.liveStatus == 25 || item.liveStatus == 30 || item.liveStatus == 35){
                // 如果开始直播时间小于等于当前时间
                if (item.liveStartTime != 0L && item.liveStartTime <= System.currentTimeMillis()){
                    // A row whose status is 5, 20, 25, 30 or 35 and whose non-zero start time has
                    // passed is written back as 0, so it binds as live now and stays 0 on later
                    // binds. A start time of 0 never triggers this change.
                    item.liveStatus = 0
                }
            }
            // Status 0 is live, 15 is ended with an optional replay, 40 and 45 are always ended,
            // and every other value, including the untouched pre-start codes, shows the enrolment
            // styles.
            when(item.liveStatus){
                0 ->{
                    // 直播中
                    helper.getView<TextView>(R.id.tv_time).setCompoundDrawables(liveDrawable, null, null, null)
                    helper.setBackgroundResource(R.id.tv_time, R.drawable.shape_live)
                    helper.setTextColor(R.id.tv_time,Color.parseColor("#FFF07A13"))
                    helper.setGone(R.id.iv_action, false)
                    // live
                    val iv: ImageView = helper.getView(R.id.iv_action)
                    // The live indicator is loaded as an animated GIF through Glide into the same
                    // iv_action view that other states hide or fill with a static image.
                    Glide.with(iv.context)
                        .asGif()
                        .load(R.drawable.ic_living_status)
                        .into(iv)
                    helper.setText(R.id.tv_action,"直播中")
                    helper.setTextColor(R.id.tv_action,Color.parseColor("#FFF07A13"))
                    helper.setBackgroundResource(R.id.ll_action,R.drawable.shape_living_status)
                }
                15 ->{
                    // 已结束
                    helper.getView<TextView>(R.id.tv_time).setCompoundDrawables(finishedDrawable, null, null, null)
                    helper.setBackgroundResource(R.id.tv_time, R.drawable.shape_live_finished)
                    helper.setTextColor(R.id.tv_time,Color.parseColor("#FF6A6A6A"))

                    // 有回放
                    if (item.hasRecord){
                        // The replay state shows the action icon with a static replay image;
                        // without a record, only the grey ended label and finished background
                        // remain.
                        helper.setGone(R.id.iv_action, false)
                        helper.setImageResource(R.id.iv_action,R.drawable.ic_living_replay)
                        helper.setText(R.id.tv_action,"回放")
                        helper.setTextColor(R.id.tv_action,Color.parseColor("#FF025DFE"))
                        helper.setBackgroundResource(R.id.ll_action,R.drawable.shape_replay_status)
                    }else{
                        helper.setGone(R.id.iv_action, true)
                        helper.setText(R.id.tv_action,"已结束")
                        helper.setTextColor(R.id.tv_action,Color.parseColor("#FF999999"))
                        helper.setBackgroundResource(R.id.ll_action,R.drawable.shape_finished_status)
                    }
                }
                40,45 ->{
                    // 已结束
                    helper.getView<TextView>(R.id.tv_time).setCompoundDrawables(finishedDrawable, null, null, null)
                    helper.setBackgroundResource(R.id.tv_time, R.drawable.shape_live_finished)
                    helper.setTextColor(R.id.tv_time,Color.parseColor("#FF6A6A6A"))
                    helper.setGone(R.id.iv_action, true)
                    helper.setText(R.id.tv_action,"已结束")
                    helper.setTextColor(R.id.tv_action,Color.parseColor("#FF999999"))
                    helper.setBackgroundResource(R.id.ll_action,R.drawable.shape_finished_status)
                }
                // 报名
                else ->{
                    // Enrolled users see a non-clickable-looking "即将开始" label on the replay-style
                    // background, while others get a white "报名" label on the enrol button shape;
                    // both hide the action icon.
                    helper.getView<TextView>(R.id.tv_time).setCompoundDrawables(enrollDrawable, null, null, null)
                    helper.setBackgroundResource(R.id.tv_time, R.drawable.shape_enroll_live)
                    helper.setTextColor(R.id.tv_time,Color.parseColor("#FF025DFE"))
                    // 已报名
                    if (item.enrolled){
                        helper.setGone(R.id.iv_action, true)
                        helper.setText(R.id.tv_action,"即将开始")
                        helper.setTextColor(R.id.tv_action,Color.parseColor("#FF025DFE"))
                        helper.setBackgroundResource(R.id.ll_action,R.drawable.shape_replay_status)
                    }else{
                        helper.setGone(R.id.iv_action, true)
                        helper.setText(R.id.tv_action,"报名")
                        helper.setTextColor(R.id.tv_action,Color.WHITE)
                        helper.setBackgroundResource(R.id.ll_action,R.drawable.shape_enroll_btn)
                    }
                }
            }
            // time
            if (item.liveStartTime == 0L){
                // A start time of 0 hides the time view, but the status branch above has already
                // set its icon, background and colour.
                helper.setVisible(R.id.tv_time,false)
            }else{
                helper.setVisible(R.id.tv_time,true)
                val time = item.liveStartTime
                // liveStartTime is treated as epoch milliseconds and formatted as month, day, hour
                // and minute in the default locale and time zone; a new SimpleDateFormat is made
                // per bind.
                helper.setText(R.id.tv_time, SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(time))
            }
        }

    }

    /**
     * 获取课程价格
     */
    fun formatPrice(price: Double): SpannableString {
        // Builds "¥" plus the Double's default string, so 99.0 becomes "¥99.0" with text_symbol on
        // index 0 and text_price on indices 1 to 5; the caller handles free prices before calling
        // this.
        val originalPrice = "¥$price"
        return SpannableString(originalPrice).apply {
            setSpan(TextAppearanceSpan(context, R.style.text_symbol), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(TextAppearanceSpan(context, R.style.text_price), 1, originalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }


    // 横向课程左右边距计算时的位置偏移
    var offset = 0

}
