package unnamed

import com.renterio.study.data.dto.MineTermCardDTO
import app.base.ListItem

/** 按 MineTermCardDTO 中的约课时间降序 */
class EnrollTimeComparator<T>(
    private val kind: Int,
) : Comparator<T> {

        /**
         * kind 0: items without an enroll time use Long.MIN_VALUE (sorted last),
         * kind != 0: they use Long.MAX_VALUE (sorted first)
         */
        override fun compare(o0: T, o1: T): Int {
            // With kind 0 the fallback is Long.MIN_VALUE, so rows that aren't enroll cards sort
            // after every card; otherwise they sort first.
            val defaultValue = if (kind == 0) Long.MIN_VALUE else Long.MAX_VALUE
            val t1 = enrollTime(o1 as ListItem, defaultValue)
            val t0 = enrollTime(o0 as ListItem, defaultValue)
            // Arguments are swapped to give descending order: times 5 and 9 put 9 first.
            return compareValues(t1, t0)
        }

        private fun enrollTime(item: ListItem, defaultValue: Long): Long = if (item.type == ListItem.ItemType.ENROLL_COURSE) {
            val mineTermCardDTO: MineTermCardDTO = item.data as MineTermCardDTO
            mineTermCardDTO.enrollTime
        } else {
            defaultValue
        }
    }
