package app.base

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一个“只会发送一次通知”的 LiveData。
 * 这对于处理一次性事件（如导航、Toast、Dialog）非常有用。
 * 它继承自 MutableLiveData，并添加了一个原子布尔标志来跟踪自上次通知以来数据是否已被更新。
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * True from setValue until one wrapped observer consumes the value; later observers see false
     * and are skipped.
     */
    private val pending = AtomicBoolean(false)

    /**
     * 观察者注册方法。
     * 这个方法被重写，以确保每个 postValue 或 setValue 事件只被最多一个活跃的观察者消费一次。
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // 如果有多个观察者被注册，会打印一个警告，因为这可能不是预期的行为。
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }

        // 调用父类的 observe 方法，但包装了自定义的 observer 逻辑。
        super.observe(owner, Observer { t ->
            // 使用 compareAndSet 来确保线程安全。
            // 只有当 pending 的状态从 true 变为 false 时，才调用真正的 observer 的 onChanged。
            if (pending.compareAndSet(true, false)) {
                // Whichever wrapped observer runs first takes the event; the rest are not
                // notified.
                observer.onChanged(t)
            }
        })
    }

    /**
     * 设置值的方法。
     * 每当调用此方法时，都将 pending 标志设置为 true，然后调用父类的 setValue 来通知观察者。
     */
    @MainThread
    override fun setValue(t: T) {
        // postValue also ends in setValue on the main thread, so posted values set the flag too.
        pending.set(true)
        super.setValue(t)
    }
}
