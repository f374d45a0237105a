/*
 * Wraps a TextView in an observable that gives its current text and its later edits.
 */
package textchanges

import android.widget.TextView
import androidx.annotation.CheckResult
import observable.ValueObservable

@CheckResult fun TextView.textChanges(): ValueObservable<CharSequence> {
  return TextChangesObservable(this)
}
