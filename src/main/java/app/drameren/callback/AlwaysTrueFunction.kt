/*
 * The companion holds one shared stateless instance, so callers need not create their own.
 */
package app.drameren.callback

/**
 * 总返回 true 的函数
 */
class AlwaysTrueFunction : Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }

    companion object {
        val instance: AlwaysTrueFunction = AlwaysTrueFunction()
    }
}
