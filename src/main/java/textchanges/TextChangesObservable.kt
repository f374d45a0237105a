/*
 * Turns a TextView's text edits into an RxJava stream. Each subscription creates one listener that
 * serves as both the observer's Disposable and the view's TextWatcher. After the listener is
 * registered, the base class sends the view's current text. Disposing removes the watcher again.
 */
package textchanges

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer
import observable.ValueObservable
import io.reactivex.android.MainThreadDisposable

class TextChangesObservable(private val view: TextView) : ValueObservable<CharSequence>() {
    override fun subscribeSource(observer: Observer<in CharSequence>) {
        val listener = TextChangesListener(view, observer)
        // The Observer contract requires onSubscribe before any onNext, so it is called first,
        // ahead of the initial value and any edits.
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    override fun currentValue(): CharSequence {
        return view.text
    }

    class TextChangesListener(private val view: TextView, private val observer: Observer<in CharSequence>)
        : MainThreadDisposable(), TextWatcher {

        override fun onDispose() {
            // Remove text changed listener when unsubscribe.
            view.removeTextChangedListener(this)
        }

        /**
         * Sends the watcher's new text only while the subscription is still active.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
        }
    }
}
