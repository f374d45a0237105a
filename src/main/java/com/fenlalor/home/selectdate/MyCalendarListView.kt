/*
 * Lays out each month from the start month to the end date as a seven-column grid and lets the
 * user pick one day inside the range. setDate rebuilds the flat cells list, holding titles,
 * leading blanks and days, which both the span lookup and the adapter read. bind decides for each
 * cell whether it is grey, highlighted or clickable by comparing it with first, last and
 * selectDate. A tap stores the day, redraws the grid and reports the day to the listener.
 */
package com.fenlalor.home.selectdate

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlalor.bean.DateBean
import org.joda.time.LocalDate

/**
 * The months from startDate to endDate ("yyyy-MM-dd") as a list of month grids, a week to a row
 * starting on Sunday. Days between startDate and endDate can be tapped; the tapped day is reported
 * through OnDateSelected as both ends of the choice.
 */
class MyCalendarListView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    interface OnDateSelected {
        fun selected(startDate: String?, endDate: String?)
        fun hasSelect(isSelected: Boolean)
    }

    /** A month title (String), a blank before the month's first day (null) or a day (LocalDate). */
    private val cells = ArrayList<Any?>()
    /**
     * Bounds of the pickable range, set by setDate; bind compares every day against them.
     */
    private var first: LocalDate? = null
    private var last: LocalDate? = null
    private var selectDate: String? = null
    private var listener: OnDateSelected? = null

    init {
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Titles fill the whole row of 7, while blanks and days take one column each.
                override fun getSpanSize(position: Int) = if (cells[position] is String) 7 else 1
            }
        }
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = cells.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(TextView(parent.context).apply { gravity = Gravity.CENTER; setPadding(0, 24, 0, 24) }) {}
            override fun onBindViewHolder(holder: ViewHolder, position: Int) = bind(holder.itemView as TextView, cells[position])
        }
    }

    /** The marked days are not drawn: DateBean carries no date. */
    fun setDate(startDate: String?, endDate: String?, list: ArrayList<DateBean>?, selectDate: String?) {
        // Expects yyyy-MM-dd text, since a badly formatted string makes parse throw.
        first = LocalDate.parse(startDate)
        last = LocalDate.parse(endDate)
        this.selectDate = selectDate
        cells.clear()
        // Starts at the first of the start month, so whole months are shown. A range from the 15th
        // of one month to the 2nd of the month after next gives three month blocks, with days
        // before the 15th and after the 2nd in grey.
        var month = first!!.withDayOfMonth(1)
        while (!month.isAfter(last)) {
            cells.add(month.toString("yyyy年MM月"))
            // Joda numbers Monday 1 through Sunday 7, so % 7 gives Sunday 0 blanks and Saturday 6,
            // which puts the first day under its weekday column.
            repeat(month.dayOfWeek % 7) { cells.add(null) }
            var day = month
            // Adds every day of the month, including days outside the range, which bind greys out.
            while (day.monthOfYear == month.monthOfYear) { cells.add(day); day = day.plusDays(1) }
            month = month.plusMonths(1)
        }
        adapter?.notifyDataSetChanged()
    }

    fun setOnDateSelected(listener: OnDateSelected) {
        this.listener = listener
    }

    private fun bind(view: TextView, cell: Any?) {
        // Views are recycled, so every bind first clears the listener and colours left over from
        // an earlier cell.
        view.setOnClickListener(null)
        view.setBackgroundColor(Color.TRANSPARENT)
        view.setTextColor(Color.BLACK)
        when (cell) {
            is String -> view.text = cell
            is LocalDate -> {
                val day = cell.toString("yyyy-MM-dd")
                view.text = cell.dayOfMonth.toString()
                // Days outside the range get grey text and no click listener.
                if (cell.isBefore(first) || cell.isAfter(last)) {
                    view.setTextColor(Color.LTGRAY)
                } else {
                    if (day == selectDate) {
                        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5))
                        view.setTextColor(Color.WHITE)
                    }
                    // Both ends of the reported choice are the tapped day, and the whole grid is
                    // redrawn to move the highlight.
                    view.setOnClickListener {
                        selectDate = day
                        adapter?.notifyDataSetChanged()
                        listener?.hasSelect(true)
                        listener?.selected(day, day)
                    }
                }
            }
            else -> view.text = ""
        }
    }
}
