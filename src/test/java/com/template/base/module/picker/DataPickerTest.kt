/*
 * Opens DataPicker's data and date dialogs and finds their wheel by walking the dialog's view
 * tree. It moves the wheel, then taps the view whose text matches the right title set in option.
 * The callbacks must report what the wheel shows at that tap, not the first selection.
 */
package com.template.base.module.picker

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.NumberPicker
import com.nortanor.DataPicker
import com.nortanor.PickOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** The wheel pickers hand back what is picked when confirmed. */
@RunWith(RobolectricTestRunner::class)
class DataPickerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val option = PickOption.getPickDefaultOptionBuilder(activity).setRightTitleText("确定").build()

    /**
     * Depth-first search. It returns the view itself if it has the type, or else the first match
     * among the children in order. It returns null when nothing matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    private fun wheels() = ShadowDialog.getLatestDialog().window!!.decorView

    private fun confirm() {
        val views = ArrayList<View>()
        // Matches the right title text given to the option builder. first() throws if no view
        // carries it.
        wheels().findViewsWithText(views, "确定", View.FIND_VIEWS_WITH_TEXT)
        views.first().performClick()
    }

    @Test
    fun pickDataReturnsThePickedItem() {
        var picked: Pair<Int, String>? = null
        DataPicker.pickData(activity, "160cm", listOf("150cm", "160cm", "170cm"), option) { index, value, _ -> picked = index to value }
        val wheel = find(wheels(), NumberPicker::class.java)!!
        // The initial value 160cm is at index 1 of the list, so the wheel opens there.
        assertEquals(1, wheel.value)
        wheel.value = 2
        confirm()
        assertEquals(2 to "170cm", picked)
    }

    @Test
    fun pickDateReturnsThePickedDay() {
        var picked: Date? = null
        DataPicker.pickDate(activity, SimpleDateFormat("yyyy-MM-dd").parse("2000-01-01")!!, 1, option) { picked = it }
        // DatePicker months are zero-based: 4 is May, so the expected string is 1999-05-03.
        find(wheels(), DatePicker::class.java)!!.updateDate(1999, 4, 3)
        confirm()
        assertEquals("1999-05-03", SimpleDateFormat("yyyy-MM-dd").format(picked!!))
    }
}
