package app.base

/**
 * One row of an [ItemListAdapter]: the kind of view that shows it and the data it shows.
 */
class ListItem(val type: Int, val data: Any?) {

    /** The type under the name the course screens read. */
    @JvmField val itemType = type

    /** The view kinds of the course screens (101-199), under the names their callers use. */
    class ItemType {
        companion object {
            const val HEADER = 101
            const val LESSON_UNIT = 102
            const val COURSE = 103
            const val LOAD_MORE = 104
            const val TERM_CARD = 105
            const val ENROLL_COURSE = TYPE.COURSE
        }

        object TYPES {
            const val TERM_CARD = COURSE
            const val SYSTEM_COURSE = 107
        }

        object Kind {
            const val header = 108
            const val term = COURSE
            const val thin = 109
            const val fat = 110
        }
    }

    /** My courses (old version): a term card (a MineTermCardDTO, also TYPE_TERM_CARD / ENROLL_COURSE), the empty state, a blank row. */
    object TYPE {
        const val COURSE = 111
        const val EMPTY_STATE = 112
        const val BLANK = 113
    }

    companion object {
        const val TYPE_TERM_CARD = TYPE.COURSE
        const val TYPE_LESSON_UNIT = 115
        const val TYPE_CLASS_DECLARATOR = 116
        const val ITEM_TYPE_CARD = 117
    }

    /** The view kinds. */
    object types {
        const val chatMessage = 1
    }
}
