/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each value straight through to it.
 */
package app.util

import io.reactivex.functions.Consumer

class ConsumerWrapper<T>(private val consumer: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        consumer.invoke(t)
    }
}
