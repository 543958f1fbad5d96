package app.pelnoto.vision.net

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Collects the subscriptions of one response handler.
 */
open class BaseRepository {
    /**
     * Holds each added subscription until the composite is disposed or cleared.
     */
    private val mCompositeDisposable = CompositeDisposable()

    fun addSubscribe(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }
}
