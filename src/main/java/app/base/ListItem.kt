package app.base

/**
 * One row of an [ItemListAdapter]: the kind of view that shows it and the data it shows.
 */
class ListItem(val type: Int, val data: Any) {

    /** The type under the name the course screens read. */
    @JvmField val itemType = type

    /** The data under the name the album screens read. */
    val content: Any? get() = data

    /** The view kinds of the course screens (101-199), under the names their callers use. */
    class ItemType {
        companion object {
            const val HEADER = 101
            const val LESSON_UNIT = 102
            const val COURSE = 103
            const val LOAD_MORE = 104
            const val TERM_CARD = 105
            const val ENROLL_COURSE = TYPE.COURSE
            // the message centre's rows (201-203): a task message, an activity notice, the end row
            const val MESSAGE = 201
            const val NOTICE = 202
            const val FOOTER = 203
            // the homework list's rows (401-405): a term name, a unit name, a paper, the empty state, the end row
            const val TERM = 401
            const val UNIT = 402
            const val PAPER = 403
            const val EMPTY = 404
            const val LOADING = 405
            // the smart pen's pen search rows (501-502): a found pen, the line between two pens
            const val DEVICE = 501
            const val DIVIDER = 502
        }

        /** The smart pen's draft rows. */
        object DefaultType {
            const val code = 503
        }

        object TYPES {
            const val TERM_CARD = COURSE
            const val SYSTEM_COURSE = 107
        }

        /** The old learning detail: its term card, a divider, the unit count, a lesson, a unit, the end row. */
        object types {
            const val termCard = TYPE.COURSE
            const val divider = 119
            const val unitCount = 120
            const val lesson = 121
            const val lessonUnit = 115
            const val footer = 122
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
        const val TYPE_LESSON_UNIT = ItemType.types.lessonUnit
        const val TYPE_CLASS_DECLARATOR = 116
        const val ITEM_TYPE_CARD = 117
        // a credit record (my credit)
        const val RECORD_TYPE = 204
        // an order (my orders)
        const val ORDER_TYPE = 205
    }

    /** The album's and the photo homework's rows (411-413): a folder, an image, a homework photo or the add tile. */
    object viewTypes {
        const val folder = 411
        const val image = 412
        const val homeworkImage = 413
    }

    /** The view kinds. */
    object types {
        const val chatMessage = 1
    }
}
