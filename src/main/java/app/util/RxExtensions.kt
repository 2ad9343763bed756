package app.util

import app.res.AppUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * 在 IO 线程上执行一个 [Completable]，忽略结果。
 */
fun Completable.subscribeIoToMainEmpty() {
    // Both success and error are ignored, so an error never reaches the global RxJava handler.
    subscribeOn(Schedulers.io()).subscribe({}, {})
}

/**
 * 0
 */
const val zero = 0

/**
 * 使用 [Schedulers.io] 线程池，在 Main 线程更新数据，并捕获异常。
 *
 * @param onError 错误时回调
 * @param onComplete 执行成功时的回调
 */
fun Completable.completableSubscribeBy(
    onError: (throwable: Throwable) -> Unit = { e -> AppUtils.log("Stub", e.message) },
    onComplete: () -> Unit = { }
): Disposable {
    // Work runs on the IO pool and callbacks on the main thread; every error is logged before
    // onError runs.
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(InvokeAction(onComplete), ConsumerWrapper(LogOnErrorHandler(onError)))
}

/**
 * 使用 [Schedulers.io] 线程池，在 Main 线程更新数据，并捕获异常。
 *
 * @param onError 错误时回调
 * @param onComplete 执行成功时的回调
 * @param onNext 执行成功时的回调
 */
fun <T> Maybe<T>.maybeSubscribeBy(
    onError: (throwable: Throwable) -> Unit,
    onComplete: () -> Unit,
    onNext: (T) -> Unit
): Disposable {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ConsumerWrapper(onNext),
            ConsumerWrapper(LogOnErrorHandler(onError)),
            InvokeAction(onComplete)
        )
}

/** [maybeSubscribeBy] with nothing to do on an empty result (the smart pen's form). */
fun <T> Maybe<T>.maybeSubscribeBy(
    onError: (throwable: Throwable) -> Unit = { e -> AppUtils.log("Stub", e.message) },
    onNext: (T) -> Unit
): Disposable = maybeSubscribeBy(onError, { }, onNext)

/**
 * 使用 [Schedulers.io] 线程池，在 Main 线程更新数据，并捕获异常。
 *
 * @param onError 错误时回调
 * @param onComplete 执行成功时的回调
 * @param onNext 执行成功时的回调
 */
fun <T> Observable<T>.observableSubscribeBy(
    onError: (throwable: Throwable) -> Unit = { e -> AppUtils.log("Stub", e.message) },
    onComplete: () -> Unit = { },
    onNext: (T) -> Unit = { }
): Disposable {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ConsumerWrapper(onNext),
            ConsumerWrapper(LogOnErrorHandler(onError)),
            InvokeAction(onComplete)
        )
}

/**
 * 使用 [Schedulers.io] 线程池，在 Main 线程更新数据，并捕获异常。
 *
 * @param onError    错误时回调
 * @param onSuccess  执行成功时的回调
 */
fun <T> Single<T>.singleSubscribeBy(
    onError: (throwable: Throwable) -> Unit,
    onSuccess: (T) -> Unit
): Disposable {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
        ConsumerWrapper(onSuccess),
        ConsumerWrapper(LogOnErrorHandler(onError))
    )
}

/**
 * 在 IO 线程执行并挂起，直到 [Completable] 完成或出错。
 */
suspend fun Completable.awaitCompletable(): Unit = suspendCoroutine { cont ->
    subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
        InvokeAction { cont.resume(Unit) },
        ConsumerWrapper(LogOnErrorHandler { cont.resumeWithException(it) })
    )
}

/**
 * 挂起直到 [Maybe] 返回结果，无结果时返回 null。
 */
suspend fun <T> Maybe<T>.awaitMaybe(): T? = suspendCoroutine { cont ->
    maybeSubscribeBy(
        onError = { cont.resumeWithException(it) },
        onComplete = { cont.resume(null) },
        onNext = { cont.resume(it) }
    )
}

/**
 * 挂起直到 [Observable] 发出第一个数据，无数据完成时返回 null。
 */
suspend fun <T> Observable<T>.awaitObservable(): T? = firstElement().awaitMaybe()

/**
 * 挂起直到 [Single] 返回结果，出错时返回 null。
 */
suspend fun <T> Single<T>.awaitSingle(): T? = suspendCoroutine { cont ->
    singleSubscribeBy(onError = { cont.resume(null) }, onSuccess = { cont.resume(it) })
}

