/*
 * Plain-function form of textChanges for Java callers, which reach it through the TextViewKt class
 * name.
 */
@file:JvmName("TextViewKt")
package textchanges

import android.widget.TextView
import androidx.annotation.CheckResult
import observable.ValueObservable

@CheckResult fun textChanges(view: TextView): ValueObservable<CharSequence> {
  return view.textChanges()
}