/**
 * 使用 [Schedulers.io] 线程池，在 Main 线程更新数据，并捕获异常 ([observableSubscribeBy] for a [Flowable]).
 */
fun <T> Flowable<T>.flowableSubscribeBy(
    onError: (throwable: Throwable) -> Unit = { e -> AppUtils.log("Stub", e.message) },
    onComplete: () -> Unit = { },
    onNext: (T) -> Unit = { }
): Disposable {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ConsumerWrapper(onNext),
            ConsumerWrapper(LogOnErrorHandler(onError)),
            InvokeAction(onComplete)
        )
}

// The same functions under the names their callers use.
suspend fun <T> Observable<T>.awaitFlowable(): T = awaitObservable()!!

fun <T> Observable<T>.flowableSubscribeBy(
    onError: (throwable: Throwable) -> Unit = { e -> AppUtils.log("Stub", e.message) },
    onComplete: () -> Unit = { },
    onNext: (T) -> Unit = { }
): Disposable = observableSubscribeBy(onError, onComplete, onNext)

fun <T> Observable<T>.subscribeBy(
    onError: (throwable: Throwable) -> Unit = { e -> AppUtils.log("Stub", e.message) },
    onComplete: () -> Unit = { },
    onNext: (T) -> Unit = { }
): Disposable = observableSubscribeBy(onError, onComplete, onNext)

fun <T> Observable<T>.subscribeResult(
    onError: (throwable: Throwable) -> Unit = { e -> AppUtils.log("Stub", e.message) },
    callback: (T) -> Unit = { }
): Disposable = observableSubscribeBy(onError, onNext = callback)

fun <T> Flowable<T>.subscribeBy(
    onError: (throwable: Throwable) -> Unit = { e -> AppUtils.log("Stub", e.message) },
    onComplete: () -> Unit = { },
    onNext: (T) -> Unit = { }
): Disposable = flowableSubscribeBy(onError, onComplete, onNext)

/** Runs on [Schedulers.io], delivers on the main thread, and calls [finally] with the result or the error. */
fun <T> Observable<T>.io2Main(finally: (Any?) -> Unit = { }): Disposable =
    observableSubscribeBy(onError = { finally(it) }, onNext = { finally(it) })

fun <T> Observable<T>.doSubscribe(
    onError: (throwable: Throwable) -> Unit = { e -> AppUtils.log("Stub", e.message) },
    onNext: (T) -> Unit = { }
): Disposable = observableSubscribeBy(onError, onNext = onNext)

fun <T> Observable<T>.subscribeIoToMain(
    onError: (throwable: Throwable) -> Unit,
    onSuccessAction: (T) -> Unit = { }
): Disposable = observableSubscribeBy(onError, onNext = onSuccessAction)

/** [observableSubscribeBy] with the source as the first argument (the learning and homework screens' form). */
fun <T> singleSubscribeBy(
    source: Observable<T>,
    onError: (throwable: Throwable) -> Unit = { e -> AppUtils.log("Stub", e.message) },
    onComplete: () -> Unit = { },
    onSuccess: (T) -> Unit = { }
): Disposable = source.observableSubscribeBy(onError, onComplete, onSuccess)

// The same under the names the my-centre screens use.
fun <T> Observable<T>.subIo2Main(onError: (throwable: Throwable) -> Unit, onNext: (T) -> Unit = { }): Disposable =
    observableSubscribeBy(onError, onNext = onNext)

fun <T> Flowable<T>.subIo2Main(onError: (throwable: Throwable) -> Unit, onNext: (T) -> Unit = { }): Disposable =
    flowableSubscribeBy(onError, onNext = onNext)

fun <T> Observable<T>.subscribeApi(onError: (throwable: Throwable) -> Unit, onNext: (T) -> Unit = { }): Disposable =
    observableSubscribeBy(onError, onNext = onNext)

// The same under the name the live screens use.
fun <T> Observable<T>.execute(onError: (throwable: Throwable) -> Unit = { e -> AppUtils.log("Stub", e.message) }, onNext: (T) -> Unit = { }): Disposable =
    observableSubscribeBy(onError, onNext = onNext)

/** [singleSubscribeBy] under the name the old learning detail uses. */
fun <T> ajaxRequest(source: Observable<T>, onSuccess: (T) -> Unit = { }): Disposable = singleSubscribeBy(source, onSuccess = onSuccess)
